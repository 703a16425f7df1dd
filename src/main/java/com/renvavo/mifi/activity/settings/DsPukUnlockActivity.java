/*
 * Resets a blocked SIM PIN using the PUK plus a new PIN entered twice. On resume it queries the
 * PIN/PUK status if none is cached. onResponse stores each reply in mPinPukXmlBean and posts to
 * mHandler, which either refreshes the form with the remaining PUK attempts or reports the reset
 * result. Saving checks the PUK and both new-PIN fields locally before sending the reset request.
 * A successful reset opens PIN management and closes this screen, and a failed one re-queries the
 * status.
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
import com.renvavo.mifi.newmodel.PinPukXmlBean;
import com.renvavo.mifi.utils.PinUtils;
import com.renvavo.mifi.utils.ToastUtil;
import com.renvavo.mifi.views.CustomTitle;

import java.util.regex.Pattern;

import speedup.id.R;

public class DsPukUnlockActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback {

    private static final String TAG = "PukUnlockActivity";

    /**
     * Shake animation for a field that fails validation; it is loaded in initView.
     */
    private Animation shake;

    /**
     * Message codes matched in handleMessage.
     */
    private static final int MSG_REFRESH_VIEWS = 0x01;
    private static final int MSG_RESET_PIN_USING_PUK_SUCCESS = 0x02;
    private static final int MSG_RESET_PIN_USING_PUK_FAIL = 0x03;

    private EditText pukCodeEdit;// PUK code
    private EditText newPinCodeEdit;// new PIN code
    private EditText newPinConfirmCodeEdit; // new Confirm PIN code

    private TextView remainTimesText;

    private LinearLayout pukLayout;
    private LinearLayout pinModifyLayout;
    private CustomTitle menuTitle;

    /**
     * Last reply from the device. It is null until the first status reply, so onResume only
     * queries until then. A reset reply also replaces it, but refreshViews runs only after a
     * status reply.
     */
    PinPukXmlBean mPinPukXmlBean = null;

    @Override
    protected void initView() {

        setContentView(R.layout.pin_puk_layout);

        menuTitle = (CustomTitle) findViewById(R.id.custom_title);

        pinModifyLayout = (LinearLayout) findViewById(R.id.pin_modify_layout);
        pukLayout = (LinearLayout) findViewById(R.id.puk_layout);
        // The PUK block and the new/confirm PIN block of the shared layout are shown, and the
        // current-PIN block is not.
        pinModifyLayout.setVisibility(View.VISIBLE);
        pukLayout.setVisibility(View.VISIBLE);

        remainTimesText = (TextView) findViewById(R.id.remain_times_hint);
        newPinConfirmCodeEdit = (EditText) findViewById(R.id.confirm_new_pin_code_edit);
        newPinCodeEdit = (EditText) findViewById(R.id.new_pin_code_edit);
        pukCodeEdit = (EditText) findViewById(R.id.puk_code_edit);
        pukCodeEdit.requestFocus();

        // perform UI initialize
        menuTitle.setTitleLabel(getString(R.string.IDS_plugin_settings_pinpuk_enter_puk));
        // The remaining-times hint is made visible here so the PUK attempt count can be seen.
        remainTimesText.setVisibility(View.VISIBLE);

        // loading shake
        shake = AnimationUtils
                .loadAnimation(this, R.anim.shake);
        mWaitingText.setText(R.string.IDS_plugin_setting_pin_check);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only queries while no reply has been stored; later resumes keep the cached bean.
        if (mPinPukXmlBean == null) {
            getPinStatus();
        }
    }

    /**
     * True when every character is an ASCII digit. The empty string also matches, so callers check
     * the length first.
     */
    public boolean isNumber(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    protected void initComplete() {

    }

    /**
     * Runs on the main thread. On success it shows a toast, opens PIN management and finishes. On
     * failure it shows a toast and re-queries the status, whose reply clears all fields and
     * updates the PUK attempt count.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_VIEWS:
                    refreshViews();
                    break;
                case MSG_RESET_PIN_USING_PUK_SUCCESS:
                    ToastUtil.showShortToast(DsPukUnlockActivity.this,
                            R.string.IDS_plugin_setting_puk_unlock_success_tip);
                    startPinManagerActvity();
                    finish();
                    break;
                case MSG_RESET_PIN_USING_PUK_FAIL:
                    ToastUtil.showShortToast(DsPukUnlockActivity.this,
                            R.string.IDS_plugin_setting_puk_unlock_failed_tip);
                    getPinStatus();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * get PIN/PUK status of device
     */
    private void getPinStatus() {
        if (!mWaitingDialog.isShowing()) {
            mWaitingDialog.show();
        }

        mApiEntity.getPinPukStatus(this);
    }

    /**
     * validate input and reset pin code using puk
     *
     */
    public void onSaveClick(View v) {

        Log.d(TAG, "excute pin operation!");

        // The new-PIN fields are checked only after the PUK passes, because && short-circuits.
        if (this.checkInputPukCode() && this.checkNewPin()) {
            this.resetPinUsingPuk(pukCodeEdit.getText().toString(),
                    newPinCodeEdit.getText().toString());
        }
    }

    private boolean checkInputPukCode() {
        String pukStr = pukCodeEdit.getText().toString();
        // A PUK needs at least eight characters, all digits: "12345678" passes, while "1234567" or
        // "1234567a" fail. A failure clears the field, prompts for the PUK and shakes the field.
        if (pukStr.length() < 8 || !isNumber(pukStr)) {
            PinUtils.clearEditText(pukCodeEdit);
            ToastUtil.showShortToast(this, getString(R.string.IDS_plugin_settings_pinpuk_enter_puk));
            getFocusAndshake(pukCodeEdit);
            return false;
        }
        return true;
    }

    /**
     * Accepts at least four characters, all digits; a rejected field is cleared, and the caller
     * shows the toast and the shake.
     */
    private boolean checkInputPinCode(EditText pinCode) {
        String pinStr = pinCode.getText().toString();
        if (pinStr.length() < 4 || !isNumber(pinStr)) {
            PinUtils.clearEditText(pinCode);
            return false;
        }
        return true;
    }


    /**
     * check new pin
     *
     */
    private boolean checkNewPin() {
        // Checks run in order: new PIN, then confirm PIN, then equality. The first failure shows
        // one toast, shakes that field and returns false. On a mismatch only the confirm field is
        // cleared, so the new PIN stays.
        if (checkInputPinCode(newPinCodeEdit)) {
            if (checkInputPinCode(newPinConfirmCodeEdit)) {
                if (newPinCodeEdit.getText().toString().equals(
                        newPinConfirmCodeEdit.getText().toString())) {

                } else {
                    ToastUtil.showShortToast(this, getString(R.string.IDS_plugin_settings_pin_confirm_and_new_same));
                    PinUtils.clearEditText(newPinConfirmCodeEdit);
                    getFocusAndshake(newPinConfirmCodeEdit);
                    return false;
                }
            } else {
                ToastUtil.showShortToast(this, getString(R.string.IDS_plugin_settings_pin_pin_code_valid_type));
                getFocusAndshake(newPinConfirmCodeEdit);
                return false;
            }
        } else {
            ToastUtil.showShortToast(this, getString(R.string.IDS_plugin_settings_pin_pin_code_valid_type));
            getFocusAndshake(newPinCodeEdit);
            return false;
        }

        return true;
    }

    /**
     * refresh views
     *
     */
    private void refreshViews() {
        // Runs after each status reply: hides the no-login and no-connection hints before
        // resetting the form.
        setNoLoginHint(false);
        setNoConnHint(false);
        hideFloatHint();

        PinUtils.clearEditText(pukCodeEdit);
        PinUtils.clearEditText(newPinCodeEdit);
        PinUtils.clearEditText(newPinConfirmCodeEdit);

        // Focus returns to the PUK field, because every retry starts from the PUK.
        getFocusAndshake(pukCodeEdit);
        // Shows PUK attempts, not PIN attempts, parsed as an int from the cached reply;
        // mPinPukXmlBean must already be set.
        PinUtils.updateRemainTimes(remainTimesText, Integer.parseInt(mPinPukXmlBean.getPinPuk().getPukAttempts()));
    }

    /**
     * reset pin code using puk
     *
     */
    private void resetPinUsingPuk(String puk, String newPin) {
        if (!mWaitingDialog.isShowing()) {
            mWaitingDialog.show();
        }
        // The reply comes back through onResponse as the reset action.
        mApiEntity.resetPinUsingPuk(puk, newPin, this);
    }

    @Override
    public void onResponse(BaseEntityModel response) {
        mWaitingDialog.dismiss();
        // On a failed service check the cache is cleared. Codes 7 and 5 run auto-login and then
        // re-query the status, 6 opens the login screen and finishes, and any other code stops
        // here.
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
                    mPinPukXmlBean = (PinPukXmlBean) response;
                    // The refresh is posted to the handler instead of being called directly.
                    mHandler.sendEmptyMessage(MSG_REFRESH_VIEWS);
                } else {
                    Toast.makeText(this, R.string.IDS_common_load_failure, Toast.LENGTH_LONG).show();
                }
            } else if (response.getModelAction() == 35) { // reset action
                if (response instanceof PinPukXmlBean) {
                    mPinPukXmlBean = (PinPukXmlBean) response;
                    int respStatus = Integer.parseInt(mPinPukXmlBean.getPinPuk().getCmdStatus());
                    // A cmdStatus of 0 dismisses the dialog and posts success; any other value
                    // posts failure.
                    if (respStatus == 0) {
                        mWaitingDialog.dismiss();
                        mHandler.sendEmptyMessage(MSG_RESET_PIN_USING_PUK_SUCCESS);
                    } else {
                        mHandler.sendEmptyMessage(MSG_RESET_PIN_USING_PUK_FAIL);
                    }
                } else {
                    // A reply that is not a PinPukXmlBean is treated like a failed reset.
                    mHandler.sendEmptyMessage(MSG_RESET_PIN_USING_PUK_FAIL);
                }
            }
        }
    }

    private void getFocusAndshake(EditText editText) {
        // Shakes the field, then sets the focusable flags so requestFocus works in touch mode.
        editText.startAnimation(shake);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * start PIN manager activity
     *
     */
    public void startPinManagerActvity() {
        // Started by its implicit action string; the handler finishes this activity right after.
        Intent intent = new Intent("com.renvavo.mifi.activity.settings.DsPinManagementActivity");
        startActivity(intent);
    }
}
