/*
 * Lets the user view and change a device's date, time, NTP switch and time zone through
 * mApiEntity. Each resume calls getTimeSettingStatus, and every result comes back through
 * onResponse, which stores the returned TimeSettingXmlBean and has refreshViews copy it into the
 * fields. Applying a time checks the fields with checkText before sending them; applying a time
 * zone locks the controls and sets mTimeZoneUpdateFlag. While the server reports sync flag "3",
 * checkNtpFlag makes mScanHandler query again every 10 seconds, until flag "1" or "2" clears the
 * pending state.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.TimeSettingXmlBean;
import com.renvavo.mifi.views.SlipButtonView;

import speedup.id.R;

public class TimeSettingActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback,
        SlipButtonView.OnChangedListener, View.OnClickListener {

    private final static String TAG = TimeSettingActivity.class.getSimpleName();

    /**
     * Time-zone values, 30 in all, looked up by spinner position both when applying and when
     * refreshing. The spinner's entries must be in the same order and count, or an index past 29
     * throws ArrayIndexOutOfBoundsException.
     */
    private static String[] mTimeZoneValueArray = new String[]{"+720", "+660",
            "+600", "+570", "+540", "+480", "+420", "+390", "+360", "+345","+330","+300",
            "+240","+270", "+180", "+120", "+60", "0", "-60", "-120", "-180","-240","-300","-360",
            "-420","-480","-540","-600","-660","-720"};


    /**
     * Message code for the delayed status query that mScanHandler handles.
     */
    private static final int SCAN_GET_TIME_XML = 1;

    private SlipButtonView mNtpEnableswitch = null;

    private EditText mYearText = null;
    private EditText mMonthText = null;
    private EditText mDayText = null;
    private EditText mHourText = null;
    private EditText mMinuteText = null;
    private EditText mSecondText = null;
    private Button mTimeSettingApplyBtn = null;
    private Button mTimeZoneApplyBtn = null;
    private Spinner mProtoSpinner = null;
    private TextView mWaitText = null;

    /**
     * True while a time-zone change is pending. It keeps getTimeSettingStatus from showing the
     * loading dialog, stops OnChanged from unlocking the fields, and makes refreshViews keep the
     * controls disabled.
     */
    private boolean mTimeZoneUpdateFlag = false;
    private String mNtpSyncFlag = null;
    /**
     * True from onResume until the first "3" sync flag is seen, so the "updating" toast shows at
     * most once per resume.
     */
    private boolean isResume = false;
    private TimeSettingXmlBean mTimeSettingXmlBean;

    /**
     * Re-armed on each time-zone apply. The first 2016 response clears it and sends the same zone
     * once more, so each click sends updateTimeZone twice.
     */
    private boolean isDoubleSet = true;
    /**
     * Zone value from the last time-zone apply; onResponse reuses it for the second send.
     */
    private String timeZoneValue;

    @Override
    protected void initComplete() {
    }

    /**
     * Shows the loading dialog unless it is already up or a zone update is pending, then requests
     * the status; onResponse handles the answer.
     */
    private void getTimeSettingStatus() {
        if (!mWaitingDialog.isShowing() && (!mTimeZoneUpdateFlag)) {
            mWaitingText.setText(R.string.IDS_common_loading_label);
            mWaitingDialog.show();
        }
        mApiEntity.getTimeXmlStatus(this);
    }

    @Override
    protected void initView() {

        setContentView(R.layout.time_setting_layout);

        mYearText = (EditText) findViewById(R.id.time_setting_data_year);
        mMonthText = (EditText) findViewById(R.id.time_setting_data_month);
        mDayText = (EditText) findViewById(R.id.time_setting_data_day);
        mHourText = (EditText) findViewById(R.id.time_setting_hour);
        mMinuteText = (EditText) findViewById(R.id.time_setting_minute);
        mSecondText = (EditText) findViewById(R.id.time_setting_second);
        mNtpEnableswitch = (SlipButtonView) findViewById(R.id.rule_enable_switch);
        mTimeSettingApplyBtn = (Button) findViewById(R.id.time_setting_apply);
        mTimeSettingApplyBtn.setOnClickListener(this);
        mTimeZoneApplyBtn = (Button) findViewById(R.id.time_zone_apply);
        mTimeZoneApplyBtn.setOnClickListener(this);
        mNtpEnableswitch.SetOnChangedListener(this);
        mProtoSpinner = (Spinner) findViewById(R.id.time_zone_setting);
        mWaitText = (TextView) findViewById(R.id.time_zone_update_waiting);
        // The flag is normally false here, so the wait text starts hidden. Zone apply and
        // checkNtpFlag show it again.
        if (!mTimeZoneUpdateFlag) {
            mWaitText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Set before the query is sent, so a "3" flag in the answer shows the updating toast.
        isResume = true;
        super.onResume();
        getTimeSettingStatus();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        isResume = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any queued status query so the handler does not call mApiEntity after the
        // activity is gone.
        mScanHandler.removeMessages(SCAN_GET_TIME_XML);
        if (mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.time_setting_apply) { // Apply time
            // Nothing is sent until a status response has filled the bean, because the old NTP
            // state is needed below.
            if ((mTimeSettingXmlBean == null)
                    || (mTimeSettingXmlBean.getTimesetting() == null)) {
                return;
            }
            String year = mYearText.getText().toString();
            String month = mMonthText.getText().toString();
            String day = mDayText.getText().toString();
            String hour = mHourText.getText().toString();
            String minute = mMinuteText.getText().toString();
            String second = mSecondText.getText().toString();

            String ntpStatus;
            if (mNtpEnableswitch.getCheakState()) {
                ntpStatus = "enable";
            } else {
                ntpStatus = "disable";
            }

            String oldNtpStatus = mTimeSettingXmlBean.getTimesetting().getNtpStatus();
            // With the switch on the action is "enable". With it off, the action is "noaction" if
            // the server already had "disable", otherwise "disable". For example, switch off and
            // old status "enable" gives ntpStatus "disable" with ntpAction "disable".
            String ntpAction;
            if (ntpStatus.equals("enable")) {
                ntpAction = "enable";
            }else {
                if("disable".equals(oldNtpStatus)) {
                    ntpAction = "noaction";
                } else {
                    ntpAction = "disable";
                }
            }
                // Only valid fields are sent; checkText has already shown a toast for the first
                // problem it found.
                boolean tag = checkText(year, month, day, hour, minute, second);
                if (tag) {
                    mApiEntity.updateTimeSetting(year, month, day, hour, minute, second,
                            ntpStatus, ntpAction, this);
                }


        } else if (view.getId() == R.id.time_zone_apply) { // apply time zone data
            isDoubleSet = true;
            int index = mProtoSpinner.getSelectedItemPosition();
            // The spinner position indexes the value array directly; for example, position 17
            // sends "0".
            timeZoneValue = mTimeZoneValueArray[index];
            mApiEntity.updateTimeZone(timeZoneValue, this);
            if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
                mWaitingDialog.show();
            }
            // The controls stay locked until checkNtpFlag sees flag "1" or "2" and a later
            // refreshViews re-enables them.
            mTimeZoneUpdateFlag = true;
            mWaitText.setVisibility(View.VISIBLE);
            setTextEnable(false);
            mTimeSettingApplyBtn.setEnabled(false);
            mTimeZoneApplyBtn.setEnabled(false);
            mProtoSpinner.setEnabled(false);
        }

    }

    /**
     * Clears the pending flag and cancels the queued query. It does not re-enable any controls;
     * refreshViews does that on the next response.
     */
    private void setTimeZoneInit(){
        mTimeZoneUpdateFlag = false;
        mScanHandler.removeMessages(SCAN_GET_TIME_XML);
    }

    /**
     * Runs on the thread that created the activity. It removes duplicate queued messages, then
     * re-queries without the loading dialog. Each "3" result schedules the next message, which
     * forms the polling loop.
     */
    Handler mScanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCAN_GET_TIME_XML: {
                    mScanHandler.removeMessages(SCAN_GET_TIME_XML);
                    mApiEntity.getTimeXmlStatus(TimeSettingActivity.this);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Returns false and toasts on the first failing check. Text that is not a whole number makes
     * Integer.parseInt throw NumberFormatException, which is not caught here. The year itself is
     * only used for the leap-year test.
     */
    boolean checkText(String year, String month, String day, String hour, String minute,
            String second) {
        int Year, Month, Day, Hour, Minute, Second;
        if (year.length() == 0 || month.length() == 0
                || day.length() == 0 || hour.length() == 0 || minute.length() == 0
                || second.length() == 0) {
            Toast.makeText(this, "can not be empty", Toast.LENGTH_SHORT).show();
            return false;
        }

        Year = Integer.parseInt(year);
        Month = Integer.parseInt(month);
        Day = Integer.parseInt(day);
        Hour = Integer.parseInt(hour);
        Minute = Integer.parseInt(minute);
        Second = Integer.parseInt(second);

        if (Month < 1 || Month > 12) {
            Toast.makeText(this, "month error", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Day limits by month: February allows 29 in a leap year and 28 otherwise. Up to July, odd
        // months allow 31 and even months 30. From August on, even months allow 31 and odd months
        // 30. For example, month 9 rejects day 31 while month 8 accepts it.
        if (Month == 2) {
            if (is_leapyear(Year)) {
                if (Day > 29) {
                    Toast.makeText(this, "leapyear,month error", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                if (Day > 28) {
                    Toast.makeText(this, "normalyear,month error", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else if (Month <= 7) {
            if ((Month % 2) == 1) {
                if (Day > 31) {
                    Toast.makeText(this, "day range error", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                if (Day > 30) {
                    Toast.makeText(this, "day range error", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

        } else if (Month > 7) {
            if ((Month % 2) == 0) {
                if (Day > 31) {
                    Toast.makeText(this, "day range error", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                if (Day > 30) {
                    Toast.makeText(this, "day range error", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

        }
        // Catches day 0 and negative days, which the per-month checks above let through.
        if (Day > 31 || Day < 1) {
            Toast.makeText(this, "day range error", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Hour > 23 || Hour < 0) {
            Toast.makeText(this, "hour range error", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Minute > 59 || Minute < 0) {
            Toast.makeText(this, "minute range error", Toast.LENGTH_SHORT).show();
            return false;
        }
        if ((Second > 59) || Second < 0) {
            Toast.makeText(this, "second range error", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Leap if divisible by 4 but not by 100, or divisible by 400. For example, 8 and 400 are leap
     * years and 300 is not.
     */
    boolean is_leapyear(int year) {
        return (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0));

    }

    /**
     * Expects the stored bean to hold both a time-setting part and an NTP-server part, since both
     * are read without null checks.
     */
    private void refreshViews() {

        // hide previous hint
        setNoLoginHint(false);
        setNoConnHint(false);
        hideFloatHint();
        String ntpStatus = mTimeSettingXmlBean.getTimesetting().getNtpStatus();
        String year = mTimeSettingXmlBean.getTimesetting().getYear();
        mYearText.setText(year);
        String month = mTimeSettingXmlBean.getTimesetting().getMonth();
        mMonthText.setText(month);
        String day = mTimeSettingXmlBean.getTimesetting().getDay();
        mDayText.setText(day);
        String hour = mTimeSettingXmlBean.getTimesetting().getHour();
        mHourText.setText(hour);
        String minute = mTimeSettingXmlBean.getTimesetting().getMinute();
        mMinuteText.setText(minute);
        String second = mTimeSettingXmlBean.getTimesetting().getSecond();
        mSecondText.setText(second);

        // With NTP enabled, the date fields are read-only; otherwise they are editable.
        if ("enable".equals(ntpStatus)) {
            setTextEnable(false);
            mNtpEnableswitch.setCheck(true);
        } else {
            setTextEnable(true);
            mNtpEnableswitch.setCheck(false);
        }

        String timeZone = mTimeSettingXmlBean.getNtpServer().getNtpTimezone();
        // A zone value that is not in the array leaves the spinner on position 0.
        int index = 0;
        for (int i = 0; i < mTimeZoneValueArray.length; i++) {
            if (mTimeZoneValueArray[i].equals(timeZone)) {
                index = i;
                break;
            }
        }
        mProtoSpinner.setSelection(index);

        // Must run before the enable logic below, because a "3" flag sets mTimeZoneUpdateFlag and
        // must keep the controls locked. When no update is pending, the text fields keep the state
        // the NTP branch gave them.
        checkNtpFlag();
        if(mTimeZoneUpdateFlag){
            setTextEnable(false);
            mTimeSettingApplyBtn.setEnabled(false);
            mTimeZoneApplyBtn.setEnabled(false);
            mProtoSpinner.setEnabled(false);
        } else {
            mTimeSettingApplyBtn.setEnabled(true);
            mTimeZoneApplyBtn.setEnabled(true);
            mProtoSpinner.setEnabled(true);
        }
    }

    /**
     * 1:success,2:failed,3:updating
     */
    private void checkNtpFlag() {
        // Flag "3" keeps polling every 10 seconds. Flag "1" or "2" clears the pending state,
        // toasts the result, and queries once more so refreshViews can unlock the controls. Any
        // other value, including null, just clears the state.
        mNtpSyncFlag = mTimeSettingXmlBean.getNtpServer().getNtpSyncFlag();

        Log.i("gkyue", "----checkNtpFlag mNtpSyncFlag = " + mNtpSyncFlag);
        if ("3".equals(mNtpSyncFlag)) {
            mTimeZoneUpdateFlag = true;
            mWaitText.setVisibility(View.VISIBLE);
            mScanHandler.sendEmptyMessageDelayed(SCAN_GET_TIME_XML, 10 * 1000);
            if (isResume) {
                // Duration 1 is the value of Toast.LENGTH_LONG.
                Toast.makeText(this,
                        R.string.IDS_settings_updating_time_zone_toast,1).show();
                isResume = false;
            }
        } else if ("1".equals(mNtpSyncFlag)) {
            mWaitText.setVisibility(View.GONE);
            setTimeZoneInit();
            Toast.makeText(this, "Update Time Zone Success!", Toast.LENGTH_SHORT).show();
            mApiEntity.getTimeXmlStatus(this);
        } else if ("2".equals(mNtpSyncFlag)) {
            mWaitText.setVisibility(View.GONE);
            setTimeZoneInit();
            Toast.makeText(this, "Update Time Zone Failed!", Toast.LENGTH_SHORT).show();
            mApiEntity.getTimeXmlStatus(this);
        } else {
            mTimeZoneUpdateFlag = false;
            mWaitText.setVisibility(View.GONE);
            setTimeZoneInit();
        }
    }

    /**
     * Enables or disables all six date and time fields together.
     */
    public void setTextEnable(boolean flag) {
        mYearText.setEnabled(flag);
        mMonthText.setEnabled(flag);
        mDayText.setEnabled(flag);
        mHourText.setEnabled(flag);
        mMinuteText.setEnabled(flag);
        mSecondText.setEnabled(flag);
    }

    @Override
    public void OnChanged(boolean CheckState) {
        // While a zone update is pending, toggling the switch leaves the fields locked. Otherwise
        // switch on locks them and switch off unlocks them.
        if (!mTimeZoneUpdateFlag) {
            if (CheckState) {
                setTextEnable(false);
            } else {
                setTextEnable(true);
            }
        }
    }

    @Override
    public void onResponse(BaseEntityModel baseEntityModel) {
        // Dismisses the dialog, then branches. When checkServiceResponseIsAlive reports false, the
        // cache is cleared: codes 5 and 7 run auto-login and then re-query, code 6 opens the login
        // screen and finishes, and other codes do nothing. Otherwise the response is dispatched by
        // model action.
        mWaitingDialog.dismiss();
        if (!checkServiceResponseIsAlive(baseEntityModel)) {
            if ((mWaitingDialog != null) && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
            MCCache.clearData();
            int resultCode = baseEntityModel.getResultCode();
            switch (resultCode) {
                case 5:
                case 7: {
                    executeAutoLogin(true, new AutoLoginCallBack() {
                        @Override
                        public void onLoginSuccessCallBack() {
                            getTimeSettingStatus();
                        }
                    });
                    break;
                }
                case 6: {
                    Intent reloginIntent;
                    reloginIntent = new Intent("com.renvavo.mifi.activity.LoginActivity");
                    startActivity(reloginIntent);
                    finish();
                    break;
                }
                default:
                    break;
            }
        } else {
            if (baseEntityModel.getModelAction() == 2014) {
                if (baseEntityModel instanceof TimeSettingXmlBean) {
                    mTimeSettingXmlBean = (TimeSettingXmlBean) baseEntityModel;
                    refreshViews();
                } else {
                    if (mWaitingDialog.isShowing()) {
                        mWaitingDialog.dismiss();
                    }
                    Toast.makeText(this, R.string.IDS_common_load_failure, Toast.LENGTH_LONG).show();
                }

            } else if (baseEntityModel.getModelAction() == 2015) {

                if (baseEntityModel instanceof TimeSettingXmlBean) {
                    mTimeSettingXmlBean = (TimeSettingXmlBean) baseEntityModel;
                    refreshViews();
                    // Action 2015 with a bean refreshes the fields before showing the success
                    // toast.
                    Toast.makeText(this, R.string.IDS_common_settings_successfull,
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, R.string.IDS_common_settings_failure, Toast.LENGTH_LONG)
                            .show();
                }

            } else if (baseEntityModel.getModelAction() == 2016) {
                if (baseEntityModel instanceof TimeSettingXmlBean) {

                    mTimeSettingXmlBean = (TimeSettingXmlBean) baseEntityModel;

                    // The first 2016 response after a click resends the zone; the second only
                    // shows the updating toast. Both schedule a status query in 10 seconds, which
                    // starts the polling that checkNtpFlag continues.
                    if(isDoubleSet && !timeZoneValue.equals("")){
                        isDoubleSet = false;
                        mApiEntity.updateTimeZone(timeZoneValue,this);
                        mScanHandler.sendEmptyMessageDelayed(SCAN_GET_TIME_XML, 10 * 1000);
                    }else {
                        mScanHandler.sendEmptyMessageDelayed(SCAN_GET_TIME_XML, 10 * 1000);
                        Toast.makeText(this, R.string.IDS_settings_updating_time_zone_toast,
                                Toast.LENGTH_LONG).show();
                    }
                    setTextEnable(false);
                    mTimeSettingApplyBtn.setEnabled(false);
                    mTimeZoneApplyBtn.setEnabled(false);
                    mProtoSpinner.setEnabled(false);

                } else {
                    // A 2016 response without a bean cancels polling. The controls locked at click
                    // time stay disabled until refreshViews runs again.
                    setTimeZoneInit();
                    Toast.makeText(this, R.string.IDS_common_settings_failure,
                            Toast.LENGTH_LONG).show();
                }

            }

        }
    }
}
