// A small replacement of the ownCloud Android library's class of this name (OwnCloudCredentials),
// written for this app from the calls of its two WebDAV screens; not the library's code.
package com.owncloud.android.lib.common;

import java.nio.charset.Charset;

/**
 * A user name and password, sent as HTTP Basic when a request carries no Authorization header of
 * its own. A null user name means no credentials at all (the share screen passes null, null).
 */
public class OwnCloudCredentials {

    private final String username;
    private final String password;

    public OwnCloudCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /** True when there is a user name to send. */
    public boolean hasUser() {
        return username != null;
    }

    /** The value of an Authorization header for HTTP Basic, or null without a user name. */
    public String getBasicAuthorization() {
        if (username == null) {
            return null;
        }
        String pair = username + ":" + (password == null ? "" : password);
        byte[] bytes = pair.getBytes(Charset.forName("UTF-8"));
        return "Basic " + android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }
}
