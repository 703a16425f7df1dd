// A small replacement of the ownCloud Android library's class of this name
// (CreateRemoteFolderOperation), written for this app from the calls of its two WebDAV screens; not
// the library's code.
package com.owncloud.android.lib.resources.files;

import com.owncloud.android.lib.common.OwnCloudClient;
import com.owncloud.android.lib.common.operations.RemoteOperation;
import com.owncloud.android.lib.common.operations.RemoteOperationResult;

import org.apache.commons.httpclient.Header;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.util.EntityUtils;
import org.apache.jackrabbit.webdav.client.methods.HttpMkcol;

import java.io.IOException;
import java.util.List;

/**
 * Makes a remote folder: MKCOL on the folder path (sent with a trailing "/"), success on 201.
 * With createFullPath, a 409 (missing parent) makes the missing parents first, then tries again.
 */
public class CreateRemoteFolderOperation extends RemoteOperation {

    private static final int CREATED = 201;
    private static final int CONFLICT = 409;
    private static final int NOT_ALLOWED = 405;

    private final String remotePath;
    private final boolean createFullPath;
    private final List<Header> headers;

    public CreateRemoteFolderOperation(String remotePath, boolean createFullPath, List<Header> headers) {
        this.remotePath = remotePath;
        this.createFullPath = createFullPath;
        this.headers = headers;
    }

    public String getRemotePath() {
        return remotePath;
    }

    @Override
    protected RemoteOperationResult run(OwnCloudClient client) throws Exception {
        String folder = remotePath == null ? "/" : remotePath;
        if (!folder.endsWith("/")) {
            folder = folder + "/";
        }
        int status = mkcol(client, folder);
        if (status == CONFLICT && createFullPath) {
            makeParents(client, FileUtils.getParentPath(folder));
            status = mkcol(client, folder);
        }
        return RemoteOperationResult.ofStatus(status == CREATED, status, "MKCOL " + client.getWebdavUrl(folder));
    }

    /** Makes a folder and, as needed, its parents; an existing one (405) is fine. */
    private void makeParents(OwnCloudClient client, String folder) throws IOException {
        if (folder.equals("/")) {
            return;
        }
        int status = mkcol(client, folder);
        if (status == CONFLICT) {
            makeParents(client, FileUtils.getParentPath(folder));
            mkcol(client, folder);
        }
    }

    private int mkcol(OwnCloudClient client, String folder) throws IOException {
        CloseableHttpResponse response = client.execute(new HttpMkcol(client.getWebdavUrl(folder)), headers);
        try {
            EntityUtils.consumeQuietly(response.getEntity());
            return response.getStatusLine().getStatusCode();
        } finally {
            response.close();
        }
    }

    @Override
    protected String describe() {
        return "MKCOL " + remotePath;
    }
}
