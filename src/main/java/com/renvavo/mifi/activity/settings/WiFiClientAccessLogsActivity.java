/*
 * Shows the device's log of wireless client connections (MAC address, connect time, disconnect
 * time) under the last login time, and lets a row be deleted after a confirmation. Loads are sent
 * from initComplete, from onResume, and from a handler that repeats every minute while the screen
 * is resumed. Deletes are sent from the confirm dialog. Every reply, load or delete, reaches
 * onResponse, which replaces the shared mList and redraws. The inner adapter reads mList directly,
 * and selectPosition carries the row chosen for deletion from that row's icon to the dialog's OK
 * button.
 */
package com.renvavo.mifi.activity.settings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.DetailedLogBean;
import com.renvavo.mifi.newmodel.DetailedLogConTimeListBean;
import com.renvavo.mifi.newmodel.DetailedLogConTimeListItemBean;
import com.renvavo.mifi.newmodel.DetailedLogXmlBean;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import speedup.id.R;

public class WiFiClientAccessLogsActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback {
	/**
	 * Refresh period: 60 * 1000 = 60000 ms, one minute.
	 */
	private static final int DELAY_REFRESH_TIME = 60 * 1000;
	private static final int MSG_REFRESH = 1;
	private ListView mListView;
	public ProgressDialog mProgressDialog;
	public AlertDialog mConfirmDeleteDialog;
	private TextView mLastLoginTimeTextView;
	private TextView mEmptyTextView;
	private List<DetailedLogConTimeListItemBean> mList;
	private int selectPosition;
	public DetailedLogsAdapter mAdapter;

