// A small replacement of the ownCloud Android library's class of this name (RemoteFile), written
// for this app from the calls of its two WebDAV screens; not the library's code.
package com.owncloud.android.lib.resources.files;

/**
 * One entry of a folder listing. Folders have a path ending in "/" and the mime type
 * {@link #MIME_DIR} ("DIR", which the screens test for); files have their content type (never
 * null) and length.
 */
public class RemoteFile {

    /** The mime type of folders. */
    public static final String MIME_DIR = "DIR";

    private final String remotePath;
    private final String mimeType;
    private final long length;
    private final long modifiedTimestamp;

    public RemoteFile(String remotePath, String mimeType, long length, long modifiedTimestamp) {
        this.remotePath = remotePath;
        this.mimeType = mimeType;
        this.length = length;
        this.modifiedTimestamp = modifiedTimestamp;
    }

    /** The path under the WebDAV root, starting with "/"; folders end with "/". */
    public String getRemotePath() {
        return remotePath;
    }

    /** "DIR" for folders, else the content type ("application/octet-stream" when unknown). */
    public String getMimeType() {
        return mimeType;
    }

    /** Bytes; 0 for folders and when the server gives none. */
    public long getLength() {
        return length;
    }

    /** Last modification, in ms since the epoch; 0 when the server gives none. */
    public long getModifiedTimestamp() {
        return modifiedTimestamp;
    }

    public boolean isFolder() {
        return MIME_DIR.equals(mimeType);
    }

    @Override
    public String toString() {
        return remotePath + " (" + mimeType + ", " + length + " bytes)";
    }
}
