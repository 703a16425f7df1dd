// A small replacement of the ownCloud Android library's interface of this name
// (OnDatatransferProgressListener), written for this app from the calls of its two WebDAV screens;
// not the library's code.
package com.owncloud.android.lib.common.network;

/** Told about the bytes of a download or upload as they go, on the operation's worker thread. */
public interface OnDatatransferProgressListener {

    void onTransferProgress(long progressRate, long totalTransferredSoFar, long totalToTransfer, String fileName);
}
