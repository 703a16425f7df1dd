// A small replacement of the ownCloud Android library's class of this name
// (UploadRemoteFileOperation), written for this app from the calls of its two WebDAV screens; not
// the library's code.
package com.owncloud.android.lib.resources.files;

import com.owncloud.android.lib.common.OwnCloudClient;
import com.owncloud.android.lib.common.network.OnDatatransferProgressListener;
import com.owncloud.android.lib.common.network.ProgressInputStream;
import com.owncloud.android.lib.common.operations.RemoteOperation;
import com.owncloud.android.lib.common.operations.RemoteOperationResult;

import org.apache.commons.httpclient.Header;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/** Uploads a local file: PUT of its bytes to the remote path, with the mime type. */
public class UploadRemoteFileOperation extends RemoteOperation {

    private final String localPath;
    private final String remotePath;
    private final String mimeType;
    private final List<Header> headers;
    private final List<OnDatatransferProgressListener> listeners = new ArrayList<OnDatatransferProgressListener>();

    public UploadRemoteFileOperation(String localPath, String remotePath, String mimeType, List<Header> headers) {
        this.localPath = localPath;
        this.remotePath = remotePath;
        this.mimeType = mimeType;
        this.headers = headers;
    }

    public void addDatatransferProgressListener(OnDatatransferProgressListener listener) {
        listeners.add(listener);
    }

    @Override
    protected RemoteOperationResult run(OwnCloudClient client) throws Exception {
        File file = new File(localPath);
        HttpPut put = new HttpPut(client.url(remotePath));
        put.setEntity(new InputStreamEntity(new ProgressInputStream(new FileInputStream(file), file.length(), remotePath,
                listeners), file.length(), mimeType == null ? null : ContentType.create(mimeType)));
        return result(put, client.execute(put, headers));
    }
}
