// A small replacement of the ownCloud Android library's class of this name (RemoteOperation),
// written for this app from the calls of its two WebDAV screens; not the library's code.
package com.owncloud.android.lib.common.operations;

import android.os.Handler;

import com.owncloud.android.lib.common.OwnCloudClient;

/**
 * A WebDAV request run off the caller's thread. Subclasses do the work in {@link #run}.
 */
public abstract class RemoteOperation {

    /** Does the request on the calling thread; exceptions are turned into failed results. */
    protected abstract RemoteOperationResult run(OwnCloudClient client) throws Exception;

    /** Runs the operation on the calling thread and returns its result (never throws). */
    public RemoteOperationResult execute(OwnCloudClient client) {
        if (client == null) {
            return RemoteOperationResult.ofException(new IllegalStateException("no client"), describe());
        }
        try {
            RemoteOperationResult result = run(client);
            return result != null ? result
                    : new RemoteOperationResult(false, 0, null, null, describe() + " gave no result");
        } catch (Exception e) {
            return RemoteOperationResult.ofException(e, describe());
        }
    }

    /**
     * Runs the operation on a new worker thread. When it ends, the listener is called with this
     * operation and its result: through handler.post when a handler is given (the screens pass a
     * main-thread Handler), otherwise directly on the worker thread.
     *
     * @return the started worker thread
     */
    public Thread execute(final OwnCloudClient client, final OnRemoteOperationListener listener,
            final Handler handler) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final RemoteOperationResult result = execute(client);
                if (listener == null) {
                    return;
                }
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRemoteOperationFinish(RemoteOperation.this, result);
                        }
                    });
                } else {
                    listener.onRemoteOperationFinish(RemoteOperation.this, result);
                }
            }
        }, "webdav-" + getClass().getSimpleName());
        worker.setDaemon(true);
        worker.start();
        return worker;
    }

    /** A short name of the request for log lines. */
    protected String describe() {
        return getClass().getSimpleName();
    }
}
