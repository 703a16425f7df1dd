// A small replacement of the ownCloud Android library's class of this name (OwnCloudClientFactory),
// written for this app from the calls of its two WebDAV screens; not the library's code.
package com.owncloud.android.lib.common;

import android.content.Context;
import android.net.Uri;

import com.renvavo.mifi.http.BaseHttp;

/** Makes the WebDAV client of the screens. */
public class OwnCloudClientFactory {

    private OwnCloudClientFactory() {
    }

    /**
     * A client for the server at baseUri. The screens pass the router's address
     * (http://192.168.1.1); it goes through {@link BaseHttp#routerUri(String)}, so the mifi.router
     * system property can point the client at another address (the router stand-in in tests).
     * The context is not needed.
     */
    public static OwnCloudClient createOwnCloudClient(Uri baseUri, Context context, boolean followRedirects) {
        if (baseUri == null) {
            throw new IllegalArgumentException("baseUri is null");
        }
        String address = BaseHttp.routerUri(baseUri.toString());
        return new OwnCloudClient(Uri.parse(address), followRedirects);
    }
}
