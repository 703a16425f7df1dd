// A small replacement of the ownCloud Android library's class of this name
// (CreateRemoteFolderOperation), written for this app from the calls of its two WebDAV screens; not
// the library's code.
package com.owncloud.android.lib.resources.files;

import com.owncloud.android.lib.common.OwnCloudClient;
import com.owncloud.android.lib.common.operations.RemoteOperation;
import com.owncloud.android.lib.common.operations.RemoteOperationResult;

import org.apache.commons.httpclient.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.apache.jackrabbit.webdav.client.methods.HttpMkcol;

import java.util.List;

/** Makes a remote folder (MKCOL); with createFullPath, a missing parent (409) is made first. */
public class CreateRemoteFolderOperation extends RemoteOperation {

    private final String remotePath;
    private final boolean createFullPath;
    private final List<Header> headers;

    public CreateRemoteFolderOperation(String remotePath, boolean createFullPath, List<Header> headers) {
        this.remotePath = remotePath;
        this.createFullPath = createFullPath;
        this.headers = headers;
    }

    @Override
    protected RemoteOperationResult run(OwnCloudClient client) throws Exception {
        HttpMkcol mkcol = new HttpMkcol(client.url(remotePath));
        HttpResponse response = client.execute(mkcol, headers);
        if (createFullPath && response.getStatusLine().getStatusCode() == 409) {
            EntityUtils.consume(response.getEntity());
            new CreateRemoteFolderOperation(FileUtils.getParentPath(remotePath), true, headers).run(client);
            mkcol = new HttpMkcol(client.url(remotePath));
            response = client.execute(mkcol, headers);
        }
        return result(mkcol, response);
    }
}
