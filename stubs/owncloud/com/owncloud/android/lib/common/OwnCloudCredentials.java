// A small replacement of the ownCloud Android library's class of this name (OwnCloudCredentials),
// written for this app from the calls of its two WebDAV screens; not the library's code.
package com.owncloud.android.lib.common;

/** A user name and password; a null user name means none (the shared-file screen). */
public class OwnCloudCredentials {

    final String username;
    final String password;

    OwnCloudCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
