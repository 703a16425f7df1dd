/*
 * Browses a WebDAV share on the connected device and lets the user open folders, download files to
 * external storage, create folders, delete entries, upload local files and mark entries as shared.
 * Start-up either uses the already-loaded management bean or requests it through mApiEntity; the
 * response (action 1010) supplies the credentials used to build the OwnCloudClient and triggers
 * the first read of the root. Every remote operation runs asynchronously with this activity as
 * listener and mHandler as callback handler, and onRemoteOperationFinish dispatches by operation
 * type to the onSuccessful* handlers, most of which re-read the current folder. Navigation state
 * is two-step: pendingPath is recorded when a read starts and becomes currentPath only when that
 * read succeeds. mWaitingDialog is shown when an operation starts and dismissed when it finishes
 * or when transfer progress first arrives.
 */
package com.renvavo.mifi.activity.webdav;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.http.BaseHttp;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.WebdavManagementXmlBean;
import com.renvavo.mifi.newmodel.WebdavSharedManagementBean;
import com.renvavo.mifi.utils.Utils;
import com.renvavo.mifi.views.CustomTitle;
import com.owncloud.android.lib.common.OwnCloudClient;
import com.owncloud.android.lib.common.OwnCloudClientFactory;
import com.owncloud.android.lib.common.OwnCloudCredentialsFactory;
import com.owncloud.android.lib.common.network.OnDatatransferProgressListener;
import com.owncloud.android.lib.common.operations.OnRemoteOperationListener;
import com.owncloud.android.lib.common.operations.RemoteOperation;
import com.owncloud.android.lib.common.operations.RemoteOperationResult;
import com.owncloud.android.lib.resources.files.CreateRemoteFolderOperation;
import com.owncloud.android.lib.resources.files.DownloadRemoteFileOperation;
import com.owncloud.android.lib.resources.files.FileUtils;
import com.owncloud.android.lib.resources.files.ReadRemoteFolderOperation;
import com.owncloud.android.lib.resources.files.RemoteFile;
import com.owncloud.android.lib.resources.files.RemoveRemoteFileOperation;
import com.owncloud.android.lib.resources.files.UploadRemoteFileOperation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.httpclient.Header;

import speedup.id.R;

/**
 * Acts as the callback target for the management API, the remote operations, transfer progress and
 * list clicks, so all of these results come back into this one instance.
 */
