// A small replacement of the ownCloud Android library's interface of this name
// (OnRemoteOperationListener), written for this app from the calls of its two WebDAV screens; not
// the library's code.
package com.owncloud.android.lib.common.operations;

/** Told when an operation started with {@link RemoteOperation#execute} has finished. */
public interface OnRemoteOperationListener {

    void onRemoteOperationFinish(RemoteOperation operation, RemoteOperationResult result);
}
