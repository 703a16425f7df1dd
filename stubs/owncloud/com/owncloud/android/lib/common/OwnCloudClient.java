// A small replacement of the ownCloud Android library's class of this name (OwnCloudClient),
// written for this app from the calls of its two WebDAV screens; not the library's code.
package com.owncloud.android.lib.common;

import android.util.Base64;

import org.apache.commons.httpclient.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

/** The WebDAV server the operations talk to: its address, the credentials and an HttpClient. */
public class OwnCloudClient {

    private final String baseUri;
    // The socket factories are given here because HttpClient's default setup loads its
    // SSLConnectionSocketFactory, which fails (NoSuchFieldError) where android-all's older
    // org.apache.http.conn.ssl classes come first; the router is reached over plain http.
    private final CloseableHttpClient http = HttpClients.custom()
            .setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
                    .register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
            .build();
    private OwnCloudCredentials credentials;

    OwnCloudClient(String baseUri) {
        this.baseUri = baseUri;
    }

    public void setCredentials(OwnCloudCredentials credentials) {
        this.credentials = credentials;
    }

    /** The URL of a remote path ("/docs/a b.txt"), percent-encoded. */
    public String url(String remotePath) throws URISyntaxException {
        return baseUri + new URI(null, null, remotePath, null).toASCIIString();
    }

    /**
     * Sends a request with the screen's extra headers; the credentials go as HTTP Basic when those
     * hold no Authorization.
     */
    public HttpResponse execute(HttpRequestBase request, List<Header> headers) throws IOException {
        if (headers != null) {
            for (Header header : headers) {
                request.setHeader(header.getName(), header.getValue());
            }
        }
        if (!request.containsHeader("Authorization") && credentials != null && credentials.username != null) {
            String pair = credentials.username + ":" + credentials.password;
            request.setHeader("Authorization", "Basic " + Base64.encodeToString(pair.getBytes("UTF-8"), Base64.NO_WRAP));
        }
        return http.execute(request);
    }
}
