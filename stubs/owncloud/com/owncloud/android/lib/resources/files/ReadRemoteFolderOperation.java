// A small replacement of the ownCloud Android library's class of this name
// (ReadRemoteFolderOperation), written for this app from the calls of its two WebDAV screens; not
// the library's code.
package com.owncloud.android.lib.resources.files;

import com.owncloud.android.lib.common.OwnCloudClient;
import com.owncloud.android.lib.common.operations.RemoteOperation;
import com.owncloud.android.lib.common.operations.RemoteOperationResult;

import org.apache.commons.httpclient.Header;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.util.EntityUtils;
import org.apache.jackrabbit.webdav.DavConstants;
import org.apache.jackrabbit.webdav.MultiStatus;
import org.apache.jackrabbit.webdav.MultiStatusResponse;
import org.apache.jackrabbit.webdav.client.methods.HttpPropfind;
import org.apache.jackrabbit.webdav.property.DavProperty;
import org.apache.jackrabbit.webdav.property.DavPropertyName;
import org.apache.jackrabbit.webdav.property.DavPropertyNameSet;
import org.apache.jackrabbit.webdav.property.DavPropertySet;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Lists a remote folder: PROPFIND with Depth 1 on the folder, asking for resourcetype,
 * getcontentlength, getlastmodified and getcontenttype. The result data are {@link RemoteFile}s
 * in the server's order, the folder itself (usually first) included, as the screens drop the
 * entry equal to the path they listed.
 */
public class ReadRemoteFolderOperation extends RemoteOperation {

    private static final int MULTI_STATUS = 207;
    private static final int OK = 200;

    private final String remotePath;
    private final List<Header> headers;

    public ReadRemoteFolderOperation(String remotePath, List<Header> headers) {
        this.remotePath = remotePath;
        this.headers = headers;
    }

    public String getRemotePath() {
        return remotePath;
    }

    @Override
    protected RemoteOperationResult run(OwnCloudClient client) throws Exception {
        String folder = remotePath == null || remotePath.endsWith("/") ? remotePath : remotePath + "/";
        String url = client.getWebdavUrl(folder);
        DavPropertyNameSet names = new DavPropertyNameSet();
        names.add(DavPropertyName.RESOURCETYPE);
        names.add(DavPropertyName.GETCONTENTLENGTH);
        names.add(DavPropertyName.GETLASTMODIFIED);
        names.add(DavPropertyName.GETCONTENTTYPE);
        HttpPropfind propfind = new HttpPropfind(url, DavConstants.PROPFIND_BY_PROPERTY, names,
                DavConstants.DEPTH_1);
        String what = "PROPFIND " + url;
        CloseableHttpResponse response = client.execute(propfind, headers);
        try {
            int status = response.getStatusLine().getStatusCode();
            if (status != MULTI_STATUS) {
                EntityUtils.consumeQuietly(response.getEntity());
                return RemoteOperationResult.ofStatus(false, status, what);
            }
            MultiStatus multiStatus = propfind.getResponseBodyAsMultiStatus(response);
            List<Object> files = new ArrayList<Object>();
            for (MultiStatusResponse entry : multiStatus.getResponses()) {
                files.add(toRemoteFile(client, entry));
            }
            return new RemoteOperationResult(true, status, files, null,
                    what + " -> HTTP " + status + ", " + files.size() + " entries");
        } finally {
            response.close();
        }
    }

    private static RemoteFile toRemoteFile(OwnCloudClient client, MultiStatusResponse entry) {
        String path = client.toRemotePath(entry.getHref());
        DavPropertySet props = entry.getProperties(OK);
        DavProperty<?> type = props.get(DavPropertyName.RESOURCETYPE);
        boolean folder = type != null ? isCollection(type.getValue()) : path.endsWith("/");
        if (folder) {
            if (!path.endsWith("/")) {
                path = path + "/";
            }
            return new RemoteFile(path, RemoteFile.MIME_DIR, 0, lastModified(props));
        }
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return new RemoteFile(path, mimeType(props, path), length(props), lastModified(props));
    }

    private static boolean isCollection(Object value) {
        if (value instanceof Element) {
            return "collection".equals(localName((Element) value));
        }
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                if (isCollection(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String localName(Node node) {
        String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
        int colon = name.indexOf(':');
        return colon >= 0 ? name.substring(colon + 1) : name;
    }

    private static String text(DavPropertySet props, DavPropertyName name) {
        DavProperty<?> property = props.get(name);
        if (property == null || property.getValue() == null) {
            return null;
        }
        Object value = property.getValue();
        String text;
        if (value instanceof Node) {
            text = ((Node) value).getTextContent();
        } else if (value instanceof Collection) {
            StringBuilder sb = new StringBuilder();
            for (Object item : (Collection<?>) value) {
                sb.append(item instanceof Node ? ((Node) item).getTextContent() : String.valueOf(item));
            }
            text = sb.toString();
        } else {
            text = value.toString();
        }
        text = text == null ? null : text.trim();
        return text == null || text.length() == 0 ? null : text;
    }

    private static long length(DavPropertySet props) {
        String text = text(props, DavPropertyName.GETCONTENTLENGTH);
        if (text != null) {
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException e) {
                // no usable length
            }
        }
        return 0;
    }

    private static String mimeType(DavPropertySet props, String path) {
        String text = text(props, DavPropertyName.GETCONTENTTYPE);
        if (text != null) {
            int semicolon = text.indexOf(';');
            String type = (semicolon >= 0 ? text.substring(0, semicolon) : text).trim();
            if (type.length() > 0) {
                return type.toLowerCase(Locale.US);
            }
        }
        String guess = URLConnection.guessContentTypeFromName(path.substring(path.lastIndexOf('/') + 1));
        return guess != null ? guess : "application/octet-stream";
    }

    /** getlastmodified in ms: RFC 1123, else RFC 850 or asctime; 0 when missing or unreadable. */
    private static long lastModified(DavPropertySet props) {
        String text = text(props, DavPropertyName.GETLASTMODIFIED);
        if (text == null) {
            return 0;
        }
        String[] patterns = {"EEE, dd MMM yyyy HH:mm:ss zzz", "EEEE, dd-MMM-yy HH:mm:ss zzz",
                "EEE MMM d HH:mm:ss yyyy"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                return format.parse(text).getTime();
            } catch (ParseException e) {
                // try the next form
            }
        }
        return 0;
    }

    @Override
    protected String describe() {
        return "PROPFIND " + remotePath;
    }
}
