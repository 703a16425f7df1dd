// A small replacement of the ownCloud Android library's class of this name (RemoteOperationResult),
// written for this app from the calls of its two WebDAV screens; not the library's code.
package com.owncloud.android.lib.common.operations;

import java.util.ArrayList;

/** How an operation ended: success, its data (a folder read gives RemoteFiles), the exception. */
public class RemoteOperationResult {

    private final boolean success;
    private final ArrayList<Object> data;
    private final Exception exception;
    private final String logMessage;

    public RemoteOperationResult(boolean success, ArrayList<Object> data, Exception exception, String logMessage) {
        this.success = success;
        this.data = data;
        this.exception = exception;
        this.logMessage = logMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<Object> getData() {
        return data;
    }

    public Exception getException() {
        return exception;
    }

    public String getLogMessage() {
        return logMessage;
    }
}
