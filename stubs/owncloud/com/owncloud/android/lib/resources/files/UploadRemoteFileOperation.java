// A small replacement of the ownCloud Android library's class of this name
// (UploadRemoteFileOperation), written for this app from the calls of its two WebDAV screens; not
// the library's code.
package com.owncloud.android.lib.resources.files;

import com.owncloud.android.lib.common.OwnCloudClient;
import com.owncloud.android.lib.common.network.OnDatatransferProgressListener;
import com.owncloud.android.lib.common.network.ProgressFileEntity;
import com.owncloud.android.lib.common.operations.RemoteOperation;
import com.owncloud.android.lib.common.operations.RemoteOperationResult;

import org.apache.commons.httpclient.Header;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Uploads a local file: PUT of its bytes to the remote path, with the mime type as Content-Type
 * (application/octet-stream when null or unreadable; a Content-Type among the headers wins).
 * Success on 200, 201 or 204. Progress is told per 8 KiB chunk, with the remote path as the
 * file name.
 */
public class UploadRemoteFileOperation extends RemoteOperation {

    private final String localPath;
    private final String remotePath;
    private final String mimeType;
    private final List<Header> headers;
    private final Set<OnDatatransferProgressListener> listeners =
            Collections.synchronizedSet(new LinkedHashSet<OnDatatransferProgressListener>());

    public UploadRemoteFileOperation(String localPath, String remotePath, String mimeType, List<Header> headers) {
        this.localPath = localPath;
        this.remotePath = remotePath;
        this.mimeType = mimeType;
        this.headers = headers;
    }

    public void addDatatransferProgressListener(OnDatatransferProgressListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getRemotePath() {
        return remotePath;
    }

    @Override
    protected RemoteOperationResult run(OwnCloudClient client) throws Exception {
        File file = localPath == null ? null : new File(localPath);
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException("no local file " + localPath);
        }
        if (remotePath == null || remotePath.endsWith("/")) {
            throw new IllegalArgumentException("not a file path: " + remotePath);
        }
        String url = client.getWebdavUrl(remotePath);
        HttpPut put = new HttpPut(url);
        put.setEntity(new ProgressFileEntity(file, mimeType, remotePath, listeners));
        CloseableHttpResponse response = client.execute(put, headers);
        try {
            EntityUtils.consumeQuietly(response.getEntity());
            int status = response.getStatusLine().getStatusCode();
            boolean ok = status == 200 || status == 201 || status == 204;
            return RemoteOperationResult.ofStatus(ok, status, "PUT " + url);
        } finally {
            response.close();
        }
    }

    @Override
    protected String describe() {
        return "PUT " + remotePath;
    }
}
