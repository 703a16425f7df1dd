// A small replacement of the ownCloud Android library's class of this name (OwnCloudClientFactory),
// written for this app from the calls of its two WebDAV screens; not the library's code.
package com.owncloud.android.lib.common;

import android.content.Context;
import android.net.Uri;

import com.renvavo.mifi.http.BaseHttp;

/** Makes the WebDAV client of the screens. */
public class OwnCloudClientFactory {

    /**
     * A client for the server at baseUri (the screens pass the router's address, which the
     * router-address setting may point elsewhere). HttpClient follows redirects of GET itself.
     */
    public static OwnCloudClient createOwnCloudClient(Uri baseUri, Context context, boolean followRedirects) {
        return new OwnCloudClient(BaseHttp.routerUri(baseUri.toString()));
    }
}
