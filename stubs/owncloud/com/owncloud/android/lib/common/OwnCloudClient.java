// A small replacement of the ownCloud Android library's class of this name (OwnCloudClient),
// written for this app from the calls of its two WebDAV screens; not the library's code.
package com.owncloud.android.lib.common;

import android.net.Uri;

import org.apache.commons.httpclient.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultRedirectStrategy;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The WebDAV server the operations talk to: its base address, the WebDAV root under it, the
 * credentials, and a shared Apache HttpClient (one per redirect setting) that runs the requests.
 *
 * <p>Remote paths ("/", "/share/a.txt") are taken under base + WebDAV root. The root is empty by
 * default, i.e. the router's WebDAV tree starts at its address; the system property
 * {@value #WEBDAV_ROOT_PROPERTY} (e.g. "/remote.php/webdav") or {@link #setWebdavRoot} sets
 * another.
 */
public class OwnCloudClient {

    /** System property naming the WebDAV root path under the base address (default: none). */
    public static final String WEBDAV_ROOT_PROPERTY = "mifi.webdav.root";

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int SOCKET_TIMEOUT_MS = 60000;

    /** Headers HttpClient writes itself from the entity and the target; never copied. */
    private static final Set<String> SKIPPED_HEADERS = new HashSet<String>();

    static {
        SKIPPED_HEADERS.add("content-length");
        SKIPPED_HEADERS.add("transfer-encoding");
        SKIPPED_HEADERS.add("host");
    }

    private static CloseableHttpClient redirectingClient;
    private static CloseableHttpClient plainClient;

    private final Uri baseUri;
    private final boolean followRedirects;
    private String webdavRoot;
    private OwnCloudCredentials credentials;

    public OwnCloudClient(Uri baseUri, boolean followRedirects) {
        if (baseUri == null) {
            throw new IllegalArgumentException("baseUri is null");
        }
        this.baseUri = baseUri;
        this.followRedirects = followRedirects;
        setWebdavRoot(System.getProperty(WEBDAV_ROOT_PROPERTY, ""));
    }

    public Uri getBaseUri() {
        return baseUri;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public OwnCloudCredentials getCredentials() {
        return credentials;
    }

    public void setCredentials(OwnCloudCredentials credentials) {
        this.credentials = credentials;
    }

    /** The WebDAV root under the base address: "" or a path like "/remote.php/webdav". */
    public String getWebdavRoot() {
        return webdavRoot;
    }

    public void setWebdavRoot(String root) {
        String r = root == null ? "" : root.trim();
        while (r.endsWith("/")) {
            r = r.substring(0, r.length() - 1);
        }
        if (r.length() > 0 && !r.startsWith("/")) {
            r = "/" + r;
        }
        webdavRoot = r;
    }

    /**
     * The URL of a remote path: base address + WebDAV root + the path, each segment
     * percent-encoded (UTF-8) and repeated slashes collapsed. A trailing "/" is kept.
     */
    public String getWebdavUrl(String remotePath) {
        String base = baseUri.toString();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + encodePath(webdavRoot) + encodePath(normalize(remotePath));
    }

    /**
     * The remote path an href of a multistatus response names: the decoded path with the base
     * path and WebDAV root taken off, starting with "/" and with repeated slashes collapsed.
     */
    public String toRemotePath(String href) {
        String path = href == null ? "" : href.trim();
        int scheme = path.indexOf("://");
        if (!path.startsWith("/") && scheme > 0) {
            // an absolute URL: keep its path
            int slash = path.indexOf('/', scheme + 3);
            path = slash < 0 ? "/" : path.substring(slash);
        }
        int cut = indexOfAny(path, "?#");
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        path = normalize(decode(path));
        String prefix = normalize(decode(nullToEmpty(baseUri.getEncodedPath())) + webdavRoot);
        if (prefix.endsWith("/")) {
            prefix = prefix.substring(0, prefix.length() - 1);
        }
        if (prefix.length() > 0 && (path.equals(prefix) || path.startsWith(prefix + "/"))) {
            path = path.substring(prefix.length());
        }
        return normalize(path);
    }

    /**
     * Runs a request on the shared HTTP client. The extra headers are set on it (the first of a
     * name replaces what the request had, later ones are added; headers without a value and
     * Content-Length, Transfer-Encoding and Host are skipped). When none of them is an
     * Authorization header, the credentials, if they have a user, go as HTTP Basic.
     */
    public CloseableHttpResponse execute(HttpRequestBase request, List<Header> headers) throws IOException {
        boolean hasAuthorization = false;
        Set<String> seen = new HashSet<String>();
        if (headers != null) {
            for (Header header : headers) {
                if (header == null || header.getName() == null || header.getValue() == null) {
                    continue;
                }
                String name = header.getName().trim();
                String key = name.toLowerCase(Locale.US);
                if (name.length() == 0 || SKIPPED_HEADERS.contains(key)) {
                    continue;
                }
                if (seen.add(key)) {
                    request.setHeader(name, header.getValue());
                } else {
                    request.addHeader(name, header.getValue());
                }
                if (key.equals("authorization")) {
                    hasAuthorization = true;
                }
            }
        }
        if (!hasAuthorization && credentials != null && credentials.hasUser()) {
            request.setHeader("Authorization", credentials.getBasicAuthorization());
        }
        return httpClient(followRedirects).execute(request);
    }

    private static synchronized CloseableHttpClient httpClient(boolean redirects) {
        if (redirects) {
            if (redirectingClient == null) {
                redirectingClient = newHttpClient(true);
            }
            return redirectingClient;
        }
        if (plainClient == null) {
            plainClient = newHttpClient(false);
        }
        return plainClient;
    }

    private static CloseableHttpClient newHttpClient(boolean redirects) {
        PoolingHttpClientConnectionManager connections = new PoolingHttpClientConnectionManager(socketFactories());
        connections.setMaxTotal(8);
        connections.setDefaultMaxPerRoute(4);
        RequestConfig config = RequestConfig.custom()
                .setConnectTimeout(CONNECT_TIMEOUT_MS)
                .setConnectionRequestTimeout(CONNECT_TIMEOUT_MS)
                .setSocketTimeout(SOCKET_TIMEOUT_MS)
                .build();
        HttpClientBuilder builder = HttpClientBuilder.create()
                .setConnectionManager(connections)
                .setDefaultRequestConfig(config)
                // The screens send their own Cookie and Authorization headers.
                .disableCookieManagement()
                .disableAuthCaching();
        if (redirects) {
            builder.setRedirectStrategy(new WebDavRedirects());
        } else {
            builder.disableRedirectHandling();
        }
        return builder.build();
    }

    /**
     * http, and https where it can be had. The registry is given here because HttpClient's default
     * one loads SSLConnectionSocketFactory, whose setup fails (NoSuchFieldError) where the
     * platform's older org.apache.http.conn.ssl classes come first (android-all, the device).
     */
    private static Registry<ConnectionSocketFactory> socketFactories() {
        RegistryBuilder<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory());
        try {
            registry.register("https", SSLConnectionSocketFactory.getSystemSocketFactory());
        } catch (LinkageError e) {
            // no https; the router is reached over http
        }
        return registry.build();
    }

    /** Follows redirects of any method, keeping the method, headers and body (303 turns into GET). */
    private static class WebDavRedirects extends DefaultRedirectStrategy {
        @Override
        protected boolean isRedirectable(String method) {
            return true;
        }

        @Override
        public HttpUriRequest getRedirect(HttpRequest request, HttpResponse response, HttpContext context)
                throws ProtocolException {
            URI uri = getLocationURI(request, response, context);
            String method = request.getRequestLine().getMethod();
            if (method.equalsIgnoreCase(HttpHead.METHOD_NAME)) {
                return new HttpHead(uri);
            }
            if (method.equalsIgnoreCase(HttpGet.METHOD_NAME) || response.getStatusLine().getStatusCode() == 303) {
                return new HttpGet(uri);
            }
            return RequestBuilder.copy(request).setUri(uri).build();
        }
    }

    /** "/" + the path with repeated slashes collapsed; "" and null give "/". */
    static String normalize(String path) {
        String p = path == null ? "" : path;
        StringBuilder sb = new StringBuilder(p.length() + 1);
        if (!p.startsWith("/")) {
            sb.append('/');
        }
        for (int i = 0; i < p.length(); i++) {
            char c = p.charAt(i);
            if (c == '/' && sb.length() > 0 && sb.charAt(sb.length() - 1) == '/') {
                continue;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /** Percent-encodes each segment of a path (UTF-8), keeping the slashes. */
    static String encodePath(String path) {
        StringBuilder sb = new StringBuilder();
        byte[] bytes;
        try {
            bytes = path.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        for (byte b : bytes) {
            int c = b & 0xff;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '.' || c == '_' || c == '~' || c == '/') {
                sb.append((char) c);
            } else {
                sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 0xf, 16)));
            }
        }
        return sb.toString();
    }

    /** Decodes %XX sequences (UTF-8); a malformed sequence is kept as written. "+" stays "+". */
    static String decode(String text) {
        if (text.indexOf('%') < 0) {
            return text;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(text.length());
            int i = 0;
            while (i < text.length()) {
                if (text.charAt(i) == '%' && i + 2 < text.length()
                        && Character.digit(text.charAt(i + 1), 16) >= 0
                        && Character.digit(text.charAt(i + 2), 16) >= 0) {
                    out.write((Character.digit(text.charAt(i + 1), 16) << 4) | Character.digit(text.charAt(i + 2), 16));
                    i += 3;
                } else {
                    int next = text.indexOf('%', i + 1);
                    if (next < 0) {
                        next = text.length();
                    }
                    byte[] raw = text.substring(i, next).getBytes("UTF-8");
                    out.write(raw, 0, raw.length);
                    i = next;
                }
            }
            return out.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int indexOfAny(String text, String chars) {
        for (int i = 0; i < text.length(); i++) {
            if (chars.indexOf(text.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
