/*
 * Unlocks a PIN-locked SIM by sending a PIN the user types to the device. A status query on resume
 * fills pinStatus. Replies from the device API reach onResponse, which posts messages to mHandler;
 * the handler then refreshes the form, reports success or failure, or re-queries the status. With
 * no PIN attempts left the screen hands over to the PUK unlock activity, and after a successful
 * unlock it opens PIN management and closes. The static isFailQueryStatus flag links a failed
 * attempt to the status reply that follows it.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.PinPukBean;
import com.renvavo.mifi.newmodel.PinPukXmlBean;
import com.renvavo.mifi.utils.PinUtils;
import com.renvavo.mifi.utils.ToastUtil;
import com.renvavo.mifi.views.CustomTitle;

import speedup.id.R;

public class DsPinUnlockActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback {

    private static final String TAG = DsPinUnlockActivity.class.getSimpleName();
    /**
     * Message codes for mHandler; each one picks a branch of handleMessage.
     */
    private static final int MSG_REFRESH_VIEWS = 0x01;
    private static final int MSG_PROVIDE_SUCCESS = 0x02;
    private static final int MSG_PROVIDE_FAIL = 0x03;
    private static final int MSG_NETWORK_ERROR = 0x04;
    /**
     * Raised when a provide attempt fails or gets a reply that is not a bean, then read and
     * cleared by the next status reply. Being static, it is shared by every instance of this
     * activity and keeps its value after one is destroyed.
     */
    private static boolean isFailQueryStatus = false;

    private Animation shake;

    private EditText pinCodeEdit;
    private TextView remainTimesText;
    private LinearLayout pinBasicLayout;
    private CustomTitle menuTitle;
    /**
     * PIN part of the last status reply or successful provide reply. It stays null until the first
     * status reply, which makes onResume send the query.
     */
    private PinPukBean pinStatus;

    @Override
    protected void initView() {
        setContentView(R.layout.pin_puk_layout);

        menuTitle = (CustomTitle) findViewById(R.id.custom_title);

        pinCodeEdit = (EditText) findViewById(R.id.pin_code_edit);
        pinCodeEdit.requestFocus();

        remainTimesText = (TextView) findViewById(R.id.remain_times_hint);

        pinBasicLayout = (LinearLayout) findViewById(R.id.pin_basic_layout);
        // Only the single-PIN block of the shared layout is shown on this screen.
        pinBasicLayout.setVisibility(View.VISIBLE);

        menuTitle.setTitleLabel(getString(R.string.IDS_plugin_settings_pinpuk_enter_pin));

        shake = AnimationUtils.loadAnimation(this, R.anim.shake);// loading shake

        mWaitingText.setText(R.string.IDS_plugin_setting_pin_check);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pinStatus == null) {
            getPinStatus();
        }
    }

    @Override
    protected void initComplete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the waiting dialog so it does not outlive the activity's window.
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there. On success it shows a toast, opens PIN management and finishes. On
     * failure it raises isFailQueryStatus before re-querying, so the next status reply gets the
     * full-attempts check. A network error only re-queries.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_VIEWS:
                    refreshViews();
                    break;
                case MSG_PROVIDE_SUCCESS:
                    ToastUtil.showShortToast(DsPinUnlockActivity.this,
                            R.string.IDS_plugin_setting_pin_unlock_success_tip);
                    startPinManagerActvity();
                    finish();
                    break;
                case MSG_PROVIDE_FAIL:
                    ToastUtil.showShortToast(DsPinUnlockActivity.this,
                            R.string.IDS_plugin_setting_pin_unlock_failed_tip);
                    isFailQueryStatus = true;
                    getPinStatus();
                    break;
                case MSG_NETWORK_ERROR:
                    getPinStatus();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * query pin status
     */
    private void getPinStatus() {
        // Each query resets the dialog text, because providePin changes it to the check message.
        mWaitingText.setText(R.string.IDS_plugin_setting_pin_get_status);
        if (!mWaitingDialog.isShowing()) {
            mWaitingDialog.show();
        }

        mApiEntity.getPinPukStatus(this);
    }

    /**
     * validate input and provide pin code
     *
     */
    public void onSaveClick(View v) {
        Log.d(TAG, "excute pin operation!");

        // Only a PIN of four or more digits is sent to the device.
        if (this.checkPinCode()) {
            this.providePin(pinCodeEdit.getText().toString());
        }
    }


    /**
     * check pin code
     */
    private boolean checkPinCode() {

        if (checkInputPinCode(pinCodeEdit)) {

        } else {
            ToastUtil.showShortToast(this, getString(R.string.IDS_plugin_settings_pin_pin_code_valid_type));
            getFocusAndshake(pinCodeEdit);
            return false;
        }
        return true;
    }

    /**
     * At least four characters, all digits, checked through PinUtils.isNumber; otherwise the field
     * is cleared and false is returned.
     */
    private boolean checkInputPinCode(EditText pinCode) {
        String pinStr = pinCode.getText().toString();
        if (pinStr.length() < 4 || !PinUtils.isNumber(pinStr)) {
            PinUtils.clearEditText(pinCode);
            return false;
        }
        return true;
    }

    private void refreshViews() {
        // Does nothing until a status has arrived.
        if (pinStatus != null) {
            setNoLoginHint(false);
            setNoConnHint(false);
            hideFloatHint();

            PinUtils.clearEditText(pinCodeEdit);
            getFocusAndshake(pinCodeEdit);
            PinUtils.updateRemainTimes(remainTimesText, Integer.parseInt(pinStatus.getPinAttempts()));

            // An attempt count of zero or less starts the PUK unlock activity by its action string
            // and finishes this one. For example, a value of "0" leaves the PIN form at once.
            if (Integer.parseInt(pinStatus.getPinAttempts()) <= 0) {
                Intent intent = new Intent("com.renvavo.mifi.activity.settings.DsPukUnlockActivity");
                startActivity(intent);
                finish();
            }
        }
    }


    /**
     * provide pin code to device
     */
    private void providePin(String pin) {
        // Switches the dialog text to the check message while the PIN is verified; the reply comes
        // back as the check result action.
        mWaitingText.setText(R.string.IDS_plugin_setting_pin_check);
        if (!mWaitingDialog.isShowing()) {
            mWaitingDialog.show();
        }

        mApiEntity.providePin(pin, this);
    }

    @Override
    public void onResponse(BaseEntityModel response) {
        mWaitingDialog.dismiss();
        // On a failed service check the cache is cleared. Codes 7 and 5 run auto-login and then
        // re-query the status, 6 opens the login screen and finishes, and other codes stop here.
        if (!this.checkServiceResponseIsAlive(response)) {
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
            MCCache.clearData();
            switch (response.getResultCode()) {

                case 7:
                case 5:
                    executeAutoLogin(true, new AutoLoginCallBack() {
                        @Override
                        public void onLoginSuccessCallBack() {
                            getPinStatus();
                        }
                    });
                    break;
                case 6:
                    Intent intent = new Intent(
			            "com.renvavo.mifi.activity.LoginActivity");
                    startActivity(intent);
                    finish();
                    break;

                default:
                    break;
            }
        } else {
            if (response.getModelAction() == 32) { // get status action
                if (response instanceof PinPukXmlBean) {
                    PinPukXmlBean mPinPukXmlBean = (PinPukXmlBean) response;
                    pinStatus = mPinPukXmlBean.getPinPuk();
                    // full attempts after a failed check are treated as unlocked
                    if (Integer.parseInt(pinStatus.getPinAttempts()) == 3 && isFailQueryStatus) {
                        // For example, a failed provide raises the flag, and the next status reply
                        // showing "3" attempts posts success instead of refreshing the form.
                        mHandler.sendEmptyMessage(MSG_PROVIDE_SUCCESS);
                    } else {
                        mHandler.sendEmptyMessage(MSG_REFRESH_VIEWS);
                    }
                    // Cleared after every status reply, so only the reply that directly follows a
                    // failure gets this check.
                    isFailQueryStatus = false;
                } else {
                    Toast.makeText(this, R.string.IDS_common_load_failure, Toast.LENGTH_LONG).show();
                }
            } else if (response.getModelAction() == 36) { // check result action
                if (response instanceof PinPukXmlBean) {
                    PinPukXmlBean mPinPukXmlBean = (PinPukXmlBean) response;
                    // A cmdStatus of 0 stores the PIN status and posts success; any other value
                    // posts failure.
                    int respStatus = Integer.parseInt(mPinPukXmlBean.getPinPuk().getCmdStatus());
                    if (respStatus == 0) {
                        pinStatus = mPinPukXmlBean.getPinPuk();
                        mHandler.sendEmptyMessage(MSG_PROVIDE_SUCCESS);
                    } else {
                        mHandler.sendEmptyMessage(MSG_PROVIDE_FAIL);
                    }
                } else {
                    // A reply that is not a PinPukXmlBean re-queries the status and also raises
                    // the flag. A full attempt count in the next status reply then counts as
                    // unlocked.
                    mHandler.sendEmptyMessage(MSG_NETWORK_ERROR);
                    isFailQueryStatus = true;
                }
            }
        }
    }

    private void getFocusAndshake(EditText editText) {
        // Shakes the field and moves focus to it; the focusable flags let requestFocus work in
        // touch mode.
        editText.startAnimation(shake);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * start PIN manager activity
     */
    public void startPinManagerActvity() {
        // Started by its implicit action string; the caller finishes this activity right after.
        Intent intent = new Intent("com.renvavo.mifi.activity.settings.DsPinManagementActivity");
        startActivity(intent);
    }
}
