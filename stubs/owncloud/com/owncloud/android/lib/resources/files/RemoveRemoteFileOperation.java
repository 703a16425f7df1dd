// A small replacement of the ownCloud Android library's class of this name
// (RemoveRemoteFileOperation), written for this app from the calls of its two WebDAV screens; not
// the library's code.
package com.owncloud.android.lib.resources.files;

import com.owncloud.android.lib.common.OwnCloudClient;
import com.owncloud.android.lib.common.operations.RemoteOperation;
import com.owncloud.android.lib.common.operations.RemoteOperationResult;

import org.apache.commons.httpclient.Header;
import org.apache.jackrabbit.webdav.client.methods.HttpDelete;

import java.util.List;

/** Removes a remote file or folder (DELETE). */
public class RemoveRemoteFileOperation extends RemoteOperation {

    private final String remotePath;
    private final List<Header> headers;

    public RemoveRemoteFileOperation(String remotePath, List<Header> headers) {
        this.remotePath = remotePath;
        this.headers = headers;
    }

    @Override
    protected RemoteOperationResult run(OwnCloudClient client) throws Exception {
        HttpDelete delete = new HttpDelete(client.url(remotePath));
        return result(delete, client.execute(delete, headers));
    }
}