	@Override
	protected void initView() {
		setContentView(R.layout.wifi_client_access_logs_layout);
		mLastLoginTimeTextView = (TextView) findViewById(R.id.wifi_last_login_time_tv);
		mListView = (ListView) findViewById(R.id.wifi_access_logs_list);
		mEmptyTextView = (TextView) findViewById(R.id.empty_wifi_access_logs_tv);
		addHeaderForListView();
		mAdapter = new DetailedLogsAdapter(this);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * Uses the row layout itself as a column header, filled with label strings and with the delete
	 * icon kept invisible so the header lines up with the data rows. It is called before
	 * setAdapter, which older Android versions require for header views.
	 */
	public void addHeaderForListView() {
		View rootView = LayoutInflater.from(this).inflate(R.layout.wifi_client_access_logs_item, null);
		TextView macAddrTextView = (TextView) rootView.findViewById(R.id.mac_address_tv);
		TextView connTimedTextView = (TextView) rootView.findViewById(R.id.conn_time_tv);
		TextView disconnTimeTextView = (TextView) rootView.findViewById(R.id.disconn_time_tv);
		ImageView deleteLogImage = (ImageView) rootView.findViewById(R.id.delete_log_image);
		macAddrTextView.setText(R.string.client_access_mac_address_lable);
		connTimedTextView.setText(R.string.client_access_conn_time_label);
		disconnTimeTextView.setText(R.string.client_access_disconn_time_label);
		deleteLogImage.setVisibility(View.INVISIBLE);
		mListView.addHeaderView(rootView);
	}

	/**
	 * Closes the delete prompt first, then shows one reused, non-cancelable ProgressDialog with a
	 * freshly inflated view holding the hint. The custom view is set after show() so it replaces
	 * the layout the dialog builds when it is shown.
	 */
	public void showProgressDialog(String hint) {
		dismissConfirmDeleteDialog();
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		View view = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null);
		TextView message = (TextView) view.findViewById(R.id.progress_message);
		message.setText(hint);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.show();
		mProgressDialog.setContentView(view);
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * The prompt is built once and reused. Its OK button reads selectPosition at click time, so it
	 * deletes whichever row was chosen last, sent as a decimal string.
	 */
	public void showConfirmDeleteDialog() {
		if (mConfirmDeleteDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(android.R.string.dialog_alert_title).setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(getString(R.string.confirm_delete_access_log))
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							deleteAccessLogs(String.valueOf(selectPosition));
						}
					}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							arg0.dismiss();
						}
					});
			mConfirmDeleteDialog = builder.create();
		}
		mConfirmDeleteDialog.show();
	}

	public void dismissConfirmDeleteDialog() {
		if (mConfirmDeleteDialog != null && mConfirmDeleteDialog.isShowing()) {
			mConfirmDeleteDialog.dismiss();
		}
	}

	@Override
	protected void initComplete() {
		getAccessLogs();
	}

	/**
	 * Every load shows the progress dialog, and onResponse dismisses it first, whatever the reply.
	 */
	public void getAccessLogs() {
		showProgressDialog(getString(R.string.update_logs));
		mApiEntity.getWiFiClientAccessLogs(this);
	}

	public void deleteAccessLogs(String position) {
		showProgressDialog(getString(R.string.please_waiting));
		mApiEntity.deleteWiFiClientAccessLog(this, position);
	}

	/**
	 * A dead session dismisses the waiting dialog and clears the cache. Result code 7 or 5 logs in
	 * again and reloads the list on success, and 6 opens the login screen and closes this one. A
	 * live reply counts as a success only when it is a DetailedLogXmlBean with result code 1.
	 * Model action 300401 marks a load reply and 300402 a delete reply, and a successful delete
	 * reply is read for the log list just as a load is.
	 */
	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		dismissProgressDialog();
		if (!checkServiceResponseIsAlive(baseEntityModel)) {
			if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}

			MCCache.clearData();
			int resultCode = baseEntityModel.getResultCode();
			if (resultCode == 7 || resultCode == 5) {
				// 重新获取sesssionID
				executeAutoLogin(true, new AutoLoginCallBack() {
					@Override
					public void onLoginSuccessCallBack() {
						getAccessLogs();
					}
				});
			} else if (resultCode == 6) {
				Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent);
				finish();
			}
		} else {
			int resultcode = baseEntityModel.getResultCode();
			int type = baseEntityModel.getModelAction();
			if (baseEntityModel instanceof DetailedLogXmlBean) {
				if (resultcode == 1) {
					if (type == 300401) {
						Toast.makeText(this, getString(R.string.load_data_success), Toast.LENGTH_SHORT).show();
					} else if (type == 300402) {
						Toast.makeText(this, getString(R.string.delete_access_log_success), Toast.LENGTH_SHORT).show();
					}
					DetailedLogXmlBean bean = (DetailedLogXmlBean) baseEntityModel;
					DetailedLogBean detailedLogBean = bean.getDetailedLog();
					// A null link anywhere in the bean chain leaves mList null, which updateView
					// shows as the empty state. A missing login time gives an empty string,
					// because getFormatDateStr2 returns "" for null or empty input.
					String lastTime = "";
					if (detailedLogBean != null) {
						lastTime = detailedLogBean.getLoginTime();
						DetailedLogConTimeListBean conTimelist = detailedLogBean.getConTimeList();
						if (conTimelist != null) {
							mList = conTimelist.getConTimeListItem();
						} else {
							mList = null;
						}
					} else {
						mList = null;
					}
					updateView();
					updateLastLoginTime(getFormatDateStr2(lastTime));
				} else {
					if (type == 300401) {
						Toast.makeText(this, getString(R.string.load_data_failure), Toast.LENGTH_SHORT).show();
					} else if (type == 300402) {
						Toast.makeText(this, getString(R.string.delete_access_log_failure), Toast.LENGTH_SHORT).show();
					}
					// A failed reply clears the list instead of keeping the previous rows.
					mList = null;
					updateView();
					updateLastLoginTime("");
				}
			} else {
				if (type == 300401) {
					Toast.makeText(this, getString(R.string.load_data_failure), Toast.LENGTH_SHORT).show();
				} else if (type == 300402) {
					Toast.makeText(this, getString(R.string.delete_access_log_failure), Toast.LENGTH_SHORT).show();
				}
				mList = null;
				updateView();
				updateLastLoginTime("");
			}
		}
	}

	/**
	 * A null or empty list hides the whole ListView, header row included, and shows the empty
	 * text. The adapter is only notified when there are rows, and in that case the hints from the
	 * base class are cleared first.
	 */
	public void updateView() {
		if (mList == null || mList.size() == 0) {
			mListView.setVisibility(View.GONE);
			mEmptyTextView.setVisibility(View.VISIBLE);
		} else {
			setNoLoginHint(false);
			setNoConnHint(false);
			hideFloatHint();
			mListView.setVisibility(View.VISIBLE);
			mEmptyTextView.setVisibility(View.GONE);
			mAdapter.notifyDataSetChanged();
		}
	}

	public void updateLastLoginTime(String lastTime) {
		mLastLoginTimeTextView.setText(getString(R.string.last_login_time_label, lastTime));
	}

	@Override
	protected void onResume() {
		super.onResume();
		getAccessLogs();
		if(hadLogin()){
			mRefreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, DELAY_REFRESH_TIME);
		}
	}

	/**
	 * Each tick removes any queued refresh and posts the next one before loading, so at most one
	 * refresh stays queued. onPause removes it, and onResume posts it again only when logged in.
	 */
	private Handler mRefreshHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_REFRESH) {
				mRefreshHandler.removeMessages(MSG_REFRESH);
				mRefreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, DELAY_REFRESH_TIME);
				getAccessLogs();
			}
		};
	};

	
	@Override
	protected void onPause() {
		super.onPause();
		mRefreshHandler.removeMessages(MSG_REFRESH);
	}
	
	@Override
	protected void onDestroy() {
		dismissProgressDialog();
		dismissConfirmDeleteDialog();
		super.onDestroy();
	}

	/**
	 * Turns "yyyy MM dd HH:mm:ss" into "yyyy/MM/dd", a newline, then "HH:mm:ss" for the two-line
	 * row cells. Null or empty input returns "", and text in another form is returned as it is.
	 */
	@SuppressLint("SimpleDateFormat")
	public String getFormatDateStr(String date) {
		String resultDate = "";
		if (!TextUtils.isEmpty(date)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			// Parsing with a ParsePosition returns null instead of throwing when the text does not
			// start in the expected pattern, and such input is then returned unchanged.
			Date strtodate = sdf.parse(date, pos);
			if (strtodate == null) {
				return date;
			}

			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy/MM/dd");
			String dateString1 = formatter1.format(strtodate);
			SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm:ss");
			String dateString2 = formatter2.format(strtodate);

			resultDate = dateString1 + "\n" + dateString2;
		}
		return resultDate;
	}

	/**
	 * Same parsing as getFormatDateStr, but date and time are joined by a space for the
	 * single-line last-login label, so yyyy MM dd HH:mm:ss becomes yyyy/MM/dd HH:mm:ss. Null or
	 * empty input gives "", and unparsable text comes back as is.
	 */
	@SuppressLint("SimpleDateFormat")
	public String getFormatDateStr2(String date) {
		String resultDate = "";
		if (!TextUtils.isEmpty(date)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date strtodate = sdf.parse(date, pos);
			if (strtodate == null) {
				return date;
			}

			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy/MM/dd");
			String dateString1 = formatter1.format(strtodate);
			SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm:ss");
			String dateString2 = formatter2.format(strtodate);

			resultDate = dateString1 + " " + dateString2;
		}
		return resultDate;
	}

	/**
	 * Holds the four views of a row so a recycled row skips the findViewById lookups.
	 */
	public class ViewHolder {
		public TextView macAddrTextView;
		public TextView connTimedTextView;
		public TextView disconnTimeTextView;
		public ImageView deleteLogImage;
	}

	public class DetailedLogsAdapter extends BaseAdapter {
		private Context mContext;

		public DetailedLogsAdapter(Context context) {
			mContext = context;
		}

		/**
		 * A null list counts as zero rows, so the adapter can be attached before the first reply
		 * arrives.
		 */
		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			ViewHolder holder = null;
			if (v == null) {
				holder = new ViewHolder();
				v = LayoutInflater.from(mContext).inflate(R.layout.wifi_client_access_logs_item, null);
				holder.macAddrTextView = (TextView) v.findViewById(R.id.mac_address_tv);
				holder.connTimedTextView = (TextView) v.findViewById(R.id.conn_time_tv);
				holder.disconnTimeTextView = (TextView) v.findViewById(R.id.disconn_time_tv);
				holder.deleteLogImage = (ImageView) v.findViewById(R.id.delete_log_image);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			DetailedLogConTimeListItemBean bean = mList.get(position);
			holder.macAddrTextView.setText(bean.getWifimac());
			holder.connTimedTextView.setText(getFormatDateStr(bean.getConTime()));
			holder.disconnTimeTextView.setText(getFormatDateStr(bean.getDisconTime()));

			// The icon keeps its row position in its tag, read back at click time. This position
			// counts from the first log entry, not from the header row, since ListView passes
			// getView positions within the adapter.
			holder.deleteLogImage.setTag(position);
			holder.deleteLogImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int nPos = Integer.parseInt(v.getTag().toString());
					selectPosition = nPos;
					showConfirmDeleteDialog();
				}
			});
			return v;
		}
	}
}
