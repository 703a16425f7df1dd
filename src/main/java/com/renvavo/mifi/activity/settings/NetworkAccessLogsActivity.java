/*
 * Shows the PDP detailed access logs in a list, with a header row of column labels and a
 * last-login-time line, and lets the user delete one entry by its row index. Each fetch or delete
 * goes through mApiEntity with this activity as the callback, so every result arrives in
 * onResponse. onResponse hides the progress dialog, stores the returned rows in
 * mPdpDetailedLogsList and calls updateView. The adapter reads that shared list directly, so the
 * field must be replaced before notifyDataSetChanged runs. While the screen is resumed and
 * hadLogin() was true at resume, a Handler message fetches the logs again every minute until
 * onPause removes it.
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
import com.renvavo.mifi.newmodel.DetailedLogPdpListBean;
import com.renvavo.mifi.newmodel.DetailedLogPdpListItemBean;
import com.renvavo.mifi.newmodel.DetailedLogXmlBean;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import speedup.id.R;

/**
 * Detailed logs information
 */
public class NetworkAccessLogsActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback {
    private TextView mLastLoginTimeTextView;
    private ListView mAccessLogsListView;
    private TextView mEmptyTextView;
    /**
     * Rows from the latest handled fetch or delete response. It is null when the response had no
     * detailed log or no PDP list, and the adapter and updateView both treat null as empty.
     */
    private List<DetailedLogPdpListItemBean> mPdpDetailedLogsList;
    public PdpDetailedLogsAdapter mAdapter;
    /**
     * One progress dialog is reused by every showProgressDialog call. It is not cancelable, so it
     * stays up until onResponse or onDestroy dismisses it.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Built once on first use and then reused. Its OK handler reads selectPosition when it is
     * clicked, not when it is built, so it deletes the row whose icon was tapped last.
     */
    public AlertDialog mConfirmDeleteDialog;
    /**
     * Zero-based adapter position of the row whose delete icon was tapped last. The ListView
     * header is not counted because the adapter only sees data rows. This value is sent as the
     * delete index; for example, the third data row sends "2".
     */
    private int selectPosition;

