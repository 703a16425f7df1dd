/*
 * Asks for the SIM PIN and turns PIN checking on or off in the direction given by the "isEnabled"
 * intent extra, which defaults to true. On the first resume, getPinStatus requests the PIN/PUK
 * status. The action-32 reply either opens the PUK unlock screen when no attempts remain or shows
 * the remaining attempts. onSaveClick validates the typed PIN with checkPinCode, and setPinEnabled
 * then sends the request. A reply with action 33 or 37 either closes the screen on success or
 * queries the status again on failure. mPinPukXmlBean holds the latest reply and is replaced by
 * each new one.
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

import speedup.id.R;

public class DsPinLockActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback {

	private static final String TAG = DsPinLockActivity.class.getSimpleName();
	
	private LinearLayout pinBasicLayout;
	private TextView remainTimesText;
	private EditText pinCodeEdit;
	
	/**
	 * Defaults to true and is overwritten from the intent in initView.
	 */
	private boolean isEnabled = true;
	private Animation shake;
	PinPukXmlBean mPinPukXmlBean = null;
	private CustomTitle menuTitle;
	
	/**
	 * Accepts input of at least 4 characters that PinUtils.isNumber accepts, and clears the field
	 * on rejection so the user retypes from empty. For example, "123" fails on length and "12a4"
	 * fails the number test.
	 */
	private boolean checkInputPinCode(EditText editText) {
		boolean hasInputPinCode = true;
		String editTxt = editText.getText().toString();
		if(editTxt.length() < 4 || !PinUtils.isNumber(editTxt)) {
			PinUtils.clearEditText(editText);
			hasInputPinCode = false;
		}
		return hasInputPinCode;
	}
	
	/**
	 * Wraps checkInputPinCode with feedback for the user: a toast, plus a shake that also moves
	 * focus back to the field.
	 */
	private boolean checkPinCode() {
		boolean valid = false;
		if(checkInputPinCode(pinCodeEdit))
			valid = true;
		else {
			ToastUtil.showShortToast(this, getString(R.string.IDS_plugin_settings_pin_pin_code_valid_type));
			getFocusAndshake(pinCodeEdit);
		}
		return valid;
	}
	
	private void getFocusAndshake(EditText editText) {
		// shake stays null until initView loads it, so this must only run after initView.
		editText.startAnimation(shake);
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
	}
	
	@Override
	protected void initComplete() {
		
	}
	
	/**
	 * Shows the waiting dialog unless it is already visible, then requests the PIN/PUK status;
	 * onResponse handles the reply as action 32.
	 */
	private void getPinStatus(){

		if(!mWaitingDialog.isShowing()){
			mWaitingDialog.show();
		}

		mApiEntity.getPinPukStatus(DsPinLockActivity.this);		
	}

	@Override
	protected void initView() {
        setContentView(R.layout.pin_puk_layout);
        this.isEnabled = getIntent().getBooleanExtra("isEnabled", true);
        menuTitle = (CustomTitle)findViewById(R.id.custom_title);
        menuTitle.setTitleLabel(R.string.IDS_plugin_setting_pinsetting_locksimcard);
        pinBasicLayout = (LinearLayout) findViewById(R.id.pin_basic_layout);
        pinBasicLayout.setVisibility(View.VISIBLE);
        remainTimesText = (TextView) findViewById(R.id.remain_times_hint);
        pinCodeEdit = (EditText) findViewById(R.id.pin_code_edit);
        pinCodeEdit.requestFocus();
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        // This text is shown in the waiting dialog during both the status request and the PIN
        // request.
        mWaitingText.setText(R.string.IDS_plugin_setting_pin_check);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();

		// Only a resume before any reply has been stored sends a query; later resumes keep the
		// current display.
		if (mPinPukXmlBean == null) {
			getPinStatus();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving the activity.
		if(mWaitingDialog.isShowing()){
			mWaitingDialog.dismiss();
		}
	}

	public void onSaveClick(View view){
    	Log.d(TAG, "excute pin operation!  enable=" + isEnabled);
		// The typed PIN is sent only after it passes validation; isEnabled decides which way the
		// request goes.
		if(checkPinCode()) {
	    	setPinEnabled(isEnabled, pinCodeEdit.getText().toString());
		}
    }
	
	private void refreshViews(){
		setNoLoginHint(false);
		setNoConnHint(false);
		hideFloatHint();
		// Clears the entry, shakes and refocuses it, and shows the attempts parsed from the reply;
		// that attempts string must be a decimal integer, or parseInt throws
		// NumberFormatException.
		PinUtils.clearEditText(pinCodeEdit);
		getFocusAndshake(pinCodeEdit);
		PinUtils.updateRemainTimes(remainTimesText, Integer.parseInt(mPinPukXmlBean.getPinPuk().getPinAttempts()));
	}

	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		// The dialog is dismissed first for every reply.
		mWaitingDialog.dismiss();
		if(!checkServiceResponseIsAlive(baseEntityModel)){
			if((mWaitingDialog!=null) && mWaitingDialog.isShowing()){
				mWaitingDialog.dismiss();
			}
			MCCache.clearData();
			// After the cache is cleared, codes 5 and 7 log in automatically and query the status
			// again on success, code 6 opens the login screen and closes this one, and other codes
			// are ignored.
			switch(baseEntityModel.getResultCode()){
			case 7:
			case 5:
				executeAutoLogin(true, new AutoLoginCallBack(){

					@Override
					public void onLoginSuccessCallBack() {
						getPinStatus();
					}
				});
				break;
			case 6:
				Intent intent=new Intent("com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}
		} else {
			if(baseEntityModel.getModelAction() == 32) {
				if(baseEntityModel instanceof PinPukXmlBean){
					mPinPukXmlBean = (PinPukXmlBean) baseEntityModel;
					String pinAttempts = mPinPukXmlBean.getPinPuk().getPinAttempts();
					// Zero or fewer remaining attempts means the PIN is exhausted, so the PUK
					// unlock screen opens and this one closes. For example, "0" redirects, while
					// "2" stays and shows 2 attempts.
					if(Integer.parseInt(pinAttempts) <= 0) {
						startActivity(new Intent("com.renvavo.mifi.activity.settings.DsPukUnlockActivity"));
						finish();
					} else {
						refreshViews();
					}
				} else {
					Toast.makeText(this, R.string.IDS_common_load_failure, Toast.LENGTH_LONG).show();
				}
			} else if (baseEntityModel.getModelAction() == 33){
				if(baseEntityModel instanceof PinPukXmlBean){
					mPinPukXmlBean = (PinPukXmlBean) baseEntityModel;
					// A cmdStatus of 0 means the command succeeded and the screen closes. Any
					// other number shows the failure tip and queries the status again, so the
					// action-32 branch updates the attempts count or redirects to PUK unlock.
					int cmdStatus = Integer.parseInt(mPinPukXmlBean.getPinPuk().getCmdStatus());
					if (cmdStatus == 0) {
						ToastUtil.showShortToast(DsPinLockActivity.this,
								R.string.IDS_plugin_setting_enable_pin_validation_success_tip);
						finish();
					} else {
						ToastUtil.showShortToast(DsPinLockActivity.this,
								R.string.IDS_plugin_setting_enable_pin_validation_fail_tip);
						getPinStatus();
					}
				}
			} else if (baseEntityModel.getModelAction() == 37){
				if(baseEntityModel instanceof PinPukXmlBean){
					mPinPukXmlBean = (PinPukXmlBean) baseEntityModel;
					// Action 37 is handled like action 33, but with the tips for turning PIN
					// checking off.
					int cmdStatus = Integer.parseInt(mPinPukXmlBean.getPinPuk().getCmdStatus());
					if (cmdStatus == 0) {
						ToastUtil.showShortToast(DsPinLockActivity.this,
								R.string.IDS_plugin_setting_disable_pin_validation_success_tip);
						finish();
					} else {
						ToastUtil.showShortToast(DsPinLockActivity.this,
								R.string.IDS_plugin_setting_disable_pin_validation_fail_tip);
						getPinStatus();
					}
				}
			}
		}
	}
	
	/** invoker set PIN enabled */
	private void setPinEnabled(boolean enabled, String pinCode) {
		// The reply to this request is handled in onResponse.
		if (!mWaitingDialog.isShowing()) {
			mWaitingDialog.show();
		}
		mApiEntity.setPinEnabled(enabled, pinCode, DsPinLockActivity.this);
	}

}
