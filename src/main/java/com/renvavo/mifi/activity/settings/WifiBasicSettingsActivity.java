/*
 * Shows and edits the Wi-Fi basic settings: SSID, whether the SSID is broadcast, the security mode
 * and the key. onResume takes the settings from MCCache under "uapxb_wlan_security_settings", or
 * requests them through mApiEntity when none are cached, and refreshViews copies them into the
 * widgets. onSaveClick validates the inputs, builds a new settings bean and sends it. onResponse
 * handles both the load reply and the save reply, including re-login on some error codes.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.UapxbWlanSecuritySettingsXmlBean;
import com.renvavo.mifi.newmodel.WlanSecurityBean;
import com.renvavo.mifi.newmodel.WlanSecurityMixedBean;
import com.renvavo.mifi.newmodel.WlanSecurityWPA2PSKBean;
import com.renvavo.mifi.utils.UnicodeUtil;
import com.renvavo.mifi.utils.Utils;
import com.renvavo.mifi.views.SpinnerArrayAdapter;

import speedup.id.R;

public class WifiBasicSettingsActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback,AdapterView.OnItemSelectedListener{
	/**
	 * Index 0 ("Enable") is written as ssidBcast "1" and index 1 as "0"; refreshViews and
	 * onSaveClick both rely on this order.
	 */
	private static final String[] BROADCASE_SSID_TYPE = { "Enable", "Disable" };
	/**
	 * Positions map to the mode strings "Mixed" (0), "WPA2-PSK" (1) and "None" (2); position 2
	 * also hides the password row and skips the key length check.
	 */
	private static final String[] SECURITY_MODE_TYPE = { "WPA-PSK/WPA2-PSK", "WPA2(AES)-PSK", "OPEN" };
	private Spinner broadcaseSsidSpinner;
	private Spinner securityModeSpinner;
	private EditText ssidEdit;
	private EditText passwordEdit;
	private CheckBox displayPwdCbx;
	private LinearLayout passwordLinear;
	private View passwordLine;
	/**
	 * Last loaded settings, taken from MCCache or from a load reply; refreshViews reads it and
	 * assumes it is non-null.
	 */
	private UapxbWlanSecuritySettingsXmlBean uapxbWlanSecuritySettingsXmlBean;
	@Override
	protected void initComplete() {

	}
	@Override
	protected void initView() {
		setContentView(R.layout.wifi_baisc_settings);
		broadcaseSsidSpinner = (Spinner) findViewById(R.id.settings_quick_settings_broadcase_ssid_spinner);
		broadcaseSsidSpinner.setAdapter(new SpinnerArrayAdapter(this, BROADCASE_SSID_TYPE));
		broadcaseSsidSpinner.setSelection(0, false);
		broadcaseSsidSpinner.setOnItemSelectedListener(this);
		ssidEdit = (EditText) findViewById(R.id.settings_quick_settings_ssid_edit);
		securityModeSpinner = (Spinner) findViewById(R.id.settings_quick_settings_security_mode_spinner);
		securityModeSpinner.setSelection(0, false);
		securityModeSpinner.setAdapter(new SpinnerArrayAdapter(this, SECURITY_MODE_TYPE));
		// Defaults to OPEN until refreshViews selects the mode that was loaded.
		securityModeSpinner.setSelection(2,true);
		securityModeSpinner.setOnItemSelectedListener(this);
		passwordLinear = (LinearLayout)findViewById(R.id.settings_quick_settings_password_linear);
		passwordEdit = (EditText) findViewById(R.id.settings_quick_settings_password_edit);
		displayPwdCbx = (CheckBox) findViewById(R.id.settings_quick_settings_password_checkbox);
		displayPwdCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the key as plain text; unchecked restores masked text input.
				if (isChecked) {
					passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		});
		passwordLine = findViewById(R.id.settings_quick_settings_password_line);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A cached copy avoids a request; without one, the reply arrives later in onResponse,
		// which then calls refreshViews.
		uapxbWlanSecuritySettingsXmlBean = (UapxbWlanSecuritySettingsXmlBean)MCCache.getModelData("uapxb_wlan_security_settings");
		if (uapxbWlanSecuritySettingsXmlBean != null) {
			refreshViews();
		} else {
			mApiEntity.getUapxbWlanSecuritySettingsXml(this);
		}
	}
	private void refreshViews() {
		// Clears the no-login and no-connection hints, the floating hint and the waiting dialog,
		// since reaching here means settings are in hand.
		setNoLoginHint(false);
		setNoConnHint(false);
		hideFloatHint();
		if (mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}
		String ssidSbcast = 	uapxbWlanSecuritySettingsXmlBean.getWlanSecurity().getSsidBcast();
		String ssid = UnicodeUtil.UniDecode(uapxbWlanSecuritySettingsXmlBean.getWlanSecurity().getSsid());
		String securityMode = 	uapxbWlanSecuritySettingsXmlBean.getWlanSecurity().getMode();
		String password = "";
		// Each known mode selects its spinner position and reads the key from the matching
		// sub-bean; any other mode leaves the spinner as it was and the password empty.
		if (securityMode.equals("None")) {
			displayPasswordViews(false);
			securityModeSpinner.setSelection(2,true);
		} else if(securityMode.equals("Mixed")) {
			displayPasswordViews(true);
			securityModeSpinner.setSelection(0,true);
			password = 	uapxbWlanSecuritySettingsXmlBean.getWlanSecurity().getMixed().getKey();
		} else if (securityMode.equals("WPA2-PSK")) {
			displayPasswordViews(true);
			securityModeSpinner.setSelection(1,true);
			password = 	uapxbWlanSecuritySettingsXmlBean.getWlanSecurity().getWPA2PSK().getKey();
		}
		// Always overwrites the field, so a loaded "None" mode leaves it empty.
		passwordEdit.setText(password);
		// Only "1" means broadcast is enabled; any other value, for example "0", selects Disable.
		if (ssidSbcast.equals("1")) {
			broadcaseSsidSpinner.setSelection(0, true);
		} else {
			broadcaseSsidSpinner.setSelection(1, true);
		}
		ssidEdit.setText(ssid);
	}
	
	/**
	 * Hides the password row and its divider together, using GONE so they take no layout space.
	 */
	private void displayPasswordViews(boolean display) {
		if (display) {
			passwordLinear.setVisibility(View.VISIBLE);
			passwordLine.setVisibility(View.VISIBLE);
		} else {
			passwordLinear.setVisibility(View.GONE);
			passwordLine.setVisibility(View.GONE);
		}
	}
		
	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		// On a failed reply the whole MCCache is cleared, not just this entry; codes 7 and 5 log
		// in again automatically and then repeat the load, code 6 opens the login screen and
		// closes this one, and any other failing code just stops here.
		if(!checkServiceResponseIsAlive(baseEntityModel)){
			if(mWaitingDialog!=null&&mWaitingDialog.isShowing())
				mWaitingDialog.dismiss();
			MCCache.clearData();
			int errorID = baseEntityModel.getResultCode();
			if(errorID == 7||errorID == 5){
				executeAutoLogin(true, new AutoLoginCallBack() {
					@Override
					public void onLoginSuccessCallBack() {
						mApiEntity.getUapxbWlanSecuritySettingsXml(WifiBasicSettingsActivity.this);
					}
				});
			}else if(errorID == 6){
				Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent);
				finish();
			}
			return;
		}
		// A load reply of the right type replaces the cache entry and redraws; one of another type
		// only shows a load-failure toast.
		if (baseEntityModel.getModelAction() == 1005) {
			if (baseEntityModel instanceof UapxbWlanSecuritySettingsXmlBean) {
				uapxbWlanSecuritySettingsXmlBean = (UapxbWlanSecuritySettingsXmlBean)baseEntityModel;
				MCCache.removeModelMapData("uapxb_wlan_security_settings");
				MCCache.setModelData("uapxb_wlan_security_settings", uapxbWlanSecuritySettingsXmlBean);
				refreshViews();
			} else {
				if (mWaitingDialog.isShowing()) {
					mWaitingDialog.dismiss();
				}
				Toast.makeText(this, R.string.IDS_common_load_failure, Toast.LENGTH_LONG).show();
			}
		} else if (baseEntityModel.getModelAction() == 100501) {
			// Any save reply drops the cached settings, so the next onResume fetches them again;
			// only result code 1 shows the success toast.
			MCCache.removeModelMapData("uapxb_wlan_security_settings");
			if (baseEntityModel.getResultCode() == 1) {
				if (mWaitingDialog.isShowing()) {
					mWaitingDialog.hide();
				}
				Toast.makeText(this, R.string.IDS_settings_wifi_basic_settings_settings_successfull, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		int parentID = parent.getId();
		// Only the security mode spinner changes the layout.
		if (parentID == R.id.settings_quick_settings_security_mode_spinner) {
			if (position == 2) {
				displayPasswordViews(false);
			} else {
				displayPasswordViews(true);
			}
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	public void onSaveClick(View v) {
		// Checks run in order and stop at the first failure: empty SSID, Chinese characters in the
		// SSID, a key shorter than 8 characters unless OPEN, then Chinese characters in the key.
		// For example, a 7-character key such as "abc1234" with WPA2(AES)-PSK is rejected, while
		// an empty key with OPEN passes.
		if (ssidEdit.getText().toString().equals("")) {
			Toast.makeText(this, R.string.IDS_settings_wifi_basic_settings_ssid_is_null, Toast.LENGTH_LONG).show();
		} else if(Utils.isChineseChar(ssidEdit.getText().toString())){
			Toast.makeText(this, R.string.IDS_settings_wifi_basic_settings_ssid_chinese_char_fail, Toast.LENGTH_LONG).show(); 
		} else if(passwordEdit.getText().length()<8 && securityModeSpinner.getSelectedItemPosition() != 2){
			Toast.makeText(this, R.string.IDS_settings_wifi_basic_settings_password_length_fail, Toast.LENGTH_LONG).show();
		}else if(Utils.isChineseChar(passwordEdit.getText().toString())){
			Toast.makeText(this, R.string.IDS_settings_wifi_basic_settings_password_chinese_char_fail, Toast.LENGTH_LONG).show();
		} else {
			// The fresh bean holds only the edited values; the field of the same name keeps the
			// loaded settings.
			UapxbWlanSecuritySettingsXmlBean uapxbWlanSecuritySettingsXmlBean = new UapxbWlanSecuritySettingsXmlBean();
			WlanSecurityBean wlanSecurity = new WlanSecurityBean();
			wlanSecurity.setSsid(UnicodeUtil.UniEncode(ssidEdit.getText().toString()));
			if (broadcaseSsidSpinner.getSelectedItemPosition() == 0) {
				wlanSecurity.setSsidBcast("1");
			} else {
				wlanSecurity.setSsidBcast("0");
			}
			uapxbWlanSecuritySettingsXmlBean.setWlanSecurity(wlanSecurity);
			// Mirrors the mode mapping in refreshViews; OPEN sets "None" and attaches no key bean.
			if (securityModeSpinner.getSelectedItemPosition() == 0) {
				wlanSecurity.setMode("Mixed");
				WlanSecurityMixedBean mixedBean = new WlanSecurityMixedBean();
				mixedBean.setKey(passwordEdit.getText().toString());
				wlanSecurity.setMixed(mixedBean);
			} else if (securityModeSpinner.getSelectedItemPosition() == 1) {
				wlanSecurity.setMode("WPA2-PSK");
				WlanSecurityWPA2PSKBean wlanSecurityWPA2PSKBean = new WlanSecurityWPA2PSKBean();
				wlanSecurityWPA2PSKBean.setKey(passwordEdit.getText().toString());
				wlanSecurity.setWPA2PSK(wlanSecurityWPA2PSKBean);
			} else if (securityModeSpinner.getSelectedItemPosition() == 2) {
				wlanSecurity.setMode("None");
			}
			if (mWaitingDialog != null) {
				mWaitingDialog.show();
			}
			// The reply comes back to onResponse because this activity is passed as the callback.
			mApiEntity.setQuickSettings(uapxbWlanSecuritySettingsXmlBean, this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the field and the cache entry makes the next visit to this screen request the
		// settings again.
		uapxbWlanSecuritySettingsXmlBean = null;
		MCCache.removeModelMapData("uapxb_wlan_security_settings");
	}
}