    private static final int MSG_REFRESH = 0x1;
    private static final int DELAY_REFRESH_TIME = 1000 * 60;// 1 minute
    /**
     * Drives the periodic refresh. Each MSG_REFRESH schedules the next one 60000 ms ahead before
     * fetching, so the loop keeps running until onPause removes the pending message.
     */
    private Handler mRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_REFRESH) {
                // Any queued copy is removed first, so at most one refresh is ever pending, even
                // if onResume also scheduled one.
                mRefreshHandler.removeMessages(MSG_REFRESH);
                mRefreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, DELAY_REFRESH_TIME);
                // refresh data
                getPdpDetailedLogs();
            }
        }
    };

    /**
     * Display progress dialog
     * 
     */
    public void showProgressDialog(String message) {
        // The dialog is created lazily and then reused, so later calls only swap in a new message
        // view and show it again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }

        View view = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null);
        TextView progrerssMessage = (TextView)view.findViewById(R.id.progress_message);
        progrerssMessage.setText(message);

        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.show();
        // The custom view is set after show(), so the dialog's own layout, built when it is first
        // shown, does not replace it.
        mProgressDialog.setContentView(view);
    }

    /**
     * Hide progress dialog.
     * 
     */
    public void dismissProgressDialog() {
        // Checking both conditions lets this run before any dialog exists or after it was already
        // dismissed, as onDestroy relies on.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Fetches the logs once setup finishes; the result is handled in onResponse.
     */
    @Override
    protected void initComplete() {
        // Get pdp detailed logs information
        getPdpDetailedLogs();
    }

    @Override
    protected void initView() {
        // The header row is added before setAdapter. The adapter starts with zero rows because
        // mPdpDetailedLogsList is still null here.
        setContentView(R.layout.network_access_logs_layout);
        mAccessLogsListView = (ListView)findViewById(R.id.access_logs_list);
        mEmptyTextView = (TextView)findViewById(R.id.empty_access_logs_tv);
        mLastLoginTimeTextView = (TextView)findViewById(R.id.last_login_time_tv);
        addHeaderForListView();
        mAdapter = new PdpDetailedLogsAdapter(this);
        mAccessLogsListView.setAdapter(mAdapter);
    }

    /**
     * Get PDP detailed log information data
     * 
     */
    public void getPdpDetailedLogs() {
        // Every fetch shows the blocking progress dialog, and onResponse hides it whatever the
        // outcome.
        showProgressDialog(getString(R.string.update_logs));
        mApiEntity.getPdpDetailedLogs(this);
    }

    /**
     * Delete PDP detailed log
     * 
     * @param bean
     */
    public void deletePdpDetailedLogs(DetailedLogXmlBean bean) {
        showProgressDialog(getString(R.string.please_waiting));
        // The bean carries only the delete index. The response is handled in the 300403 branch of
        // onResponse.
        mApiEntity.deletePdpDetailedLogs(bean, this);
    }

    /**
     * Display listview header view data
     * 
     */
    public void addHeaderForListView() {
        // Get listview header view object
        View headerView = LayoutInflater.from(this).inflate(R.layout.network_access_logs_item, null);
        // The header inflates the same row layout as the adapter, so each label sits above the
        // column of its field. The header's delete icon gets no click listener.
        TextView pdpNameTextView = (TextView)headerView.findViewById(R.id.pdpname_tv);
        TextView cidTextView = (TextView)headerView.findViewById(R.id.cid_tv);
        TextView startTimeTextView = (TextView)headerView.findViewById(R.id.starttime_tv);
        TextView endTimeTextView = (TextView)headerView.findViewById(R.id.endtime_tv);
        TextView ipTypeTextView = (TextView)headerView.findViewById(R.id.iptype_tv);
        TextView ipV4TextView = (TextView)headerView.findViewById(R.id.ipv4_tv);
        TextView ipV6TextView = (TextView)headerView.findViewById(R.id.ipv6_tv);
        // display text information for header view
        pdpNameTextView.setText(R.string.access_pdp_name_label);
        cidTextView.setText(R.string.access_cid_label);
        startTimeTextView.setText(R.string.access_start_time_label);
        endTimeTextView.setText(R.string.access_endt_time_label);
        ipTypeTextView.setText(R.string.access_ip_type_label);
        ipV4TextView.setText(R.string.access_ipv4_label);
        ipV6TextView.setText(R.string.access_ipv6_label);

        // Add listview header view object.
        mAccessLogsListView.addHeaderView(headerView);
    }

    /**
     * Update last login time for ui.
     * 
     * @param lastLoginTime
     */
    public void updateLastLoginTime(String lastLoginTime) {
        // The label resource is a format string. Failed loads pass "", so the label then shows no
        // time.
        mLastLoginTimeTextView.setText(getString(R.string.last_login_time_label, lastLoginTime));
    }

    /**
     * Update view controls for ui
     * 
     */
    public void updateView() {
        // The not-logged-in, no-connection and floating hints are cleared first, because this only
        // runs after a response passed the alive check.
        setNoLoginHint(false);
        setNoConnHint(false);
        hideFloatHint();
        // A null or empty list hides the ListView and shows the empty text instead. The adapter is
        // only notified when there are rows to draw.
        if (mPdpDetailedLogsList == null || mPdpDetailedLogsList.size() == 0) {
            mAccessLogsListView.setVisibility(View.GONE);
            mEmptyTextView.setVisibility(View.VISIBLE);
        } else {
            // Display data list view
            mAccessLogsListView.setVisibility(View.VISIBLE);
            mEmptyTextView.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        // Fetches on every resume, but starts the one-minute refresh only when hadLogin() is true.
        // Otherwise this single fetch is all that runs.
        super.onResume();
        //Refresh data
        getPdpDetailedLogs();
        //If log on.
        if (hadLogin()) {
            //send refresh msg.
            mRefreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, DELAY_REFRESH_TIME);
        }
    }

    @Override
    protected void onPause() {
        // Removing MSG_REFRESH stops the refresh loop, so nothing is fetched while the screen is
        // paused; onResume starts it again.
        super.onPause();
        //Remove all refresh message in the message queue.
        mRefreshHandler.removeMessages(MSG_REFRESH);
    }

    @Override
    public void onResponse(BaseEntityModel baseEntityModel) {
        // dismiss progress dialog
        dismissProgressDialog();
        // A response that fails the alive check clears MCCache and then branches on its result
        // code. Code 7 or 5 runs auto-login, which refetches the logs on success, not a pending
        // delete. Code 6 opens the login screen and finishes this one. Any other code only closes
        // the dialogs and clears the cache.
        if (!checkServiceResponseIsAlive(baseEntityModel)) {
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
            // Clear cache data
            MCCache.clearData();
            // Judgment status code
            int resultCode = baseEntityModel.getResultCode();
            if (resultCode == 7
                    || resultCode == 5) {
                executeAutoLogin(true, new AutoLoginCallBack() {

                    @Override
                    public void onLoginSuccessCallBack() {
                        getPdpDetailedLogs();
                    }
                });
            } else if (resultCode == 6) {
                // Finishing after startActivity takes this screen off the back stack, so leaving
                // the login screen does not return here.
                Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
                startActivity(intent);
                finish();
            }

        } else {
            // Action 3004 is handled with load toasts and 300403 with delete toasts. Both read the
            // rows and login time from a returned DetailedLogXmlBean. Any other action changes
            // nothing beyond the already dismissed progress dialog.
            int action = baseEntityModel.getModelAction();
            if (action == 3004) {

                if (baseEntityModel instanceof DetailedLogXmlBean) {
                    DetailedLogXmlBean detailedLogXmlBean = (DetailedLogXmlBean)baseEntityModel;

                    DetailedLogBean detailedLogBean = detailedLogXmlBean.getDetailedLog();

                    // This stays empty when the response has no DetailedLogBean, so
                    // getFormatDateStr2 returns "" and the label shows no time.
                    String lastLogintime = "";
                    if (detailedLogBean != null) {
                        // Get PDP detailed log object
                        DetailedLogPdpListBean detailedLogePdpListBean = detailedLogBean.getPdpDetailedLogList();
                        lastLogintime = detailedLogBean.getLoginTime();
                        if (detailedLogePdpListBean != null) {
                            // set PDP detailed logs data to ui
                            mPdpDetailedLogsList = detailedLogePdpListBean.getPdpDetailedLogList();
                        } else {
                            mPdpDetailedLogsList = null;
                        }
                    } else {
                        mPdpDetailedLogsList = null;
                    }

                    // updateView runs only after mPdpDetailedLogsList has been reassigned, so the
                    // adapter redraws the new rows.
                    updateView();
                    // Update last login time.
                    updateLastLoginTime(getFormatDateStr2(lastLogintime));

                    Toast.makeText(this, getString(R.string.load_data_success), Toast.LENGTH_SHORT).show();
                } else {
                    // A response of another type counts as a failed load: the old rows are dropped
                    // and the login time is blanked.
                    mPdpDetailedLogsList = null;
                    Toast.makeText(this, getString(R.string.load_data_failure), Toast.LENGTH_SHORT).show();
                    updateView();
                    // Empty the last login time.
                    updateLastLoginTime("");
                }
            } else if (action == 300403) {
                // After a delete, the returned bean is read exactly like a load, so its list
                // replaces the current rows.
                if (baseEntityModel instanceof DetailedLogXmlBean) {
                    DetailedLogXmlBean detailedLogXmlBean = (DetailedLogXmlBean)baseEntityModel;
                    DetailedLogBean detailedLogBean = detailedLogXmlBean.getDetailedLog();
                    String lastLogintime = "";
                    if (detailedLogBean != null) {
                        // Get PDP detailed log object
                        DetailedLogPdpListBean detailedLogePdpListBean = detailedLogBean.getPdpDetailedLogList();
                        lastLogintime = detailedLogBean.getLoginTime();
                        if (detailedLogePdpListBean != null) {
                            // set PDP detailed logs data to ui
                            mPdpDetailedLogsList = detailedLogePdpListBean.getPdpDetailedLogList();
                        } else {
                            mPdpDetailedLogsList = null;
                        }
                    } else {
                        mPdpDetailedLogsList = null;
                    }
                    updateView();
                    // Update last login time.
                    updateLastLoginTime(getFormatDateStr2(lastLogintime));
                    Toast.makeText(this, getString(R.string.delete_access_log_success), Toast.LENGTH_SHORT).show();

                } else {
                    // A failed delete leaves the current rows and the login time untouched.
                    Toast.makeText(this, getString(R.string.delete_access_log_failure), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it is not left attached to a
        // destroyed activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * String conversion date to display on ui
     * 
     * @param dateStr
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public String getFormatDateStr(String dateStr) {
        // Parsing uses ParsePosition, which returns null instead of throwing on failure.
        // Unparseable text is shown as received, null or empty input gives "", and text after a
        // valid match is ignored. A match is split onto two lines: yyyy/MM/dd, a newline, then
        // HH:mm:ss.
        if (!TextUtils.isEmpty(dateStr)) {
            // time format that type of the default strings
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy MM dd HH:mm:ss");
            ParsePosition pos = new ParsePosition(0);
            Date strtodate = formatter.parse(dateStr, pos);
            if (strtodate == null) {
                return dateStr;
            }
            // Turn into a date format to be displayed.
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy/MM/dd");
            String dateString1 = formatter1.format(strtodate);

            // Turn into a time format to be displayed.
            SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm:ss");
            String dateString2 = formatter2.format(strtodate);
            return dateString1 + "\n" + dateString2;
        }
        return "";
    }

    /**
     * Parses the same way as getFormatDateStr, but joins date and time with a space for the
     * single-line last login label.
     */
    @SuppressLint("SimpleDateFormat")
    public String getFormatDateStr2(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            // time format that type of the default strings
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy MM dd HH:mm:ss");
            ParsePosition pos = new ParsePosition(0);
            Date strtodate = formatter.parse(dateStr, pos);
            if (strtodate == null) {
                return dateStr;
            }
            // Turn into a date format to be displayed.
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy/MM/dd");
            String dateString1 = formatter1.format(strtodate);

            // Turn into a time format to be displayed.
            SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm:ss");
            String dateString2 = formatter2.format(strtodate);
            return dateString1 + " " + dateString2;
        }
        return "";
    }

    /**
     * Display confirm delete dialog
     * 
     */
    public void showConfirmDeleteDialog() {
        // The dialog and its listeners are built only on the first call; later calls just show the
        // same dialog again.
        if (null == mConfirmDeleteDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(android.R.string.dialog_alert_title).setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(getString(R.string.confirm_delete_access_log))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DetailedLogXmlBean xmlBean = new DetailedLogXmlBean();
                            DetailedLogBean detailedLogBean = new DetailedLogBean();
                            // Only the delete index is filled in; the request bean carries no
                            // other log fields.
                            detailedLogBean.setDeleteIndex(String.valueOf(selectPosition));
                            xmlBean.setDetailedLog(detailedLogBean);
                            // Delete detailed log by index.
                            deletePdpDetailedLogs(xmlBean);
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            mConfirmDeleteDialog = builder.create();
        }
        mConfirmDeleteDialog.show();
    }

    /**
     * Class of network access logs adapter.
     */
    public class PdpDetailedLogsAdapter extends BaseAdapter {
        /**
         * Context used only to inflate rows. The adapter reads rows straight from the activity's
         * mPdpDetailedLogsList, so replacing that field and calling notifyDataSetChanged is how
         * new data reaches the list.
         */
        private Context mContext;

        public PdpDetailedLogsAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so getView and getItem are not asked for rows
            // before data arrives.
            return mPdpDetailedLogsList == null ? 0 : mPdpDetailedLogsList.size();
        }

        @Override
        public Object getItem(int position) {
            return mPdpDetailedLogsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so rows have no stable identity across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Each row is inflated once and its child views are cached in a ViewHolder stored as
            // the row's tag. Recycled rows skip the findViewById lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.network_access_logs_item, null);
                viewHolder.pdpNameTextView = (TextView)convertView.findViewById(R.id.pdpname_tv);
                viewHolder.cidTextView = (TextView)convertView.findViewById(R.id.cid_tv);
                viewHolder.startTimeTextView = (TextView)convertView.findViewById(R.id.starttime_tv);
                viewHolder.endTimeTextView = (TextView)convertView.findViewById(R.id.endtime_tv);
                viewHolder.ipTypeTextView = (TextView)convertView.findViewById(R.id.iptype_tv);
                viewHolder.ipV4TextView = (TextView)convertView.findViewById(R.id.ipv4_tv);
                viewHolder.ipV6TextView = (TextView)convertView.findViewById(R.id.ipv6_tv);
                viewHolder.deleteLogImage = (ImageView)convertView.findViewById(R.id.delete_log_image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            // Get and set the data to ui control.
            DetailedLogPdpListItemBean detailedLogPdpListItemBean = mPdpDetailedLogsList.get(position);
            viewHolder.pdpNameTextView.setText(detailedLogPdpListItemBean.getPdpName());
            viewHolder.cidTextView.setText(detailedLogPdpListItemBean.getCid());
            // Start and end times use the two-line format; unparseable times appear as received.
            viewHolder.startTimeTextView.setText(getFormatDateStr(detailedLogPdpListItemBean.getStartTime()));
            viewHolder.endTimeTextView.setText(getFormatDateStr(detailedLogPdpListItemBean.getEndTime()));
            viewHolder.ipTypeTextView.setText(detailedLogPdpListItemBean.getIpType());
            viewHolder.ipV4TextView.setText(detailedLogPdpListItemBean.getIpAddr());
            viewHolder.ipV6TextView.setText(detailedLogPdpListItemBean.getIpv6Addr());

            // The position is stored on the icon because a recycled row is rebound to different
            // positions. The listener is replaced on every bind and reads the tag when clicked.
            viewHolder.deleteLogImage.setTag(position);
            viewHolder.deleteLogImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag holds the Integer set during binding and is read back through its
                    // string form.
                    selectPosition = Integer.parseInt(v.getTag().toString());
                    // show confirm delete dialog
                    showConfirmDeleteDialog();
                }
            });
            return convertView;
        }
    }

    /**
     * Class of view holder of network access logs
     */
    public class ViewHolder {
        /**
         * Child views of one row, looked up once when that row is inflated.
         */
        public TextView pdpNameTextView;
        public TextView cidTextView;
        public TextView startTimeTextView;
        public TextView endTimeTextView;
        public TextView ipTypeTextView;
        public TextView ipV4TextView;
        public TextView ipV6TextView;
        public ImageView deleteLogImage;
    }

}
