/*
 * Shows the device's WAN traffic statistics and lets the user change the traffic control mode, the
 * action taken at the limit, a monthly or per-period limit, and a period date range. onResume
 * requests the statistics. Each spinner change, and each limit or date range confirmed in a popup,
 * shows a blocking progress dialog and calls the matching mApiEntity setter with this activity as
 * the callback. Every reply comes back through onResponse, which dismisses the dialog, handles a
 * lost session, and dispatches on the model's action code to refresh the views or report failure.
 * mCurrentStatMangMethod and mCurrentDisconnectNetWorkAction mirror the spinner positions, so that
 * setSelection calls made while refreshing send no new request.
 */
package com.renvavo.mifi.activity.information;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.StatisticsBean;
import com.renvavo.mifi.newmodel.StatisticsXmlBean;
import com.renvavo.mifi.newmodel.WanStatisticsBean;
import com.renvavo.mifi.utils.Utils;
import com.renvavo.mifi.views.SpinnerArrayAdapter;

import speedup.id.R;

public class TrafficSettingsActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback {
    private static final int MONTH_LIMIT_DIALOG = 240;// 用流量设置月流量上限
    private static final int PERIOD_LIMIT_DIALOG = 241;// 用流量设置周期流量上限，需要规格配置
    private static final int TIME_RANGE_DIALOG = 242;// 用流量设置周期流量时间范围，需要规格配置
    /**
     * Message selectors for showProgressDialog: TYPE_LOAD shows the loading text and TYPE_SET the
     * waiting text; any other value leaves the message as the inflated layout defines it.
     */
    private static final int TYPE_LOAD = 1;
    private static final int TYPE_CLEAR = 2;
    private static final int TYPE_SET = 3;
    private Spinner mControlModeSpinner;
    private LinearLayout mDisconnectNetworkLayout;
    private Spinner mNetworkActionSpinner;
    private LinearLayout mMonthLimitLayout;
    private TextView mMonthLimitValueTextView;
    private Button mBtnMonthLimit;
    private LinearLayout mPeriodLimitLayout;
    private TextView mPeriodLimitValueTextView;
    public Button mBtnPeriodLimit;
    public TextView mPeriodTimeRangeTextView;
    public Button mBtnPeriodTimeRange;
    public ProgressDialog mProgressDialog;
    /**
     * One ProgressDialog is reused across calls, but a fresh content view is inflated on every
     * call. setContentView runs after show() so that this layout replaces the one ProgressDialog
     * installs when it is first shown. The dialog cannot be cancelled, so it stays up until
     * dismissProgressDialog runs. onResponse does that first for every reply, and onDestroy does
     * it as well.
     */
    public void showProgressDialog(int type) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null);
        TextView progrerssMessage = (TextView) view.findViewById(R.id.progress_message);
        if (type == TYPE_LOAD) {
            progrerssMessage.setText(R.string.dev_info_loading_data);
        }
        if (type == TYPE_SET) {
            progrerssMessage.setText(R.string.please_waiting);
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.show();
        mProgressDialog.setContentView(view);

    }
    /**
     * Null- and state-checked, so it can be called when no dialog was ever created or when the
     * dialog is already hidden.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    /**
     * Single popup instance shared by all three editors; showPopupWindow creates it on first use
     * and swaps in a new content view each time.
     */
    public PopupWindow mPopupWindow;
    public void dismissPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
    /**
     * Only shows the loading dialog; the statistics request it waits for is sent from onResume,
     * and its reply in onResponse dismisses the dialog.
     */
    @Override
    protected void initComplete() {
        showProgressDialog(TYPE_LOAD);
    }
    /**
     * Read from a boolean resource in initView. It chooses which string array the mode spinner
     * offers, and updateViewData honours a reported mode "2" only when it is true.
     */
    private boolean displayPerPeriodMode = false;
    @Override
    protected void initView() {
        setContentView(R.layout.traffic_settings_layout);
        displayPerPeriodMode = this.getResources().getBoolean(
                R.bool.config_display_information_traffic_control_per_period_mode);
        mControlModeSpinner = (Spinner) this.findViewById(R.id.control_mode_spinner);
        if (displayPerPeriodMode) {
            mControlModeSpinner.setAdapter(new SpinnerArrayAdapter(this, this.getResources()
                    .getStringArray(R.array.control_mode_type)));
        } else {
            mControlModeSpinner.setAdapter(new SpinnerArrayAdapter(this, this.getResources()
                    .getStringArray(R.array.control_mode_type2)));
        }
        mDisconnectNetworkLayout = (LinearLayout) this.findViewById(R.id.disconnet_network_layout);
        mNetworkActionSpinner = (Spinner) this.findViewById(R.id.disconnect_network_spinner);
        mMonthLimitLayout = (LinearLayout) this.findViewById(R.id.traffic_month_limit_layout);
        mMonthLimitValueTextView = (TextView) this.findViewById(R.id.month_limit_tv);
        mBtnMonthLimit = (Button) this.findViewById(R.id.btn_month_limit);
        mPeriodLimitLayout = (LinearLayout) this.findViewById(R.id.traffic_period_limit_layout);
        mPeriodLimitValueTextView = (TextView) this.findViewById(R.id.period_limit_tv);
        mBtnPeriodLimit = (Button) this.findViewById(R.id.btn_period_limit);
        mPeriodTimeRangeTextView = (TextView) this.findViewById(R.id.period_time_range_tv);
        mBtnPeriodTimeRange = (Button) this.findViewById(R.id.btn_period_time_range);
        // All three option sections start hidden until updateViewData learns the active mode from
        // the device.
        mDisconnectNetworkLayout.setVisibility(View.GONE);
        mMonthLimitLayout.setVisibility(View.GONE);
        mPeriodLimitLayout.setVisibility(View.GONE);
        // The three buttons route to this activity's onClick, which opens the matching popup
        // editor.
        mBtnMonthLimit.setOnClickListener(this);
        mBtnPeriodLimit.setOnClickListener(this);
        mBtnPeriodTimeRange.setOnClickListener(this);
        // The spinner's adapter is set again here, as a plain ArrayAdapter over the same array
        // that displayPerPeriodMode selects; this is the adapter the spinner ends up using.
        if (displayPerPeriodMode) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, this.getResources().getStringArray(
                            R.array.control_mode_type));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mControlModeSpinner.setAdapter(adapter);
        } else {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, this.getResources().getStringArray(
                            R.array.control_mode_type2));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mControlModeSpinner.setAdapter(adapter);
        }
        mControlModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A request goes out only when the position differs from the stored mode. The
                // spinner reports position 0 once it is laid out, and because the field also
                // starts at 0, that first callback sends nothing.
                if (mCurrentStatMangMethod != position) {
                    // The old mode is kept so that a failed action-300102 reply can put the
                    // spinner back through revertControlMode.
                    mPreviousStatMangMethod = mCurrentStatMangMethod;
                    mCurrentStatMangMethod = position;
                    showProgressDialog(TYPE_SET);
                    mApiEntity.setTrafficControlMode(TrafficSettingsActivity.this, position);
                    Log.v("hhs","set Mode");
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mNetworkActionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same guard as the mode spinner, but no previous value is stored here; a failed
                // reply for this setting only shows a toast.
                if (mCurrentDisconnectNetWorkAction != position) {
                    mCurrentDisconnectNetWorkAction = position;
                    showProgressDialog(TYPE_SET);
                    mApiEntity.setDisconnectNetworkAction(TrafficSettingsActivity.this, position);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Statistics are requested on every resume, so returning to the screen reloads the form.
        // In onResponse, action 3001 is the branch that reports load success or failure.
        mApiEntity.getStatisticsXml(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both windows are dismissed so neither outlives the activity.
        dismissProgressDialog();
        dismissPopupWindow();
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs first; the switch then maps each of the three edit
        // buttons to its popup kind.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.btn_month_limit:
                showPopupWindow(MONTH_LIMIT_DIALOG, v);
                break;
            case R.id.btn_period_limit:
                showPopupWindow(PERIOD_LIMIT_DIALOG, v);
                break;
            case R.id.btn_period_time_range:
                showPopupWindow(TIME_RANGE_DIALOG, v);
                break;
        }
    }

    /**
     * Inflates a new content view for the requested kind, wires its cancel and OK buttons, then
     * shows the shared popup centred over the window of v. id is final because the OK listeners
     * read it to decide which setter to call.
     */
    public void showPopupWindow(final int id, View v) {
        View view = null;
        switch (id) {
            case MONTH_LIMIT_DIALOG:
            case PERIOD_LIMIT_DIALOG:
                view = LayoutInflater.from(this).inflate(R.layout.month_or_period_traffic_limit_dialog,
                        null);
                final TextView titleTextView = (TextView) view.findViewById(R.id.title);
                final TextView monthLimitTextView = (TextView) view.findViewById(R.id.traffic_limit_tv);
                final EditText limitEdit = (EditText) view.findViewById(R.id.month_or_period_limit_et);
                final Spinner unitSpinner = (Spinner) view.findViewById(R.id.unit_spinner);
                final Button cancle01 = (Button) view.findViewById(R.id.btn_cancel01);
                final Button ok01 = (Button) view.findViewById(R.id.btn_ok01);
                // The month and period editors share one layout. They differ only in title, label,
                // and whether OK calls changeMonthLimit or changePeriodLimit.
                if (id == MONTH_LIMIT_DIALOG) {
                    titleTextView.setText(R.string.traffic_month_limit_dialog_title);
                    monthLimitTextView.setText(R.string.traffic_month_limit_label);
                } else {
                    titleTextView.setText(R.string.traffic_period_limit_dialog_title);
                    monthLimitTextView.setText(R.string.traffic_period_limit_label);
                }
                cancle01.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                    }
                });
                ok01.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The text must be non-empty and all digits, so signs and decimal points
                        // are rejected here with the invalid-limit toast. "0" passes this check
                        // and is caught by the <= 0 test below.
                        if (!TextUtils.isEmpty(limitEdit.getText())
                                && TextUtils.isDigitsOnly(limitEdit.getText())) {
                            long limitValue = Long.parseLong(limitEdit.getText().toString());
                            if (limitValue <= 0) {
                                Toast.makeText(
                                        TrafficSettingsActivity.this,
                                        TrafficSettingsActivity.this
                                                .getString(R.string.traffic_invalid_limit_msg),
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Unit spinner position selects the multiplier: 2 gives 1024³, 1 gives
                            // 1024², and any other position gives 1024. For example, 5 at position
                            // 1 becomes 5 × 1,048,576 = 5,242,880. Because limitValue is a long,
                            // each product is computed in long arithmetic.
                            int position = unitSpinner.getSelectedItemPosition();
                            if (position == 2) {
                                limitValue = limitValue * 1024 * 1024 * 1024;
                            } else if (position == 1) {
                                limitValue = limitValue * 1024 * 1024;
                            } else {
                                limitValue = limitValue * 1024;
                            }
                            // The popup closes only after the input has passed validation; on any
                            // toast above it stays open for correction.
                            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                mPopupWindow.dismiss();
                            }
                            if (id == MONTH_LIMIT_DIALOG) {
                                changeMonthLimit(limitValue);
                            } else {
                                changePeriodLimit(limitValue);
                            }
                        } else {
                            Toast.makeText(TrafficSettingsActivity.this,
                                    TrafficSettingsActivity.this.getString(R.string.traffic_invalid_limit_msg),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case TIME_RANGE_DIALOG:
                view = LayoutInflater.from(this).inflate(R.layout.period_time_setting_dialog, null);
                final EditText startEdit = (EditText) view.findViewById(R.id.start_time_et);
                final EditText endEdit = (EditText) view.findViewById(R.id.end_time_et);
                final Button cancel02 = (Button) view.findViewById(R.id.btn_cancel02);
                final Button ok02 = (Button) view.findViewById(R.id.btn_ok02);
                cancel02.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                    }
                });
                ok02.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Checks run in order: start date present and valid, end date present and
                        // valid, end strictly after start, and the current time inside start..end
                        // inclusive. Each failure shows its own toast and leaves the popup open;
                        // equal start and end dates fail the third check.
                        if (!TextUtils.isEmpty(startEdit.getText())
                                && Utils.isDateStringValid(startEdit.getText().toString())) {
                            if (!TextUtils.isEmpty(endEdit.getText())
                                    && Utils.isDateStringValid(endEdit.getText().toString())) {
                                if (Utils.getDateTime(endEdit.getText().toString()) <= Utils.getDateTime(startEdit.getText().toString())) {
                                    Toast.makeText(
                                            TrafficSettingsActivity.this,
                                            TrafficSettingsActivity.this
                                                    .getString(R.string.traffic_invalid_date_msg02),
                                            Toast.LENGTH_SHORT).show();
                                } else if (System.currentTimeMillis() < Utils.getDateTime(startEdit
                                        .getText().toString())
                                        || System.currentTimeMillis() > Utils.getDateTime(endEdit
                                        .getText().toString())) {
                                    Toast.makeText(
                                            TrafficSettingsActivity.this,
                                            TrafficSettingsActivity.this
                                                    .getString(R.string.traffic_invalid_date_msg03),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                    }
                                    // Each '-' in the typed dates is replaced by ',' before
                                    // sending. updateTimeRangeData turns the device's commas into
                                    // '/' for display.
                                    changeTimeRangeLimit(startEdit.getText().toString()
                                                    .replace("-", ","),
                                            endEdit.getText().toString().replace("-", ","));
                                }
                            } else {
                                Toast.makeText(TrafficSettingsActivity.this,
                                        TrafficSettingsActivity.this
                                                .getString(R.string.traffic_invalid_date_msg),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(TrafficSettingsActivity.this,
                                    TrafficSettingsActivity.this
                                            .getString(R.string.traffic_invalid_date_msg),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
        // The window is focusable so the EditText fields can take keyboard input. The transparent
        // background lets the inflated layout draw its own frame.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(this);
        }
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the waiting dialog and sends the new monthly limit; the reply arrives in onResponse,
     * where action 300104 refreshes the monthly value.
     */
    public void changeMonthLimit(long limit) {
        showProgressDialog(TYPE_SET);
        mApiEntity.setTrafficMonthLimit(TrafficSettingsActivity.this, limit);

    }

    /**
     * Same pattern for the per-period limit; its reply is handled under action 300105.
     */
    public void changePeriodLimit(long limit) {
        showProgressDialog(TYPE_SET);
        mApiEntity.setTrafficPeriodLimit(TrafficSettingsActivity.this, limit);
    }

    /**
     * Sends the comma-separated start and end dates; the reply is handled under action 300106,
     * which refreshes the shown range.
     */
    public void changeTimeRangeLimit(String start, String end) {
        showProgressDialog(TYPE_SET);
        mApiEntity.setTrafficTimeRangeLimit(TrafficSettingsActivity.this, start, end);
    }
    @Override
    public void onResponse(BaseEntityModel baseEntityModel) {
        dismissProgressDialog();
        // When the session check fails, the cached data and the waiting dialog are cleared. Codes
        // 7 and 5 start an auto-login that reloads the statistics on success. Code 6 opens the
        // login screen by action name and closes this one. Any other code does nothing further.
        if (!checkServiceResponseIsAlive(baseEntityModel)) {
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
            MCCache.clearData();
            int resultCode = baseEntityModel.getResultCode();
            if (resultCode == 7 || resultCode == 5) {
                executeAutoLogin(true, new AutoLoginCallBack() {
                    @Override
                    public void onLoginSuccessCallBack() {
                        showProgressDialog(TYPE_LOAD);
                        mApiEntity.getStatisticsXml(TrafficSettingsActivity.this);
                    }
                });
            } else if (resultCode == 6) {
                Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
                startActivity(intent);
                finish();
            }
        } else {
            // Only a StatisticsXmlBean with result code 1 counts as success. The action code
            // identifies which request the reply answers.
            int code = baseEntityModel.getResultCode();
            int action = baseEntityModel.getModelAction();
            if (baseEntityModel instanceof StatisticsXmlBean) {
                if (code == 1) {
                    // Actions 3001 and 300102 refresh the whole form through updateViewData. If
                    // the reply has no statistics, the views stay as they are, but the success
                    // toast is still shown.
                    if (action == 3001) {
                        StatisticsXmlBean statisticsXml = (StatisticsXmlBean) baseEntityModel;
                        StatisticsBean statistics = statisticsXml.getStatistics();
                        if (statistics != null) {
                            WanStatisticsBean wanStatisticsBean = statistics.getWanStatistics();
                            updateViewData(wanStatisticsBean);
                        }
                        Toast.makeText(this, getString(R.string.load_data_success), Toast.LENGTH_SHORT).show();
                    } else if (action == 300102) {
                        StatisticsXmlBean statisticsXml = (StatisticsXmlBean) baseEntityModel;
                        StatisticsBean statistics = statisticsXml.getStatistics();
                        if (statistics != null) {
                            WanStatisticsBean wanStatisticsBean = statistics.getWanStatistics();
                            updateViewData(wanStatisticsBean);
                        }
                        Toast.makeText(this, getString(R.string.set_data_success), Toast.LENGTH_SHORT).show();
                    } else if (action == 300103) {
                        Toast.makeText(this, getString(R.string.set_data_success), Toast.LENGTH_SHORT)
                                .show();
                    } else if (action == 300104) {
                        StatisticsXmlBean statisticsXml = (StatisticsXmlBean) baseEntityModel;
                        StatisticsBean statistics = statisticsXml.getStatistics();
                        if (statistics != null) {
                            WanStatisticsBean wanStatisticsBean = statistics.getWanStatistics();
                            updateMonthLimitData(wanStatisticsBean);
                        }
                        Toast.makeText(this, getString(R.string.set_data_success), Toast.LENGTH_SHORT).show();
                    } else if (action == 300105) {
                        StatisticsXmlBean statisticsXml = (StatisticsXmlBean) baseEntityModel;
                        StatisticsBean statistics = statisticsXml.getStatistics();
                        if (statistics != null) {
                            WanStatisticsBean wanStatisticsBean = statistics.getWanStatistics();
                            updatePeriodLimitData(wanStatisticsBean);
                        }
                        Toast.makeText(this, getString(R.string.set_data_success), Toast.LENGTH_SHORT).show();

                    } else if (action == 300106) {
                        StatisticsXmlBean statisticsXml = (StatisticsXmlBean) baseEntityModel;
                        StatisticsBean statistics = statisticsXml.getStatistics();
                        if (statistics != null) {
                            WanStatisticsBean wanStatisticsBean = statistics.getWanStatistics();
                            updateTimeRangeData(wanStatisticsBean);
                        }
                        Toast.makeText(this, getString(R.string.set_data_success), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Failed replies only toast, except for 300102, which also puts the mode
                    // spinner back to the mode in effect before the user's change.
                    if (action == 3001) {
                        Toast.makeText(this, getString(R.string.load_data_failure), Toast.LENGTH_SHORT).show();
                    } else if (action == 300102) {
                        revertControlMode();
                        Toast.makeText(this, getString(R.string.set_data_failure), Toast.LENGTH_SHORT).show();
                    } else if (action == 300103) {
                        Toast.makeText(this, getString(R.string.set_data_failure), Toast.LENGTH_SHORT).show();
                    } else if (action == 300104) {
                        Toast.makeText(this, getString(R.string.set_data_failure), Toast.LENGTH_SHORT).show();
                    } else if (action == 300105) {
                        Toast.makeText(this, getString(R.string.set_data_failure), Toast.LENGTH_SHORT).show();
                    } else if (action == 300106) {
                        Toast.makeText(this, getString(R.string.set_data_failure), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Any other model type is treated as a failure. 3001 reports a load failure; every
                // other action reports a set failure, and 300102 also reverts the mode spinner.
                if (action == 3001) {
                    Toast.makeText(this, getString(R.string.load_data_failure), Toast.LENGTH_SHORT).show();
                } else {
                    if (action == 300102) {
                        revertControlMode();
                    }
                    Toast.makeText(this, getString(R.string.set_data_failure), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The label is updated only when the device value is non-empty and all digits; otherwise the
     * previous text stays, unlike updateViewData, which shows no_value. The bean must be non-null,
     * and the caller checks this.
     */
    public void updateMonthLimitData(WanStatisticsBean wanStatisticsBean) {
        String monthTrafficData = wanStatisticsBean.getUpperValueMonth();
        if (!TextUtils.isEmpty(monthTrafficData) && TextUtils.isDigitsOnly(monthTrafficData)) {
            monthTrafficData = Utils.formatDataTraffic(Long.parseLong(monthTrafficData));
            mMonthLimitValueTextView.setText(monthTrafficData);
        }
    }

    /**
     * Same rule as updateMonthLimitData, applied to the per-period limit label.
     */
    public void updatePeriodLimitData(WanStatisticsBean wanStatisticsBean) {
        String periodTrafficData = wanStatisticsBean.getUpperValuePeriod();
        if (!TextUtils.isEmpty(periodTrafficData) && TextUtils.isDigitsOnly(periodTrafficData)) {
            periodTrafficData = Utils.formatDataTraffic(Long.parseLong(periodTrafficData));
            mPeriodLimitValueTextView.setText(periodTrafficData);
        }
    }

    /**
     * Shows "start -- end" with the device's commas turned into slashes. If either date is empty,
     * the previous text is left unchanged.
     */
    public void updateTimeRangeData(WanStatisticsBean wanStatisticsBean) {
        String periodStart = wanStatisticsBean.getPeriodStartDate();
        String periodEnd = wanStatisticsBean.getPeriodEndDate();
        if (!TextUtils.isEmpty(periodStart) && !TextUtils.isEmpty(periodEnd)) {
            String startDate = periodStart.replace(",", "/");
            String endDate = periodEnd.replace(",", "/");
            mPeriodTimeRangeTextView.setText(startDate + " -- " + endDate);
        }
    }

    private int mCurrentStatMangMethod = 0;// 0:No Limit,1:Traffic Limit,2:Period Limit
    /**
     * Disconnect-action spinner position, 0 or 1. updateViewData derives it from
     * getDisValueAtUpper, and the action listener compares against it.
     */
    private int mCurrentDisconnectNetWorkAction = 0;
    /**
     * Mode in effect before the last user change on the mode spinner; revertControlMode restores
     * it when action 300102 fails.
     */
    private int mPreviousStatMangMethod = 0;

    // The field is restored before setSelection so the mode listener sends nothing.
    private void revertControlMode() {
        mCurrentStatMangMethod = mPreviousStatMangMethod;
        mControlModeSpinner.setSelection(mPreviousStatMangMethod);
    }

    /**
     * Maps the device's statistics onto the form. The mode string picks which sections are visible
     * and fills their values, and no_value is shown when a value is missing or not numeric. A null
     * bean resets the form to mode 0 with every section hidden. The base class's no-login and
     * no-connection hints are cleared once data arrives.
     */
    public void updateViewData(WanStatisticsBean wanStatisticsBean) {
        if (wanStatisticsBean != null) {
            setNoLoginHint(false);
            setNoConnHint(false);
            hideFloatHint();
            int stat = 0;
            String statMangMethod = wanStatisticsBean.getStatMangMethod();
            String disconnectAction = wanStatisticsBean.getDisValueAtUpper();
            int disconnect = 0;
            // "1".equals is null-safe, so a missing or unrecognised value maps to position 0.
            if ("1".equals(disconnectAction)) {
                disconnect = 1;
            }
            // Mode "1" shows the disconnect action and monthly sections. Mode "2" is honoured only
            // when displayPerPeriodMode is true. Otherwise, for example when "2" arrives with
            // per-period mode disabled, stat stays 0 and every section is hidden.
            if ("1".equals(statMangMethod)) {
                stat = 1;
                // The field is written before setSelection, so the action listener sees no change
                // and sends no request.
                mCurrentDisconnectNetWorkAction = disconnect;
                mNetworkActionSpinner.setSelection(disconnect);
                String monthTrafficData = wanStatisticsBean.getUpperValueMonth();
                if (!TextUtils.isEmpty(monthTrafficData) && TextUtils.isDigitsOnly(monthTrafficData)) {
                    monthTrafficData = Utils.formatDataTraffic(Long.parseLong(monthTrafficData));
                    mMonthLimitValueTextView.setText(monthTrafficData);
                } else {
                    mMonthLimitValueTextView.setText(R.string.no_value);
                }
                mDisconnectNetworkLayout.setVisibility(View.VISIBLE);
                mMonthLimitLayout.setVisibility(View.VISIBLE);
                mPeriodLimitLayout.setVisibility(View.GONE);
            } else if ("2".equals(statMangMethod) && displayPerPeriodMode) {
                stat = 2;
                mCurrentDisconnectNetWorkAction = disconnect;
                mNetworkActionSpinner.setSelection(disconnect);
                String periodTrafficData = wanStatisticsBean.getUpperValuePeriod();
                if (!TextUtils.isEmpty(periodTrafficData) && TextUtils.isDigitsOnly(periodTrafficData)) {
                    periodTrafficData = Utils.formatDataTraffic(Long.parseLong(periodTrafficData));
                    mPeriodLimitValueTextView.setText(periodTrafficData);
                } else {
                    mPeriodLimitValueTextView.setText(R.string.no_value);
                }
                String periodStart = wanStatisticsBean.getPeriodStartDate();
                String periodEnd = wanStatisticsBean.getPeriodEndDate();
                if (!TextUtils.isEmpty(periodStart) && !TextUtils.isEmpty(periodEnd)) {
                    String startDate = periodStart.replace(",", "/");
                    String endDate = periodEnd.replace(",", "/");
                    mPeriodTimeRangeTextView.setText(startDate + " -- " + endDate);
                } else {
                    mPeriodTimeRangeTextView.setText(R.string.no_value);
                }
                mDisconnectNetworkLayout.setVisibility(View.VISIBLE);
                mMonthLimitLayout.setVisibility(View.GONE);
                mPeriodLimitLayout.setVisibility(View.VISIBLE);
            } else {
                mDisconnectNetworkLayout.setVisibility(View.GONE);
                mMonthLimitLayout.setVisibility(View.GONE);
                mPeriodLimitLayout.setVisibility(View.GONE);
            }
            // The spinner is moved only when the mode differs, and the field is updated first so
            // that the listener's guard finds them equal and no set request follows.
            if (stat != mCurrentStatMangMethod) {
                mCurrentStatMangMethod = stat;
                mControlModeSpinner.setSelection(stat);
            }

        } else {
            // The field is reset before setSelection(0) so that the mode listener does not send a
            // request.
            mCurrentStatMangMethod = 0;
            mControlModeSpinner.setSelection(0);
            mDisconnectNetworkLayout.setVisibility(View.GONE);
            mMonthLimitLayout.setVisibility(View.GONE);
            mPeriodLimitLayout.setVisibility(View.GONE);
        }
    }
}
