// A small replacement of the ownCloud Android library's class of this name (FileUtils), written for
// this app from the calls of its two WebDAV screens; not the library's code.
package com.owncloud.android.lib.resources.files;

import java.io.File;

/** Remote path helpers. */
public class FileUtils {

    /** The folder holding a remote path, ending with "/": "/a/b/" and "/a/b" give "/a/". */
    public static String getParentPath(String remotePath) {
        String parent = new File(remotePath).getParent();
        return parent.endsWith("/") ? parent : parent + "/";
    }
}
