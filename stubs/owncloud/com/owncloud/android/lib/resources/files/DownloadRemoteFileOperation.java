// A small replacement of the ownCloud Android library's class of this name
// (DownloadRemoteFileOperation), written for this app from the calls of its two WebDAV screens; not
// the library's code.
package com.owncloud.android.lib.resources.files;

import com.owncloud.android.lib.common.OwnCloudClient;
import com.owncloud.android.lib.common.network.OnDatatransferProgressListener;
import com.owncloud.android.lib.common.network.ProgressFileEntity;
import com.owncloud.android.lib.common.operations.RemoteOperation;
import com.owncloud.android.lib.common.operations.RemoteOperationResult;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Downloads a remote file: GET, with the body written to the local folder + the remote path (the
 * screens pass "&lt;external storage&gt;/mifidownload", so "/share/a.txt" lands in
 * ".../mifidownload/share/a.txt"; missing folders are made). The body goes to a ".part" file that
 * replaces the target only when complete. Progress is told per chunk, with the remote path as
 * the file name. Only the client's credentials are sent (the screens give no headers here).
 */
public class DownloadRemoteFileOperation extends RemoteOperation {

    private static final int CHUNK = 8192;

    private final String remotePath;
    private final String localFolder;
    private final Set<OnDatatransferProgressListener> listeners =
            Collections.synchronizedSet(new LinkedHashSet<OnDatatransferProgressListener>());

    public DownloadRemoteFileOperation(String remotePath, String localFolder) {
        this.remotePath = remotePath;
        this.localFolder = localFolder;
    }

    public void addDatatransferProgressListener(OnDatatransferProgressListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public String getRemotePath() {
        return remotePath;
    }

    /** Where the file is saved: the local folder + the remote path. */
    public String getLocalPath() {
        String folder = localFolder == null ? "" : localFolder;
        while (folder.endsWith("/")) {
            folder = folder.substring(0, folder.length() - 1);
        }
        String path = remotePath == null ? "" : remotePath;
        return folder + (path.startsWith("/") ? path : "/" + path);
    }

    @Override
    protected RemoteOperationResult run(OwnCloudClient client) throws Exception {
        if (remotePath == null || remotePath.length() == 0 || remotePath.endsWith("/")) {
            throw new IllegalArgumentException("not a file path: " + remotePath);
        }
        String url = client.getWebdavUrl(remotePath);
        String what = "GET " + url;
        File target = new File(getLocalPath());
        HttpGet get = new HttpGet(url);
        // the bytes as stored, with their real length for the progress
        get.setHeader("Accept-Encoding", "identity");
        CloseableHttpResponse response = client.execute(get, null);
        try {
            int status = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            if (status != 200 || entity == null) {
                EntityUtils.consumeQuietly(entity);
                return RemoteOperationResult.ofStatus(false, status, what);
            }
            save(entity, target);
            return new RemoteOperationResult(true, status, null, null,
                    what + " -> HTTP " + status + ", saved to " + target.getPath());
        } finally {
            response.close();
        }
    }

    private void save(HttpEntity entity, File target) throws IOException {
        File folder = target.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs() && !folder.isDirectory()) {
            throw new IOException("cannot make folder " + folder);
        }
        File part = new File(target.getPath() + ".part");
        long total = entity.getContentLength();
        long received = 0;
        boolean done = false;
        InputStream in = entity.getContent();
        OutputStream out = new FileOutputStream(part);
        try {
            byte[] buffer = new byte[CHUNK];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                received += n;
                ProgressFileEntity.notifyListeners(listeners, n, received, total, remotePath);
            }
            out.close();
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot move " + part + " to " + target);
            }
            done = true;
        } finally {
            in.close();
            out.close();
            if (!done) {
                part.delete();
            }
        }
    }

    @Override
    protected String describe() {
        return "GET " + remotePath;
    }
}
