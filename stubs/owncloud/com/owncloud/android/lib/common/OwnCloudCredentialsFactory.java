// A small replacement of the ownCloud Android library's class of this name
// (OwnCloudCredentialsFactory), written for this app from the calls of its two WebDAV screens; not
// the library's code.
package com.owncloud.android.lib.common;

/** Makes the credentials the screens hand to {@link OwnCloudClient#setCredentials}. */
public class OwnCloudCredentialsFactory {

    public static OwnCloudCredentials newBasicCredentials(String username, String password) {
        return new OwnCloudCredentials(username, password);
    }
}
