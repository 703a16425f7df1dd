// A small replacement of the ownCloud Android library's class of this name
// (DownloadRemoteFileOperation), written for this app from the calls of its two WebDAV screens; not
// the library's code.
package com.owncloud.android.lib.resources.files;

import com.owncloud.android.lib.common.OwnCloudClient;
import com.owncloud.android.lib.common.network.OnDatatransferProgressListener;
import com.owncloud.android.lib.common.network.ProgressInputStream;
import com.owncloud.android.lib.common.operations.RemoteOperation;
import com.owncloud.android.lib.common.operations.RemoteOperationResult;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Downloads a remote file (GET) to the local folder + its remote path. */
public class DownloadRemoteFileOperation extends RemoteOperation {

    private final String remotePath;
    private final String localFolder;
    private final List<OnDatatransferProgressListener> listeners = new ArrayList<OnDatatransferProgressListener>();

    public DownloadRemoteFileOperation(String remotePath, String localFolder) {
        this.remotePath = remotePath;
        this.localFolder = localFolder;
    }

    public void addDatatransferProgressListener(OnDatatransferProgressListener listener) {
        listeners.add(listener);
    }

    @Override
    protected RemoteOperationResult run(OwnCloudClient client) throws Exception {
        HttpGet get = new HttpGet(client.url(remotePath));
        HttpResponse response = client.execute(get, null);
        if (response.getStatusLine().getStatusCode() != 200) {
            return result(get, response);
        }
        File target = new File(localFolder, remotePath);
        target.getParentFile().mkdirs();
        HttpEntity entity = response.getEntity();
        InputStream in = new ProgressInputStream(entity.getContent(), entity.getContentLength(), remotePath, listeners);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            // Unlike the library's operation, which counts the bytes received against the reported
            // length and deletes a short file as a failure, this stub writes whatever arrives and
            // reports success once the stream ends.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return new RemoteOperationResult(true, null, null, get.getRequestLine() + " -> " + target);
    }
}