public class WebDavListActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback,
        OnRemoteOperationListener, OnDatatransferProgressListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    /**
     * Operation codes used only by initHeaders to pick the HTTP method name that goes into the
     * Authorization header.
     */
    private static final int OPERATION_READ = 1;
    private static final int OPERATION_CREATE = 2;
    private static final int OPERATION_DELETE = 3;
    private static final int OPERATION_UPLOAD = 4;

    /**
     * Matched in onActivityResult to pick up the file chosen in FileSelectActivity.
     */
    private static final int SELECT_FILE_REQUEST_CODE = 101;
    /**
     * Compared with the system TIME_12_24 setting; only this exact value selects the 24-hour
     * pattern.
     */
    private static final String TIME = "24";
    /**
     * 24-hour pattern, e.g. a row shows "2021-03-05 14:07:09" style text.
     */
    private static final String TIMEFORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * 12-hour pattern with an AM/PM marker, used whenever the system setting is not "24",
     * including when it is unset.
     */
    private static final String TIMEFORMATT = "yyyy-MM-dd hh:mm:ss a";
    /**
     * Name of the fixed local target under the external storage root, used both for downloads and
     * for the success message.
     */
    private static final String DOWNLOAD_FILE = "mifidownload";
    private OwnCloudClient mClient;
    private String webdavUserName;
    private String webdavPassword;
    /**
     * Folder currently listed; after a successful read it ends in "/" because it is copied from
     * the normalized pendingPath.
     */
    private String currentPath = "/";
    /**
     * Path of the read in progress; it becomes currentPath only in onSuccessfulRefresh, so a
     * failed read leaves the listing where it was.
     */
    private String pendingPath;
    private CustomTitle mCustomTitle;
    private ListView mFilelistView;
    private ViewGroup webdavOperation, webdavSelectionOperation;
    private Button createFileBtn, upLoadFileBtn, deleteFileBtn, shareFileBtn;

    /**
     * Stays null until the action-1010 response arrives; isShowWebDavStateDialog dereferences it,
     * so reads must not start before then.
     */
    private WebdavManagementXmlBean webdavManagementXmlBean;
    private PreparedResource preparedResource;
    private Handler mHandler;
    private Dialog downloadDialog, newFileDialog;
    /**
     * Backs the list adapter; click positions index straight into it, so it must match the rows on
     * screen.
     */
    private List<RemoteFile> remotefiles = new ArrayList<RemoteFile>();
    /**
     * Last share mode picked in the share dialog and preselected the next time it opens; 0 maps to
     * read-only.
     */
    private int selectedIndex = 0;

    @Override
    protected void initComplete() {
        preparedResource = new PreparedResource(this);
        mHandler = new Handler();

        // With the bean already present the client can be built at once; otherwise the bean is
        // fetched and the same setup happens in onResponse.
        if (webdavManagementXmlBean != null) {
            webdavUserName = webdavManagementXmlBean.getWebdavUserManagement().getWebdavAccountManagement()
                    .getWebdavAccountUsername();
            webdavPassword = webdavManagementXmlBean.getWebdavUserManagement().getWebdavAccountManagement()
                    .getWebdavAccountPassword();

            // Same client construction as in onResponse, using the fixed device address and basic
            // credentials from the bean.
            mClient = OwnCloudClientFactory.createOwnCloudClient(
                    Uri.parse("http://192.168.1.1"), this, true);
            mClient.setCredentials(OwnCloudCredentialsFactory.newBasicCredentials(webdavUserName, webdavPassword));
            executeReadRemoteFile("/");
        } else {
            // The answer arrives in onResponse with model action 1010.
            mApiEntity.getWebdavManagementXml(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the resources used for the file-type icons in the list rows.
        preparedResource.recycle();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.webdav_file_list);
        mCustomTitle = (CustomTitle) findViewById(R.id.custom_title);
        webdavOperation = (ViewGroup) findViewById(R.id.webdav_operation_relative);
        webdavSelectionOperation = (ViewGroup) findViewById(R.id.webdav_selected_operation_linear);
        createFileBtn = (Button) findViewById(R.id.webdav_create_file_button);
        upLoadFileBtn = (Button) findViewById(R.id.webdav_upload_file_button);
        deleteFileBtn = (Button) findViewById(R.id.webdav_delete_file_button);
        shareFileBtn = (Button) findViewById(R.id.webdav_share_file_button);

        createFileBtn.setOnClickListener(this);
        upLoadFileBtn.setOnClickListener(this);
        deleteFileBtn.setOnClickListener(this);
        shareFileBtn.setOnClickListener(this);

        // Both operation bars start hidden; list actions are reached through the menu and the
        // long-press dialog.
        webdavOperation.setVisibility(View.GONE);
        webdavSelectionOperation.setVisibility(View.GONE);

        mFilelistView = (ListView) findViewById(R.id.webdavlist);
        mFilelistView.setOnItemClickListener(this);
        mFilelistView.setOnItemLongClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.webdav_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The folder dialog is built once and reused, so the name typed last time is still in its
        // text field.
        if (item.getItemId() == R.id.action_mkdir) {
            if (newFileDialog == null) {
                newFileDialog = newFileDialog(this);
            }
            newFileDialog.show();
        } else if (item.getItemId() == R.id.action_upload) {
            Intent intent = new Intent(this, FileSelectActivity.class);
            startActivityForResult(intent, SELECT_FILE_REQUEST_CODE);
        }
        // Returns false whichever item was picked.
        return false;
    }

    /**
     * Builds a fresh, mutable header list each call, so callers such as the upload can append to
     * it. The common headers are followed by an Authorization value that BaseHttp.getAuthHeader
     * computes from the HTTP method name and the stored credentials. A read also adds Depth 1,
     * which makes the PROPFIND list only the folder and its direct children. An unknown code gets
     * no Authorization header.
     */
    private List<Header> initHeaders(int method) {
        List<Header> headers = new ArrayList<Header>();
        headers.add(new Header("Accept", "*/*"));
        headers.add(new Header("Accept-Encoding", "gzip, deflate"));
        headers.add(new Header("Accept-Language", "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3"));
        headers.add(new Header("X-Requested-With", "XMLHttpRequest"));
        headers.add(new Header("Cookie", "locale=en; platform=mifi"));
        headers.add(new Header("Referer", "http://192.168.1.1/index.html"));
        headers.add(new Header("Pragma", "no-cache"));
        if (OPERATION_READ == method) {
            headers.add(new Header("Authorization", BaseHttp.getAuthHeader("PROPFIND", webdavUserName, webdavPassword)));
            headers.add(new Header("Depth", "1"));
        } else if (OPERATION_CREATE == method) {
            headers.add(new Header("Authorization", BaseHttp.getAuthHeader("MKCOL", webdavUserName, webdavPassword)));
        } else if (OPERATION_DELETE == method) {
            headers.add(new Header("Authorization", BaseHttp.getAuthHeader("DELETE", webdavUserName, webdavPassword)));
        } else if (OPERATION_UPLOAD == method) {
            headers.add(new Header("Authorization", BaseHttp.getAuthHeader("PUT", webdavUserName, webdavPassword)));
        }
        return headers;
    }

    /**
     * Returns true, after showing an explanatory dialog, when the bean reports no SD card ("0") or
     * WebDAV disabled ("0"); the SD card is checked first, so only one dialog appears. False means
     * remote operations may proceed.
     */
    private boolean isShowWebDavStateDialog() {
        boolean isShow = true;
        String sdState = webdavManagementXmlBean.getWebdavUserManagement().getSdState();
        String usbState = webdavManagementXmlBean.getWebdavUserManagement().getWebdavEnable();
        if (sdState.equals("0")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.webdav_title);
            builder.setMessage(R.string.webdav_dialog_no_sd_card);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else if (usbState.equals("0")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.webdav_title);
            builder.setMessage(R.string.webdav_dialog_webdav_is_unavailable);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            isShow = false;
        }
        return isShow;
    }
    
    /**
     * Checks the local storage, not the device's card: true only when external storage is in the
     * mounted state.
     */
    private boolean isExistSdCard() {
        boolean isExist = false;
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            isExist = true;
        }
        return isExist;
    }

    /**
     * Does nothing when the state dialog was shown. Otherwise pendingPath gets a trailing slash,
     * e.g. "/docs" becomes "/docs/", so the later comparison in onSuccessfulRefresh matches; the
     * operation itself is given the path unchanged.
     */
    private void executeReadRemoteFile(String remotePath) {
        if (!isShowWebDavStateDialog()) {
            if (!remotePath.endsWith("/")) {
                pendingPath = remotePath + "/";
            } else {
                pendingPath = remotePath;
            }
            RemoteOperation refreshOperation = new ReadRemoteFolderOperation(remotePath, initHeaders(OPERATION_READ));
            refreshOperation.execute(mClient, this, mHandler);
            // Shown after the call returns; onRemoteOperationFinish or onTransferProgress
            // dismisses it.
            if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
                mWaitingDialog.show();
            }
        }
    }

    /**
     * Asks for confirmation first and only when local external storage is mounted; otherwise it
     * shows a toast and nothing is transferred.
     */
    private void executeDownloadRemoteFile(final String remotePath) {
        if (isExistSdCard()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.webdav_dialog_download_title);
            builder.setMessage(getString(R.string.webdav_dialog_download_message_isok, remotePath));
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The local target is always the same path under the external storage root,
                    // whatever the remote file is called.
                    String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + DOWNLOAD_FILE;
                    DownloadRemoteFileOperation downloadOperation = new DownloadRemoteFileOperation(remotePath, fileName);
                    // Progress callbacks replace the waiting dialog with the progress dialog in
                    // onTransferProgress.
                    downloadOperation.addDatatransferProgressListener(WebDavListActivity.this);
                    downloadOperation.execute(mClient, WebDavListActivity.this, mHandler);
                    if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
                        mWaitingDialog.show();
                    }
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            Toast.makeText(this, R.string.webdav_toast_no_sd_card, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The result arrives in onSuccessfulCreate, which re-reads the current folder to show the new
     * entry.
     */
    private void executeCreateNewRemoteFile(final String remotePath) {
        RemoteOperation createOperation = new CreateRemoteFolderOperation(remotePath, true, initHeaders(OPERATION_CREATE));
        createOperation.execute(mClient, this, mHandler);
        if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
            mWaitingDialog.show();
        }
    }

    /**
     * On success onSuccessfulDelete re-reads the current folder.
     */
    private void executeDeleteRemoteFile(final String remotePath) {
        RemoteOperation removeOperation = new RemoveRemoteFileOperation(remotePath, initHeaders(OPERATION_DELETE));
        removeOperation.execute(mClient, this, mHandler);
        if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
            mWaitingDialog.show();
        }
    }

    /**
     * mimetype comes from getMimeType and is also sent as the Content-Type header, appended after
     * the common and Authorization headers.
     */
    private void executeUploadRemoteFile(final String sourceFilePath, final String remotePath, String mimetype) {
        List<Header> headers = initHeaders(OPERATION_UPLOAD);
        headers.add(new Header("Content-Type", mimetype));
        RemoteOperation uploadOperation = new UploadRemoteFileOperation(sourceFilePath, remotePath, mimetype, headers);
        ((UploadRemoteFileOperation) uploadOperation).addDatatransferProgressListener(this);
        uploadOperation.execute(mClient, this, mHandler);
        if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
            mWaitingDialog.show();
        }
    }

    /**
     * The single-choice list starts on the last mode picked; only OK sends a request, and
     * cancelling the dialog keeps the changed selectedIndex.
     */
    private void executeShareRemoteFile(final String remotePath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.webdav_shared_mode_title);
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.webdav_shared_mode_list), selectedIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex = which;
                    }
                });
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new local bean, not the field, so the cached management data that holds the
                // credentials stays untouched.
                WebdavManagementXmlBean webdavManagementXmlBean = new WebdavManagementXmlBean();
                WebdavSharedManagementBean webdavSharedManagementBean = new WebdavSharedManagementBean();
                webdavSharedManagementBean.setWebdavSharedEnable("1");
                // Index 0 in the mode list means read-only ("1"); any other index sends "0".
                webdavSharedManagementBean.setWebdavSharedOnlyRead(selectedIndex == 0 ? "1" : "0");
                webdavSharedManagementBean.setWebdavSharedFileName(remotePath);
                webdavManagementXmlBean.setWebdavSharedManagement(webdavSharedManagementBean);
                if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
                    mWaitingDialog.show();
                }
                // The reply comes back to onResponse as model action 1011.
                mApiEntity.shareWebdavRemoteFile(webdavManagementXmlBean, WebDavListActivity.this);
            }
        });
        builder.create().show();
    }

    /**
     * Handles both the management-XML reply and the share reply from mApiEntity.
     */
    @Override
    public void onResponse(BaseEntityModel baseEntityModel) {
        // When the service check fails, the waiting dialog and cached data are cleared and the
        // result code decides the recovery.
        if (!checkServiceResponseIsAlive(baseEntityModel)) {
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
            MCCache.clearData();
            switch (baseEntityModel.getResultCode()) {
            // Codes 5 and 7 trigger a silent re-login; after it the management XML is requested
            // again, which rebuilds the client and re-reads the root.
            case 7:
            case 5:
                executeAutoLogin(true, new AutoLoginCallBack() {
                    @Override
                    public void onLoginSuccessCallBack() {
                        mApiEntity.getWebdavManagementXml(WebDavListActivity.this);
                    }
                });
                break;
            // Code 6 opens the login screen and closes this one.
            case 6:
                Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
                startActivity(intent);
                finish();
            default:
                break;
            }

        } else {
            // Action 1010 is the management XML; it supplies the credentials for the client and
            // starts the first listing of the root.
            if (baseEntityModel.getModelAction() == 1010) {
                if (baseEntityModel instanceof WebdavManagementXmlBean) {
                    webdavManagementXmlBean = (WebdavManagementXmlBean) baseEntityModel;
                    webdavUserName = webdavManagementXmlBean.getWebdavUserManagement().getWebdavAccountManagement()
                            .getWebdavAccountUsername();
                    webdavPassword = webdavManagementXmlBean.getWebdavUserManagement().getWebdavAccountManagement()
                            .getWebdavAccountPassword();
                    Uri serverUri = Uri.parse("http://192.168.1.1");
                    mClient = OwnCloudClientFactory.createOwnCloudClient(serverUri, this, true);
                    mClient.setCredentials(OwnCloudCredentialsFactory.newBasicCredentials(webdavUserName, webdavPassword));
                    executeReadRemoteFile("/");
                }
            } else if (baseEntityModel.getModelAction() == 1011) {
                // Action 1011 is the share reply; the waiting dialog closes for any result, but
                // only code 1 shows the success toast.
                if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                    mWaitingDialog.dismiss();
                }
                if (baseEntityModel.getResultCode() == 1) {
                    Toast.makeText(this, R.string.webdav_toast_share_success, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Called for downloads and uploads. The percentage is computed with long arithmetic,
     * multiplying before dividing: 300 of 1200 bytes gives 100*300/1200 = 25. A total of 0 leaves
     * it at 0 rather than dividing by zero.
     */
    @Override
    public void onTransferProgress(final long progressRate, final long totalTransferredSoFar, final long totalToTransfer, final String fileName) {
        // The progress dialog takes over from the waiting dialog once data starts moving.
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        long pre = 0; 
        if (totalToTransfer > 0) {
            pre = 100 * totalTransferredSoFar / totalToTransfer;
        }

        
        Log.d("gkyue", "progressRate "+pre);
        
        final long percent = pre;
        // Dialog work is posted through mHandler; the progress dialog is created once and reused,
        // and its message is refreshed with the current file name each time.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadDialog == null) {
                    downloadDialog = downloadDialog(WebDavListActivity.this, fileName);
                }
                ((ProgressDialog) downloadDialog).setMessage(getString(R.string.webdav_dialog_download_message, fileName));
                downloadDialog.show();
                ((ProgressDialog) downloadDialog).setProgress((int) percent);
                // Reaching exactly 100 closes the dialog; a failure or a finished download also
                // closes it elsewhere.
                if ((int) percent == 100){
                    downloadDialog.dismiss();
                    
                }
            }
        });

    }

    /**
     * Always closes the waiting dialog first. A failure also closes the progress dialog, shows one
     * generic toast and logs the exception; a success is routed by the operation's class.
     */
    @Override
    public void onRemoteOperationFinish(RemoteOperation operation, RemoteOperationResult result) {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        if (!result.isSuccess()) {
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
            Toast.makeText(this, R.string.webdav_todo_operation_finished_in_fail, Toast.LENGTH_SHORT).show();
            Log.e("gkyue", result.getLogMessage(), result.getException());
        } else if (operation instanceof ReadRemoteFolderOperation) {
            onSuccessfulRefresh((ReadRemoteFolderOperation) operation, result);
        } else if (operation instanceof DownloadRemoteFileOperation) {
            onSuccessfulDownload((DownloadRemoteFileOperation) operation, result);
        } else if (operation instanceof CreateRemoteFolderOperation) {
            onSuccessfulCreate((CreateRemoteFolderOperation) operation, result);
        } else if (operation instanceof RemoveRemoteFileOperation) {
            onSuccessfulDelete((RemoveRemoteFileOperation) operation, result);
        } else if (operation instanceof UploadRemoteFileOperation) {
            onSuccessfulUpload((UploadRemoteFileOperation) operation, result);
        }
    }

    /**
     * Commits the pending path, then keeps every entry except empty paths and the entry equal to
     * the folder itself, which a Depth 1 listing also returns. Reading "/docs/" that yields
     * "/docs/" and "/docs/a.txt" keeps only "/docs/a.txt". A new adapter is set each time and the
     * title shows the path.
     */
    private void onSuccessfulRefresh(ReadRemoteFolderOperation operation, RemoteOperationResult result) {
        currentPath = pendingPath;
        if (remotefiles == null) {
            remotefiles = new ArrayList<RemoteFile>();
        }
        remotefiles.clear();
        for (Object obj : result.getData()) {
            RemoteFile file = (RemoteFile) obj;
            if (file.getRemotePath().length() > 0 && !file.getRemotePath().equals(currentPath)) {
                remotefiles.add((RemoteFile) obj);
            }
        }
        mFilelistView.setAdapter(new ItemsAdapter(this, remotefiles, preparedResource));
        mCustomTitle.setTitleLabel(currentPath);
    }

    /**
     * Posted through mHandler; closes the progress dialog and names the fixed local target in the
     * toast.
     */
    private void onSuccessfulDownload(DownloadRemoteFileOperation operation, RemoteOperationResult result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + DOWNLOAD_FILE;
                String message = getString(R.string.webdav_toast_download_success_title, fileName);
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                Toast.makeText(WebDavListActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Re-reads currentPath so the new folder appears, then confirms with a toast.
     */
    private void onSuccessfulCreate(CreateRemoteFolderOperation operation, RemoteOperationResult result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                executeReadRemoteFile(currentPath);
                Toast.makeText(WebDavListActivity.this, R.string.webdav_toast_mkdir_success, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Re-reads currentPath so the removed entry disappears from the list.
     */
    private void onSuccessfulDelete(RemoveRemoteFileOperation operation, RemoteOperationResult result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                executeReadRemoteFile(currentPath);
                Toast.makeText(WebDavListActivity.this, R.string.webdav_toast_delete_success, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Re-reads currentPath so the uploaded file shows up.
     */
    private void onSuccessfulUpload(UploadRemoteFileOperation operation, RemoteOperationResult result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                executeReadRemoteFile(currentPath);
                Toast.makeText(WebDavListActivity.this, R.string.webdav_toast_upload_success, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        executeBack();
    }

    /**
     * At the root, or with no path, the activity closes. Otherwise it reads the parent folder;
     * currentPath changes only if that read succeeds, so a failed read leaves the user where they
     * were.
     */
    private void executeBack() {
        if (TextUtils.isEmpty(currentPath) || currentPath.equals("/")) {
            finish();
        } else {
            String prePath = FileUtils.getParentPath(currentPath);
            executeReadRemoteFile(prePath);
        }
    }

    /**
     * Horizontal progress dialog that cannot be cancelled by the user, so it closes only through
     * the dismiss calls in the progress, failure and download-success paths. The initial value of
     * 100 is overwritten by the first progress update.
     */
    public Dialog downloadDialog(Context context, String remotePath) {
        ProgressDialog downloadDialog = new ProgressDialog(context);
        downloadDialog.setTitle(R.string.webdav_dialog_download_title);
        downloadDialog.setMessage(getString(R.string.webdav_dialog_download_message, remotePath));
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setProgress(100);
        downloadDialog.setCancelable(false);
        return downloadDialog;
    }

    /**
     * Joins currentPath and the typed name without adding a separator; currentPath already ends in
     * "/", so "/docs/" plus "new" gives "/docs/new".
     */
    private Dialog newFileDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.webdav_file_mkdir_text);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.rename_dialog, null);
        final EditText editText = (EditText) dialogView.findViewById(R.id.rename);
        builder.setView(dialogView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newFileName = editText.getText().toString();
                String remoteFilePath = currentPath + newFileName;
                executeCreateNewRemoteFile(remoteFilePath);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    /**
     * A timestamp of 0 yields an empty string so rows without a date stay blank. Otherwise the
     * pattern follows the system 12/24-hour setting, with a new formatter built on each call.
     */
    private String getModifyDate(long timeStamp) {
        String strRtn = "";
        long timeStamp1 = timeStamp;
        if (timeStamp1 == 0) {
            return strRtn;
        }

        Date d = new Date(timeStamp1);
        SimpleDateFormat sdf = new SimpleDateFormat();

        String strTime = Settings.System.getString(
                WebDavListActivity.this.getContentResolver(), Settings.System.TIME_12_24);
        if (strTime != null && strTime.equals(TIME)) {
            sdf.applyPattern(TIMEFORMAT);
        } else {
            sdf.applyPattern(TIMEFORMATT);
        }

        strRtn = sdf.format(d);
        return strRtn;
    }

    /**
     * Entries whose mime type is "DIR" are opened as folders, with "/" appended so the path
     * matches the normalized pendingPath; anything else goes through the download confirmation.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RemoteFile file = remotefiles.get(position);
        if (file.getMimeType().equals("DIR")) {
            executeReadRemoteFile(file.getRemotePath() + "/");
        } else {
            executeDownloadRemoteFile(file.getRemotePath());
        }
    }

    /**
     * Option 0 deletes the entry and any other option shares it. Returning true consumes the long
     * press so onItemClick does not also fire.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] webdavOptionItems = getResources().getStringArray(R.array.webdav_option_list);
        builder.setItems(webdavOptionItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    RemoteFile remoteFile = remotefiles.get(position);
                    executeDeleteRemoteFile(remoteFile.getRemotePath());
                } else {
                    RemoteFile remoteFile = remotefiles.get(position);
                    executeShareRemoteFile(remoteFile.getRemotePath());
                }
            }
        });
        builder.create().show();
        return true;
    }

    /**
     * Takes the "path" extra, uses the text after the last "/" as the file name and joins it to
     * currentPath, adding "/" only if needed. "/sdcard/a/pic.jpg" picked in "/docs/" uploads to
     * "/docs/pic.jpg".
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_FILE_REQUEST_CODE && resultCode == RESULT_OK) {
            String localPath = data.getStringExtra("path");
            Log.i("gkyue", "------test localPath = " + localPath);
            String fileName;
            // A path without any "/" is used whole as the file name.
            if (localPath.lastIndexOf("/") != -1) {
                fileName = localPath.substring(localPath.lastIndexOf("/") + 1, localPath.length());
            } else {
                fileName = localPath;
            }
            String remotePath;
            if (currentPath.endsWith("/")) {
                remotePath = currentPath + fileName;
            } else {
                remotePath = currentPath + "/" + fileName;
            }
            Log.i("gkyue", "----remote remotePath = " + remotePath);
            String mimetype = getMimeType(localPath);
            executeUploadRemoteFile(localPath, remotePath, mimetype);
        }
    }

    /**
     * Adapter over remotefiles using the view-holder pattern; holder is a shared field that is
     * overwritten on every row bind.
     */
    class ItemsAdapter extends BaseAdapter {
        private Context context;
        private List<RemoteFile> mdata;
        private LayoutInflater mInflater;
        private PreparedResource mPreResource;
        ViewHolder holder = null;
        /**
         * Records the last row view bound for each position.
         */
        private HashMap<Integer, View> mView;

        public ItemsAdapter(Context context, List<RemoteFile> data, PreparedResource preResource) {
            this.context = context;
            mdata = data;
            mInflater = LayoutInflater.from(this.context);
            mPreResource = preResource;
            mView = new HashMap<Integer, View>();
        }

        public int getCount() {
            return mdata.size();
        }

        public Object getItem(int position) {
            return mdata.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return getListViewItem(position, convertView);
        }

        /**
         * Reuses the recycled row when there is one, reading its holder from the tag; otherwise it
         * inflates a row and stores a new holder in the tag. The name shown is the text after the
         * last "/" of the remote path.
         */
        private View getListViewItem(int position, View convertView) {
            View v = convertView;
            String fileName = "";
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.list_view_item_file, null);
                holder.img_head = (ImageView) convertView.findViewById(R.id.paraList_imgHead);
                holder.title = (TextView) convertView.findViewById(R.id.paraList_title);
                holder.size = (TextView) convertView.findViewById(R.id.paraList_size);
                holder.updateTime = (TextView) convertView.findViewById(R.id.paraList_updatetime);
                holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cb_Select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            v = convertView;
            RemoteFile fileItem = mdata.get(position);
            setImageView(holder.img_head, fileItem);
            String path = fileItem.getRemotePath();
            if (path.lastIndexOf("/") != -1) {
                fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
            } else {
                fileName = path;
            }
            // Blank when the entry has no modification time, per getModifyDate.
            holder.updateTime.setText(getModifyDate(fileItem.getModifiedTimestamp()));

            holder.title.setText(fileName);
            holder.title.setPadding(10, 0, 0, 0);
            // Only files show a size; folders get null so a recycled row does not keep an old
            // size.
            if (!fileItem.getMimeType().equals("DIR")) {
                holder.size.setText(Utils.formatDataTraffic(fileItem.getLength()));
            } else {
                holder.size.setText(null);
            }
            // Maps the position to the row view that was just bound.
            mView.put(position, v);
            return convertView;
        }

        /**
         * The icon comes from PreparedResource, keyed by the entry's mime type, so folders ("DIR")
         * and files can get different bitmaps.
         */
        private void setImageView(ImageView iv, RemoteFile fileItem) {
            Bitmap bm = mPreResource.getBitmapForMineType(fileItem.getMimeType());
            iv.setImageBitmap(bm);
        }

        /**
         * Caches the row's child views so they are not looked up again when a row is recycled.
         */
        private final class ViewHolder {
            public ImageView img_head;
            public TextView title;
            public TextView size;
            public TextView updateTime;
            public CheckBox cbSelect;
        }
    }

    /**
     * Returns the text after the last dot, e.g. "pic.jpg" gives "jpg". With no dot, or a dot only
     * at index 0 as in ".bashrc", the whole input is returned.
     */
    private static String getExtension(String urlpath) {
        int i = urlpath.lastIndexOf(".");
        if (i > 0) {
            return urlpath.substring(i + 1);
        }
        return urlpath;
    }

    /**
     * Looks up the extension in the platform MimeTypeMap, which returns null for extensions it
     * does not know.
     */
    public static String getMimeType(String urlpath) {
        String extension = getExtension(urlpath);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String mimetype = mime.getMimeTypeFromExtension(extension);
        return mimetype;
    }
}
