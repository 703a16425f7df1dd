/*
 * Lets the user change the SIM PIN by entering the current PIN and then the new PIN twice. On
 * resume it asks the device API for the PIN/PUK status if none is cached. onResponse stores that
 * reply and resets the form with the remaining PIN attempts. Saving checks all three fields
 * locally before sending the change request. A successful change closes the screen, and a failed
 * one re-queries the status so the attempt count shown stays current.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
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

public class DsPinModifyActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback {

    private static final String TAG = "PinMangementActivity";
    /**
     * Shake animation for a field that fails validation; it is loaded once in initView and reused
     * by getFocusAndshake.
     */
    private Animation shake;

    private EditText pinCodeEdit;// PIN code
    private EditText newPinCodeEdit;// new PIN code
    private EditText newPinConfirmCodeEdit; // new Confirm PIN code

    private TextView remainTimesText;

    private LinearLayout pinBasicLayout;
    private LinearLayout pinModifyLayout;
    private CustomTitle menuTitle;

    /**
     * Last PIN/PUK reply from the device. It stays null until the first status reply arrives,
     * which is what makes onResume send the query, and it is replaced by every status or change
     * reply.
     */
    PinPukXmlBean mPinPukXmlBean = null;

    @Override
    protected void initView() {
        setContentView(R.layout.pin_puk_layout);
        menuTitle = (CustomTitle) findViewById(R.id.custom_title);

        pinBasicLayout = (LinearLayout) findViewById(R.id.pin_basic_layout);
        pinModifyLayout = (LinearLayout) findViewById(R.id.pin_modify_layout);
        // Both the current-PIN block and the new/confirm block of the shared PIN/PUK layout are
        // shown, because a change needs all three fields.
        pinBasicLayout.setVisibility(View.VISIBLE);
        pinModifyLayout.setVisibility(View.VISIBLE);
        pinCodeEdit = (EditText) findViewById(R.id.pin_code_edit);

        pinCodeEdit.requestFocus();

        newPinConfirmCodeEdit = (EditText) findViewById(R.id.confirm_new_pin_code_edit);
        newPinCodeEdit = (EditText) findViewById(R.id.new_pin_code_edit);

        remainTimesText = (TextView) findViewById(R.id.remain_times_hint);


        // perform UI initialize
        menuTitle.setTitleLabel(getString(R.string.IDS_plugin_setting_pinsetting_changepin));

        shake = AnimationUtils.loadAnimation(this, R.anim.shake);// loading shake

        // One waiting text serves both the status query and the change request.
        mWaitingText.setText(R.string.IDS_plugin_setting_pin_check);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A query is sent only while no status reply has been stored, so later resumes reuse the
        // cached bean.
        if (mPinPukXmlBean == null) {
            getPinStatus();
        }
    }

    /**
     * Returns true when every character is an ASCII digit. The empty string also matches because
     * of the star, so callers check the length first.
     */
    public boolean isNumber(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    protected void initComplete() {

    }

    /**
     * get PIN/PUK status
     */
    private void getPinStatus() {
        // Shows the waiting dialog unless it is already showing; onResponse dismisses it when the
        // reply arrives.
        if (!mWaitingDialog.isShowing()) {
            mWaitingDialog.show();
        }

        mApiEntity.getPinPukStatus(this);
    }

    /**
     * validate input and change pin code
     *
     */
    public void onSaveClick(View v) {

        Log.d(TAG, "excute pin operation!");

        // Because && short-circuits, the new-PIN fields are not checked or cleared while the
        // current PIN is invalid.
        if (this.checkPinCode() && this.checkNewPin()) {
            this.changePin(pinCodeEdit.getText().toString(),
                    newPinCodeEdit.getText().toString());
        }
    }


    /**
     * Accepts at least four characters, all digits: "0000" passes, while "123" and "12a4" fail. A
     * rejected field is cleared, and the caller shows the toast and the shake.
     */
    private boolean checkInputPinCode(EditText pinCode) {
        String pinStr = pinCode.getText().toString();
        if (pinStr.length() < 4 || !isNumber(pinStr)) {
            PinUtils.clearEditText(pinCode);
            return false;
        }
        return true;
    }

    private boolean checkPinCode() {

        // The empty branch means a valid current PIN falls through to return true.
        if (checkInputPinCode(pinCodeEdit)) {

        } else {
            ToastUtil.showShortToast(this, getString(R.string.IDS_plugin_settings_pin_pin_code_valid_type));
            getFocusAndshake(pinCodeEdit);
            return false;
        }
        return true;
    }

    /**
     * check new pin code
     */
    private boolean checkNewPin() {
        // Checks run in order: new PIN, then confirm PIN, then equality. The first failure shows
        // one toast, shakes that field and returns false. On a mismatch such as 1234 against 1243,
        // only the confirm field is cleared, so the new PIN can stay.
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

    private void refreshViews() {
        // Runs after each status reply. mPinPukXmlBean must be set first, because its PIN attempt
        // string is parsed as an int for the remaining-times hint.
        setNoLoginHint(false);
        setNoConnHint(false);
        hideFloatHint();

        PinUtils.clearEditText(pinCodeEdit);
        PinUtils.clearEditText(newPinCodeEdit);
        PinUtils.clearEditText(newPinConfirmCodeEdit);

        // Empties all three fields first, so the user starts over in the current-PIN field after
        // every status reply.
        getFocusAndshake(pinCodeEdit);
        PinUtils.updateRemainTimes(remainTimesText, Integer.parseInt(mPinPukXmlBean.getPinPuk().getPinAttempts()));

    }

    /**
     * change pin code
     *
     */
    private void changePin(String oldPin, String newPin) {
        if (!mWaitingDialog.isShowing()) {
            mWaitingDialog.show();
        }
        // The reply comes back through onResponse as the change action.
        mApiEntity.changePin(oldPin, newPin, this);
    }

    @Override
    public void onResponse(BaseEntityModel response) {
        // The waiting dialog is dismissed for every reply before the reply is routed.
        mWaitingDialog.dismiss();
        // When the service check fails, the cache is cleared and the result code picks the
        // recovery. Codes 7 and 5 run auto-login and then re-query the status; 6 opens the login
        // screen and finishes this one; any other code stops here.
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
                    mPinPukXmlBean =(PinPukXmlBean)response;
                    refreshViews();
                } else {
                    Toast.makeText(this, R.string.IDS_common_load_failure, Toast.LENGTH_LONG).show();
                }
            } else if (response.getModelAction() == 34) { // change action
                if (response instanceof PinPukXmlBean) {
                    mPinPukXmlBean = (PinPukXmlBean) response;
                    // A cmdStatus of 0 shows the success toast and closes the screen. Any other
                    // value, or a reply that is not a PinPukXmlBean, shows the failure toast and
                    // re-queries the status, which clears the fields and refreshes the attempt
                    // count.
                    int respStatus =Integer.parseInt(mPinPukXmlBean.getPinPuk().getCmdStatus());
                    if(respStatus == 0) {
                        ToastUtil.showShortToast(this, R.string.IDS_plugin_settings_pin_modify_success);
                        finish();
                    } else {
                        ToastUtil.showShortToast(this, R.string.IDS_plugin_settings_pin_modify_failed);
                        getPinStatus();
                    }
                } else {
                    ToastUtil.showShortToast(this, R.string.IDS_plugin_settings_pin_modify_failed);
                    getPinStatus();
                }
            }
        }
    }

    private void getFocusAndshake(EditText editText) {
        editText.startAnimation(shake);
        // The focusable flags are set before requestFocus so that the field can take focus in
        // touch mode.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }
}
