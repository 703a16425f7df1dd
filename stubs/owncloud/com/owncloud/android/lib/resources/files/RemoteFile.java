// A small replacement of the ownCloud Android library's class of this name (RemoteFile), written
// for this app from the calls of its two WebDAV screens; not the library's code.
package com.owncloud.android.lib.resources.files;

/**
 * One entry of a folder listing: its path as the server's href names it (decoded), its mime type
 * ("DIR" for folders), length and last modification (ms).
 */
public class RemoteFile {

    private final String remotePath;
    private final String mimeType;
    private final long length;
    private final long modifiedTimestamp;

    RemoteFile(String remotePath, String mimeType, long length, long modifiedTimestamp) {
        this.remotePath = remotePath;
        this.mimeType = mimeType;
        this.length = length;
        this.modifiedTimestamp = modifiedTimestamp;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getLength() {
        return length;
    }

    public long getModifiedTimestamp() {
        return modifiedTimestamp;
    }
}
