// A small replacement of the ownCloud Android library's class of this name
// (RemoveRemoteFileOperation), written for this app from the calls of its two WebDAV screens; not
// the library's code.
package com.owncloud.android.lib.resources.files;

import com.owncloud.android.lib.common.OwnCloudClient;
import com.owncloud.android.lib.common.operations.RemoteOperation;
import com.owncloud.android.lib.common.operations.RemoteOperationResult;

import org.apache.commons.httpclient.Header;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.util.EntityUtils;
import org.apache.jackrabbit.webdav.client.methods.HttpDelete;

import java.util.List;

/**
 * Removes a remote file or folder: DELETE on its path; success on 200, 202 or 204 (a 207
 * multistatus means part of a folder stayed, which counts as a failure).
 */
public class RemoveRemoteFileOperation extends RemoteOperation {

    private final String remotePath;
    private final List<Header> headers;

    public RemoveRemoteFileOperation(String remotePath, List<Header> headers) {
        this.remotePath = remotePath;
        this.headers = headers;
    }

    public String getRemotePath() {
        return remotePath;
    }

    @Override
    protected RemoteOperationResult run(OwnCloudClient client) throws Exception {
        if (remotePath == null || remotePath.replace("/", "").length() == 0) {
            throw new IllegalArgumentException("will not delete the root: " + remotePath);
        }
        String url = client.getWebdavUrl(remotePath);
        CloseableHttpResponse response = client.execute(new HttpDelete(url), headers);
        try {
            EntityUtils.consumeQuietly(response.getEntity());
            int status = response.getStatusLine().getStatusCode();
            boolean ok = status == 200 || status == 202 || status == 204;
            return RemoteOperationResult.ofStatus(ok, status, "DELETE " + url);
        } finally {
            response.close();
        }
    }

    @Override
    protected String describe() {
        return "DELETE " + remotePath;
    }
}
