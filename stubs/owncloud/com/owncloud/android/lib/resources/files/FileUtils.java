// A small replacement of the ownCloud Android library's class of this name (FileUtils), written for
// this app from the calls of its two WebDAV screens; not the library's code.
package com.owncloud.android.lib.resources.files;

/** Remote path helpers. */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * The folder holding a remote path, ending with "/": "/a/b/" and "/a/b" give "/a/"; "/a/",
     * "/a", "/" and "" give "/".
     */
    public static String getParentPath(String remotePath) {
        if (remotePath == null) {
            return "/";
        }
        String path = remotePath;
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        int slash = path.lastIndexOf('/');
        if (slash <= 0) {
            return "/";
        }
        return path.substring(0, slash + 1);
    }
}
