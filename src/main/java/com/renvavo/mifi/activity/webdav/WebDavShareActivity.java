/*
 * Browses a WebDAV share on the device's web server and downloads chosen files to external
 * storage. The share settings come either from shareBean, if it is already set, or from a request
 * through mApiEntity that onResponse answers. onResponse then builds the client and reads the
 * share folder. Every remote operation reports to onRemoteOperationFinish, which sends each
 * success to a handler by operation type: folder reads refill remotefiles and rebind the list,
 * while create, delete and upload successes reread currentPath. Clicking a directory reads it,
 * clicking a file asks for confirmation and downloads it, and onTransferProgress drives a
 * horizontal progress dialog.
 */
package com.renvavo.mifi.activity.webdav;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.ShareResponseBean;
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

public class WebDavShareActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback,
		OnRemoteOperationListener, OnDatatransferProgressListener, AdapterView.OnItemClickListener {

	/**
	 * 24-hour pattern; getModifyDate uses it only when the system TIME_12_24 setting equals TIME.
	 */
	private static final String TIMEFORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * 12-hour pattern with an AM/PM marker, used when the setting is missing or has any value
	 * other than TIME.
	 */
	private static final String TIMEFORMATT = "yyyy-MM-dd hh:mm:ss a";
	private static final String TIME = "24";
	/**
	 * Folder name under the external storage root; it is both the download target and the path
	 * shown in the success toast.
	 */
	private static final String DOWNLOAD_FILE = "mifidownload";
	// Operations' ids
	private static final int OPERATION_READ = 1;
	private static final int OPERATION_CREATE = 2;
	private static final int OPERATION_DELETE = 3;
	private static final int OPERATION_UPLOAD = 4;

	/**
	 * Created in initComplete and passed to every execute call, so the listener callbacks arrive
	 * through it; progress and success handlers also post their dialog and toast work to it.
	 */
	private Handler mHandler;
	/**
	 * Holds the share path, the SD card state and the WebDAV flag; it is null until onResponse
	 * sets it, unless it was already set before initComplete.
	 */
	private ShareResponseBean shareBean;
	private OwnCloudClient mClient;
	private ListView mFilelistView;
	private PreparedResource preparedResource;
	private CustomTitle mCustomTitle;
	/**
	 * Entries of the folder read last, without the folder's own entry. The adapter is given this
	 * same list, so clearing it changes the adapter's data as well.
	 */
	private List<RemoteFile> remotefiles = new ArrayList<RemoteFile>();
	/**
	 * Folder being shown, always ending in '/'. The self-entry filter in onSuccessfulRefresh
	 * depends on that form, and create, delete and upload successes reread this path.
	 */
	private String currentPath;
	/**
	 * Created on the first progress callback and reused for every later download.
	 */
	private Dialog downloadDialog;

	@Override
	protected void initComplete() {
		// Released again in onDestroy.
		preparedResource = new PreparedResource(this);
		mHandler = new Handler();
		// With settings already present the share is read at once; otherwise they are requested
		// and browsing continues in onResponse.
		if (shareBean != null) {
			mClient = OwnCloudClientFactory.createOwnCloudClient(Uri.parse("http://192.168.1.1"), this, true);
			// Basic credentials with a null user name and a null password.
			mClient.setCredentials(OwnCloudCredentialsFactory.newBasicCredentials(null, null));
			executeReadRemoteFile(shareBean.getWeb_shared_file_path());
		} else {
			mApiEntity.getShareWebdavManagementXml(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		preparedResource.recycle();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.webdav_share_file);
		mCustomTitle = (CustomTitle) findViewById(R.id.custom_title);
		mFilelistView = (ListView) findViewById(R.id.webdavlist);
		mFilelistView.setOnItemClickListener(this);
	}

	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		// Only a response with action code 1014 that is a ShareResponseBean starts browsing; every
		// other response is ignored.
		if (baseEntityModel.getModelAction() == 1014) {
			if (baseEntityModel instanceof ShareResponseBean) {
				shareBean = (ShareResponseBean) baseEntityModel;
				mClient = OwnCloudClientFactory.createOwnCloudClient(Uri.parse("http://192.168.1.1"),
						this, true);
				mClient.setCredentials(OwnCloudCredentialsFactory.newBasicCredentials(null, null));
				executeReadRemoteFile(shareBean.getWeb_shared_file_path());
			}
		}
	}

	/**
	 * Adds a trailing '/' if one is missing, so "/share" becomes "/share/" and "/share/" stays as
	 * it is. It stores the result in currentPath and starts the asynchronous read, which finishes
	 * in onRemoteOperationFinish. If isShowWebDavStateDialog shows an alert, nothing is read and
	 * currentPath stays unchanged.
	 */
	private void executeReadRemoteFile(String remotePath) {
		if (!isShowWebDavStateDialog()) {
			if (!remotePath.endsWith("/")) {
				currentPath = remotePath + "/";
			} else {
				currentPath = remotePath;
			}
			Log.i("gkyue", "-----remotePath = " + remotePath);
			ReadRemoteFolderOperation refreshOperation = new ReadRemoteFolderOperation(currentPath, initHeaders(OPERATION_READ));
			refreshOperation.execute(mClient, this, mHandler);
			// The waiting dialog stays up until onRemoteOperationFinish or the first progress
			// callback dismisses it.
			if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
				mWaitingDialog.show();
			}
		}

	}
	
	/**
	 * When external storage is mounted, asks for confirmation and downloads into the DOWNLOAD_FILE
	 * folder. Progress arrives in onTransferProgress and completion in onRemoteOperationFinish.
	 * Without mounted storage, only a toast is shown.
	 */
	private void executeDownloadRemoteFile(final String remotePath) {
		if (isExistSdCard()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.webdav_dialog_download_title);
			builder.setMessage(getString(R.string.webdav_dialog_download_message_isok, remotePath));
			builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					String pathExternal = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
							+ DOWNLOAD_FILE;
					DownloadRemoteFileOperation downloadOperation = new DownloadRemoteFileOperation(remotePath,
							pathExternal);
					// Registers the activity so onTransferProgress receives this download's
					// progress.
					downloadOperation.addDatatransferProgressListener(WebDavShareActivity.this);
					downloadOperation.execute(mClient, WebDavShareActivity.this, mHandler);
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
	
	//是否存在SDCard
	private boolean isExistSdCard() {
		String status = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; read-only and every other state return false.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true when it has shown a blocking alert, and the caller must then stop. The SD state
	 * is checked first, so when both values are "0" only the no-SD-card message appears. It
	 * returns false only when neither value is "0". shareBean and both of its fields must be
	 * non-null, since they are dereferenced directly.
	 */
	private boolean isShowWebDavStateDialog() {
		boolean isShown = true;
		String sdState = shareBean.getSd_state();
		String webdavEnable = shareBean.getWebdav_enable();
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
		} else if (webdavEnable.equals("0")) {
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
			isShown = false;
		}
		return isShown;
	}

	/**
	 * Builds a new list of the same fixed request headers on each call, in the form of a browser
	 * AJAX request that carries the locale cookie and a referer.
	 */
	private List<Header> initHeaders(int type) {
		List<Header> list = new ArrayList<Header>();

		list.add(new Header("Accept", "*/*"));
		list.add(new Header("Accept-Encoding", "gzip, deflate"));
		list.add(new Header("Accept-Language", "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3"));
		list.add(new Header("X-Requested-With", "XMLHttpRequest"));
		list.add(new Header("Cookie", "locale=en; platform=mifi"));
		list.add(new Header("Referer", "http://192.168.1.1/index.html"));
		list.add(new Header("Pragma", "no-cache"));
		return list;
	}

	/**
	 * Dismisses the waiting dialog because data has started to flow. The percent multiplies before
	 * dividing, so 1,500 of 3,000 bytes gives 100*1500/3000 = 50; dividing first would give 0. A
	 * total of zero or less yields 0, which avoids a division by zero. The dialog work is posted
	 * to mHandler.
	 */
	@Override
	public void onTransferProgress(long progressRate, long totalTransferredSoFar, long totalToTransfer,
			final String fileName) {
		if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}
		
		long percentage = (totalToTransfer > 0) ? (100 * totalTransferredSoFar / totalToTransfer)
                : 0;
		Log.d("gkyue", "progressRate " + percentage);
		final long progressPercent = percentage;
		mHandler.post(new Runnable() {
			public void run() {
				// The dialog is built once with the first file's name; later calls only update its
				// message and progress.
				if (downloadDialog == null) {
					downloadDialog = downloadDialog(WebDavShareActivity.this, fileName);
				}
				((ProgressDialog) downloadDialog).setMessage(getString(R.string.webdav_dialog_download_message, fileName));
				downloadDialog.show();
				((ProgressDialog) downloadDialog).setProgress((int) progressPercent);
				// The dialog closes exactly at 100, and onSuccessfulDownload dismisses it again in
				// case that value is never reported.
				if ((int) progressPercent == 100) {
					downloadDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Dismisses the waiting dialog in every case. A failure closes any download dialog, shows a
	 * toast and logs the exception. A success is sent to the handler that matches the operation's
	 * class, and other classes are ignored.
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
		} else {
			if (operation instanceof ReadRemoteFolderOperation) {
				onSuccessfulRefresh((ReadRemoteFolderOperation) operation, result);
			} else if (operation instanceof DownloadRemoteFileOperation) {
				onSuccessfulDownload((DownloadRemoteFileOperation) operation, result);
			} else if (operation instanceof CreateRemoteFolderOperation) {
				onSuccessfulCreate((CreateRemoteFolderOperation) operation, result);
			}  else if (operation instanceof RemoveRemoteFileOperation) {
                onSuccessfulDelete((RemoveRemoteFileOperation)operation, result);
            } else if (operation instanceof UploadRemoteFileOperation) {
                onSuccessfulUpload((UploadRemoteFileOperation)operation, result);
            } 
		}
	}

	/**
	 * Clears and refills remotefiles, skipping entries with an empty path and the entry for
	 * currentPath itself. Reading "/share/" returns "/share/" and "/share/a.txt", and only a.txt
	 * is listed. A new adapter is set each time, and the title shows currentPath.
	 */
	private void onSuccessfulRefresh(ReadRemoteFolderOperation operation, RemoteOperationResult result) {

		if (remotefiles == null) {
			remotefiles = new ArrayList<RemoteFile>();
		}
		remotefiles.clear();
		for (Object obj : result.getData()) {
			RemoteFile file = (RemoteFile) obj;
			// The comparison is exact, which is why currentPath always ends in '/'.
			if (file.getRemotePath().length() > 0 && !file.getRemotePath().equals(currentPath)) {
				remotefiles.add((RemoteFile) obj);
			}
		}
		mFilelistView.setAdapter(new ItemsAdapter(this, remotefiles, preparedResource));
		mCustomTitle.setTitleLabel(currentPath);
	}
	
    /**
     * Tells the user the download folder's full path and closes the progress dialog if it exists.
     */
    private void onSuccessfulDownload(DownloadRemoteFileOperation operation, RemoteOperationResult result) {
    	mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				String pathExternal = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
						+ DOWNLOAD_FILE;
				String msg = getString(R.string.webdav_toast_download_success_title, pathExternal);
				if (downloadDialog != null) {
					downloadDialog.dismiss();
				}
				Toast.makeText(WebDavShareActivity.this, msg, Toast.LENGTH_LONG).show();
			}
		});
    }
    
    /**
     * Rereads the current folder so the new folder appears, then confirms with a toast.
     */
    private void onSuccessfulCreate(CreateRemoteFolderOperation operation, RemoteOperationResult result) {
        mHandler.post(new Runnable() {
            public void run() {
                executeReadRemoteFile(currentPath);
                Toast.makeText(WebDavShareActivity.this, R.string.webdav_toast_mkdir_success, Toast.LENGTH_LONG).show();
            }
        });
    }
    
    /**
     * Rereads the current folder so the removed entry disappears from the list.
     */
    private void onSuccessfulDelete(RemoveRemoteFileOperation operation, RemoteOperationResult result) {
        mHandler.post(new Runnable() {
            public void run() {
                executeReadRemoteFile(currentPath);
                Toast.makeText(WebDavShareActivity.this, R.string.webdav_toast_delete_success, Toast.LENGTH_LONG).show();
            }
        });
        
    }
    
    /**
     * Rereads the current folder so the uploaded file is listed.
     */
    private void onSuccessfulUpload(UploadRemoteFileOperation operation, RemoteOperationResult result) {
        mHandler.post(new Runnable() {
            public void run() {
                executeReadRemoteFile(currentPath);
                Toast.makeText(WebDavShareActivity.this, R.string.webdav_toast_upload_success, Toast.LENGTH_LONG).show();
            }
        });
    }

	/**
	 * The dialog cannot be cancelled, so it closes only through the dismiss calls at 100 percent,
	 * on download success or on a failed operation.
	 */
	public Dialog downloadDialog(Context context, String remotePath) {
		// Built with the horizontal style so that setProgress in onTransferProgress shows a bar.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(R.string.webdav_dialog_download_title);
		dialog.setMessage(getString(R.string.webdav_dialog_download_message, remotePath));
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setProgress(100);
		dialog.setCancelable(false);
		return dialog;
	}
	
    /**
     * Returns an empty string for a zero timestamp. Otherwise it formats the time in milliseconds
     * with the system 12/24-hour setting: "24" selects HH with no marker, and anything else
     * selects hh with AM/PM. A new formatter is created on each call.
     */
    private String getModifyDate(long creationTimestamp) {
        long lastModifyDate = creationTimestamp;
        
        if (lastModifyDate == 0) {
            
            return "";
            
        } else {
            Date modifyDate = new Date(lastModifyDate);
            
            SimpleDateFormat simpleDate = new SimpleDateFormat();
            // Use the system 12/24-hour setting to pick the pattern
            String strTime = android.provider.Settings.System.getString(
                    getContentResolver(), Settings.System.TIME_12_24);
            if (strTime != null && strTime.equals(TIME)) {
                simpleDate.applyPattern(TIMEFORMAT);
            } else {
                simpleDate.applyPattern(TIMEFORMATT);
            }
         
            return simpleDate.format(modifyDate);
            
        }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final RemoteFile file = remotefiles.get(position);
		if (file.getMimeType().equals("DIR")) {
			executeReadRemoteFile(file.getRemotePath() + "/");
		} else {
            executeDownloadRemoteFile(file.getRemotePath());
		}
	}

    /**
     * Adapter over the entries of the current folder. It reuses recycled rows through a ViewHolder
     * stored in each row's tag.
     */
    class ItemsAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater mInflater;
        private List<RemoteFile> mdata;
        private PreparedResource mPreResource;
        private HashMap<Integer, View> mView;
        /**
         * Shared field that each getView call reassigns, so it only means something during that
         * call.
         */
        ViewHolder holder = null;

        /**
         * Keeps the list passed in rather than a copy, so changes to remotefiles show through this
         * adapter.
         */
        public ItemsAdapter(Context context, List<RemoteFile> data, PreparedResource res) {
            this.context = context;
            mdata = data;
            mInflater = LayoutInflater.from(this.context);
            mPreResource = res;
            mView = new HashMap<Integer, View>();
        }

        @Override
        public int getCount() {
            return mdata.size();
        }

        @Override
        public Object getItem(int position) {
            return mdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = getListViewItem(position, convertView);
            return convertView;
        }

        /**
         * Inflates the row and caches its views in a new holder when no recycled row is given;
         * otherwise it takes the holder from the tag. Every field is then set for the current
         * position, so a recycled row shows nothing from its previous item.
         */
        private View getListViewItem(int position, View convertView) {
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
            View view = convertView;

            RemoteFile fileItem = mdata.get(position);
            setImageView(holder.img_head, fileItem);

            String remotePath = fileItem.getRemotePath();
            String fileName = remotePath;
            // The name is the text after the last '/', so "/share/docs/a.txt" shows "a.txt". A
            // path with no '/' is shown whole, and a path that ends in '/' gives an empty name.
            if (remotePath.lastIndexOf("/") != -1) {
                fileName = remotePath.substring(remotePath.lastIndexOf("/") + 1, remotePath.length());
            }
            holder.updateTime.setText(getModifyDate(fileItem.getModifiedTimestamp()));
            holder.title.setText(fileName);
            holder.title.setPadding(10, 0, 0, 0);
            // Only files show a formatted length; directories get empty size text so a recycled
            // row does not keep an earlier file's size.
            if (!fileItem.getMimeType().equals("DIR")) {
                holder.size.setText(Utils.formatDataTraffic(fileItem.getLength()));
            } else {
                holder.size.setText(null);
            }
            mView.put(position, view);
            return convertView;
        }

        /**
         * Picks the icon for the entry's mime type from the shared PreparedResource.
         */
        private void setImageView(ImageView iv, RemoteFile fileItem) {
            String type = fileItem.getMimeType();
            Bitmap bm = mPreResource.getBitmapForMineType(type);
            iv.setImageBitmap(bm);
        }

        /**
         * Cached child views of one row, stored as the row's tag.
         */
        private final class ViewHolder {
            public ImageView img_head;
            public TextView title;
            public TextView size;
            public TextView updateTime;
            public CheckBox cbSelect;
        }
    }
}
