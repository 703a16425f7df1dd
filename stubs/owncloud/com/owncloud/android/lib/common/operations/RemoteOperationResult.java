// A small replacement of the ownCloud Android library's class of this name (RemoteOperationResult),
// written for this app from the calls of its two WebDAV screens; not the library's code.
package com.owncloud.android.lib.common.operations;

import java.util.ArrayList;
import java.util.List;

/**
 * How an operation ended: success, the HTTP status (0 when no answer came), the data (a folder
 * read gives its RemoteFiles), the exception if one was thrown, and a line for the log.
 */
public class RemoteOperationResult {

    private final boolean success;
    private final int httpCode;
    private final List<Object> data;
    private final Exception exception;
    private final String logMessage;

    public RemoteOperationResult(boolean success, int httpCode, List<Object> data, Exception exception,
            String logMessage) {
        this.success = success;
        this.httpCode = httpCode;
        this.data = data == null ? new ArrayList<Object>() : data;
        this.exception = exception;
        this.logMessage = logMessage;
    }

    /** A result for a request that ended with an HTTP answer. */
    public static RemoteOperationResult ofStatus(boolean success, int httpCode, String what) {
        return new RemoteOperationResult(success, httpCode, null, null, what + " -> HTTP " + httpCode);
    }

    /** A result for a request that ended with an exception. */
    public static RemoteOperationResult ofException(Exception e, String what) {
        return new RemoteOperationResult(false, 0, null, e, what + " failed: " + e);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getHttpCode() {
        return httpCode;
    }

    /** Never null; empty for operations without data. */
    public List<Object> getData() {
        return data;
    }

    /** The exception that ended the operation, or null. */
    public Exception getException() {
        return exception;
    }

    /** Never null. */
    public String getLogMessage() {
        return logMessage == null ? (success ? "success" : "failure") : logMessage;
    }

    @Override
    public String toString() {
        return getLogMessage();
    }
}
