// A small replacement of the ownCloud Android library's class of this name (RemoteOperation),
// written for this app from the calls of its two WebDAV screens; not the library's code.
package com.owncloud.android.lib.common.operations;

import android.os.Handler;

import com.owncloud.android.lib.common.OwnCloudClient;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/** A WebDAV request; subclasses do it in {@link #run}. */
public abstract class RemoteOperation {

    protected abstract RemoteOperationResult run(OwnCloudClient client) throws Exception;

    /**
     * Runs the operation on a worker thread and posts the listener's call with the result to the
     * handler.
     */
    public Thread execute(final OwnCloudClient client, final OnRemoteOperationListener listener, final Handler handler) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                RemoteOperationResult result;
                try {
                    result = RemoteOperation.this.run(client);
                } catch (Exception e) {
                    result = new RemoteOperationResult(false, null, e, e.toString());
                }
                final RemoteOperationResult done = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRemoteOperationFinish(RemoteOperation.this, done);
                    }
                });
            }
        });
        worker.start();
        return worker;
    }

    /** The result of a request whose answer has no data for the caller: success on 2xx. */
    protected static RemoteOperationResult result(HttpRequestBase request, HttpResponse response) throws IOException {
        EntityUtils.consume(response.getEntity());
        int status = response.getStatusLine().getStatusCode();
        return new RemoteOperationResult(status / 100 == 2, null, null, request.getRequestLine() + " -> " + status);
    }
}
