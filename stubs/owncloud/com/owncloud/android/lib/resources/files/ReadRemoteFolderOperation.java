// A small replacement of the ownCloud Android library's class of this name
// (ReadRemoteFolderOperation), written for this app from the calls of its two WebDAV screens; not
// the library's code.
package com.owncloud.android.lib.resources.files;

import com.owncloud.android.lib.common.OwnCloudClient;
import com.owncloud.android.lib.common.operations.RemoteOperation;
import com.owncloud.android.lib.common.operations.RemoteOperationResult;

import org.apache.commons.httpclient.Header;
import org.apache.jackrabbit.webdav.DavConstants;
import org.apache.jackrabbit.webdav.MultiStatusResponse;
import org.apache.jackrabbit.webdav.client.methods.HttpPropfind;
import org.apache.jackrabbit.webdav.property.DavProperty;
import org.apache.jackrabbit.webdav.property.DavPropertyName;
import org.apache.jackrabbit.webdav.property.DavPropertyNameSet;
import org.apache.jackrabbit.webdav.property.DavPropertySet;
import org.apache.jackrabbit.webdav.util.HttpDateTimeFormatter;
import org.apache.jackrabbit.webdav.xml.DomUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists a remote folder: PROPFIND, Depth 1. The data are the entries in the server's order, the
 * folder itself included (the screens drop it).
 */
public class ReadRemoteFolderOperation extends RemoteOperation {

    private final String remotePath;
    private final List<Header> headers;

    public ReadRemoteFolderOperation(String remotePath, List<Header> headers) {
        this.remotePath = remotePath;
        this.headers = headers;
    }

    @Override
    protected RemoteOperationResult run(OwnCloudClient client) throws Exception {
        // The library asks the server for all properties and also keeps etags and permissions in
        // its RemoteFile; this stub asks for these four only, so each entry carries just its type,
        // length, date and mime type.
        DavPropertyNameSet names = new DavPropertyNameSet();
        names.add(DavPropertyName.RESOURCETYPE);
        names.add(DavPropertyName.GETCONTENTLENGTH);
        names.add(DavPropertyName.GETLASTMODIFIED);
        names.add(DavPropertyName.GETCONTENTTYPE);
        HttpPropfind propfind = new HttpPropfind(client.url(remotePath), names, DavConstants.DEPTH_1);
        ArrayList<Object> files = new ArrayList<Object>();
        for (MultiStatusResponse entry : propfind.getResponseBodyAsMultiStatus(client.execute(propfind, headers)).getResponses()) {
            DavPropertySet props = entry.getProperties(200);
            DavProperty<?> type = props.get(DavPropertyName.RESOURCETYPE);
            boolean folder = type != null && DomUtil.hasChildElement(type.toXml(DomUtil.createDocument()),
                    "collection", DavConstants.NAMESPACE);
            DavProperty<?> length = props.get(DavPropertyName.GETCONTENTLENGTH);
            DavProperty<?> modified = props.get(DavPropertyName.GETLASTMODIFIED);
            DavProperty<?> mimeType = props.get(DavPropertyName.GETCONTENTTYPE);
            files.add(new RemoteFile(URI.create(entry.getHref()).getPath(),
                    folder ? "DIR" : (String) mimeType.getValue(),
                    length == null ? 0 : Long.parseLong((String) length.getValue()),
                    modified == null ? 0 : HttpDateTimeFormatter.parse((String) modified.getValue())));
        }
        return new RemoteOperationResult(true, files, null, propfind.getRequestLine() + " -> " + files.size() + " entries");
    }
}
