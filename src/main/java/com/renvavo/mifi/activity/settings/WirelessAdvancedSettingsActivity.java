/*
 * Android screen for viewing and changing the device's advanced Wi-Fi settings and its Wi-Fi
 * auto-off interval. onResume takes the settings bean from MCCache under
 * "uapxb_wlan_basic_settings" or, if it is absent, requests it through mApiEntity; refreshViews
 * then copies the bean into the spinners, the checkbox and the interval field. The two apply
 * buttons turn the current widget state into requests, and onResponse handles the fetch reply
 * (action 1004) and the write replies (100401/100402) through the same callback. After a
 * successful write, the cache entry is dropped and the settings are fetched again, so the screen
 * always shows what the device reports.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.UapxbWlanBasicSettingsXmlBean;
import com.renvavo.mifi.newmodel.WlanSettingsBean;
import com.renvavo.mifi.views.SpinnerArrayAdapter;

import speedup.id.R;

/**
 * Wireless Advance Settings
 */
public class WirelessAdvancedSettingsActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback {

	/**
	 * Each spinner's selected position is sent as the setting value itself, and refreshViews
	 * parses those values back into positions; only the max-clients spinner is offset by one.
	 */
	private Spinner statusSpinner;
	private Spinner modeSpinner;
	private Spinner channelSpinner;
	private Spinner maxClientsSpinner;
	private Spinner switchSpinner;
	private Button advancedApplyBtn;
	
	private Button autoOffApplyBtn;
	
	private EditText autoOffIntervalTimeEdit;
	private CheckBox autoOffCheckbox;
	
	/**
	 * Settings last loaded from the cache or from a fetch; null until then. The advanced apply
	 * button copies rfBand from it.
	 */
	private UapxbWlanBasicSettingsXmlBean uapxbWlanBasicSettingsXmlBean = null;
	
	/**
	 * Position 0 (Enable) maps to wlanEnable "1" and position 1 (Disable) maps to "0", both when
	 * applying and when refreshing.
	 */
	private static String[] STATUS = {"Enable", "Disable"};
	private static String[] REGION_CODE = {"Indonesia"};
	private static String[] WIRELESS_MODE = {"802.11n (b/g compatible)", "802.11 b/g", "802.11 b only", "802.11 g only"};
	private static String[] CHANNEL = {
		"Automatic", 					"CH 1 - 2412 Mhz", 				"CH 2 - 2417 Mhz",
											"CH 3 - 2422 Mhz", 				"CH 4 - 2427 Mhz",
											"CH 5 - 2432 Mhz", 				"CH 6 - 2437 Mhz",
											"CH 7 - 2442 Mhz", 				"CH 8 - 2447 Mhz",
											"CH 9 - 2452 Mhz", 				"CH 10 - 2457 Mhz",
											"CH 11 - 2462 Mhz"
	};
	/**
	 * Position p stands for p+1 clients: "4" sits at position 3, so apply sends 3+1=4 and refresh
	 * turns "4" back into position 3.
	 */
	private static String[] MAXIMUM_CLIENTS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
	private static String[] AP_LSOLATE_SWITCH = {"Close", "Open"};
	
	/**
	 * Shows the mode, channel, max-clients and isolate rows only while Enable (position 0) is
	 * selected, and hides them for Disable.
	 */
	private AdapterView.OnItemSelectedListener statusSpinnerListener = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			boolean isFirstItem = (position == 0) ? true : false;					//First element
			WirelessAdvancedSettingsActivity.this.displayAdvancedViews(isFirstItem);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	};
	
	/**
	 * Builds a fresh request from the current spinner positions. For example, "CH 6 - 2437 Mhz" at
	 * position 6 sends channel "6", and "Automatic" sends "0".
	 */
	private View.OnClickListener advancedApplyBtnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			UapxbWlanBasicSettingsXmlBean bean = new UapxbWlanBasicSettingsXmlBean();
			WlanSettingsBean wlanSettings = new WlanSettingsBean();
			//Status
			int status = statusSpinner.getSelectedItemPosition();
			//Enable
			if ( status == 0) {
				wlanSettings.setWlanEnable("1");
			//Disable
			} else {
				wlanSettings.setWlanEnable("0");
			}
			//Mode
			int mode = modeSpinner.getSelectedItemPosition();
			wlanSettings.setNetMode(String.valueOf(mode));
			//Channel
			int channel = channelSpinner.getSelectedItemPosition();
			wlanSettings.setChannel(String.valueOf(channel));
			//Max Clients
			int maxClients = maxClientsSpinner.getSelectedItemPosition() + 1;
			wlanSettings.setMaxClients(String.valueOf(maxClients));
			//AP Isolate 
			int apIsolate = switchSpinner.getSelectedItemPosition();
			wlanSettings.setApIsolate(String.valueOf(apIsolate));
			// Bandwidth is always sent as "1"; no widget controls it.
			wlanSettings.setBandwidth("1");
			// Carries over the rfBand the device reported. If nothing has loaded yet, rfBand is
			// left unset on the request.
			if (null != uapxbWlanBasicSettingsXmlBean && null != uapxbWlanBasicSettingsXmlBean.getWlanSettings()) {
				wlanSettings.setRfBand(uapxbWlanBasicSettingsXmlBean.getWlanSettings().getRfBand());
			}
			bean.setWlanSettings(wlanSettings);
			// The dialog stays open until onResponse dismisses it or, on success, until the
			// refetch reaches refreshViews.
			if (null != mWaitingDialog) {
				mWaitingDialog.show();
			}
			mApiEntity.setWirelessAdvancedSettings(bean, WirelessAdvancedSettingsActivity.this);
		}
		
	};
	
	private View.OnClickListener autoOffApplyBtnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Stays 0 when the checkbox is checked; the device reports that back as "0", which
			// refreshViews shows as a checked box.
			int autoOffTime = 0;
			//Auto off enabled: interval must be 10..60
			if (!(WirelessAdvancedSettingsActivity.this.autoOffCheckbox.isChecked())) {
				try {
					autoOffTime = Integer.parseInt(WirelessAdvancedSettingsActivity.this.autoOffIntervalTimeEdit.getText().toString());
					// The bounds are inclusive: 10 and 60 pass, while 9 or 61 fail. Non-numeric or
					// empty text makes parseInt throw and lands in the same catch.
					if (autoOffTime < 10 || autoOffTime >60) {
						throw new Exception();
					} 
				} catch(Exception e) {
					Toast.makeText(WirelessAdvancedSettingsActivity.this, 
							R.string.IDS_settings_wireless_advanced_interval_time_input_error, 
							Toast.LENGTH_LONG).show();
					// On invalid input, nothing is sent and no waiting dialog is shown.
					return;
				}
			}
			if (mWaitingDialog != null) {
				mWaitingDialog.show();
			}
			mApiEntity.setWifiSleepTime(autoOffTime, WirelessAdvancedSettingsActivity.this);
		}
		
	};
	
	/**
	 * Checking the box hides the interval field and its rows; unchecking shows them again and
	 * resets the field to "20".
	 */
	private CompoundButton.OnCheckedChangeListener autoOffCheckboxListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			WirelessAdvancedSettingsActivity.this.displayAutoOffIntervalTimeViews(!isChecked);
			if(!isChecked) {
				// The listener only fires on a real state change. refreshViews therefore sets the
				// text after setChecked(false), so the device's value overwrites this default.
				autoOffIntervalTimeEdit.setText("20");
			}
		}
		
	};
	
	/**
	 * Init views 
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.wireless_advanced_settings);
		statusSpinner = (Spinner) findViewById(R.id.settings_wireless_advanced_status_spinner);
		statusSpinner.setAdapter(new SpinnerArrayAdapter(WirelessAdvancedSettingsActivity.this, 
								 WirelessAdvancedSettingsActivity.STATUS));
		// Every spinner starts at position 0 without animation; the status listener is attached
		// only after this initial selection.
		statusSpinner.setSelection(0, false);
		statusSpinner.setOnItemSelectedListener(statusSpinnerListener);
		modeSpinner = (Spinner) findViewById(R.id.settings_wireless_advanced_mode_spinner);
		modeSpinner.setAdapter(new SpinnerArrayAdapter(WirelessAdvancedSettingsActivity.this, 
									WirelessAdvancedSettingsActivity.WIRELESS_MODE));
		modeSpinner.setSelection(0, false);
		channelSpinner = (Spinner) findViewById(R.id.settings_wireless_advanced_channel_spinner);
		channelSpinner.setAdapter(new SpinnerArrayAdapter(WirelessAdvancedSettingsActivity.this, 
								  WirelessAdvancedSettingsActivity.CHANNEL));
		channelSpinner.setSelection(0, false);
		maxClientsSpinner = (Spinner) findViewById(R.id.settings_wireless_advanced_max_clients_spinner);
		maxClientsSpinner.setAdapter(new SpinnerArrayAdapter(WirelessAdvancedSettingsActivity.this, 
								     WirelessAdvancedSettingsActivity.MAXIMUM_CLIENTS));
		maxClientsSpinner.setSelection(0, false);
		switchSpinner = (Spinner) findViewById(R.id.settings_wireless_advanced_switch_spinner);
		switchSpinner.setAdapter(new SpinnerArrayAdapter(WirelessAdvancedSettingsActivity.this, 
									WirelessAdvancedSettingsActivity.AP_LSOLATE_SWITCH));
		switchSpinner.setSelection(0, false);
		advancedApplyBtn = (Button) findViewById(R.id.settings_wireless_advanced_apply_btn);
		advancedApplyBtn.setOnClickListener(advancedApplyBtnListener);
		autoOffCheckbox = (CheckBox) findViewById(R.id.settings_wireless_advanced_wifi_auto_off_fuction_checkbox);
		autoOffCheckbox.setOnCheckedChangeListener(autoOffCheckboxListener);
		autoOffIntervalTimeEdit = (EditText) findViewById(R.id.settings_wireless_advanced_wifi_auto_off_interval_time_edit);
		// Default interval shown before any settings arrive, the same value the checkbox listener
		// restores.
		autoOffIntervalTimeEdit.setText("20");
		autoOffApplyBtn = (Button) findViewById(R.id.settings_wireless_advanced_wifi_auto_off_apply_btn);
		autoOffApplyBtn.setOnClickListener(autoOffApplyBtnListener);
	}
	

	@Override
	protected void initComplete() {}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A cache hit fills the screen at once. A miss sends a fetch whose reply comes back to
		// onResponse as action 1004.
		uapxbWlanBasicSettingsXmlBean = (UapxbWlanBasicSettingsXmlBean) MCCache
				.getModelData("uapxb_wlan_basic_settings");
		if (uapxbWlanBasicSettingsXmlBean != null) {
			refreshViews();
		} else {
			mApiEntity.getUapxbWlanBasicSettingsXml(this);
		}

	}
	
	
	/**
	 * Requires uapxbWlanBasicSettingsXmlBean, its wlan settings and mWaitingDialog to be non-null,
	 * since all three are dereferenced without checks.
	 */
	private void refreshViews() {
		setNoLoginHint(false);
		setNoConnHint(false);
		hideFloatHint();
		if (mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}
		//Status
		if (uapxbWlanBasicSettingsXmlBean.getWlanSettings().getWlanEnable().equals("1")) {
			statusSpinner.setSelection(0, true);
			//Wireless Mode
			String netmode = uapxbWlanBasicSettingsXmlBean.getWlanSettings().getNetMode();
			// netMode, channel and apIsolate are parsed straight into positions, mirroring how the
			// apply button encodes them.
			modeSpinner.setSelection(Integer.parseInt(netmode), true);
			//Channel
			String channel = uapxbWlanBasicSettingsXmlBean.getWlanSettings().getChannel();
			channelSpinner.setSelection(Integer.parseInt(channel), true);
			//Max Clients
			String maxClients = uapxbWlanBasicSettingsXmlBean.getWlanSettings().getMaxClients();
			// Reverses the plus-one from apply, so maxClients "1".."10" becomes position 0..9.
			maxClientsSpinner.setSelection(Integer.parseInt(maxClients) - 1, true);
			//AP Isolate
			String apIsolate = uapxbWlanBasicSettingsXmlBean.getWlanSettings().getApIsolate();
			switchSpinner.setSelection(Integer.parseInt(apIsolate), true);
		} else {
			statusSpinner.setSelection(1, true);
		}
		//Auto off
		String wifiSleepTime = uapxbWlanBasicSettingsXmlBean.getWlanSettings().getWifiSleepTime();
		// A sleep time of "0" is shown as a checked box with the interval hidden. Any other value
		// unchecks the box and is placed in the field.
		if (wifiSleepTime.equals("0")) {
			autoOffCheckbox.setChecked(true);
		} else {
			autoOffCheckbox.setChecked(false);
			autoOffIntervalTimeEdit.setText(wifiSleepTime);
		}
	}
	
	/**
	 * Each setting has a "liner" row and a "line" view toggled together. GONE also frees their
	 * layout space.
	 */
	private void displayAdvancedViews(boolean display) {
		if(display) {
			findViewById(R.id.settings_wireless_advanced_mode_liner).setVisibility(View.VISIBLE);				//Mode
			findViewById(R.id.settings_wireless_advanced_mode_line).setVisibility(View.VISIBLE);					
			findViewById(R.id.settings_wireless_advanced_channel_liner).setVisibility(View.VISIBLE);			//Channel
			findViewById(R.id.settings_wireless_advanced_channel_line).setVisibility(View.VISIBLE);
			findViewById(R.id.settings_wireless_advanced_max_clients_liner).setVisibility(View.VISIBLE);		//Max. Clients
			findViewById(R.id.settings_wireless_advanced_max_clients_line).setVisibility(View.VISIBLE);
			findViewById(R.id.settings_wireless_advanced_switch_liner).setVisibility(View.VISIBLE);				//Switch
			findViewById(R.id.settings_wireless_advanced_switch_line).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.settings_wireless_advanced_mode_liner).setVisibility(View.GONE);					//Mode
			findViewById(R.id.settings_wireless_advanced_mode_line).setVisibility(View.GONE);
			findViewById(R.id.settings_wireless_advanced_channel_liner).setVisibility(View.GONE);				//Channel
			findViewById(R.id.settings_wireless_advanced_channel_line).setVisibility(View.GONE);
			findViewById(R.id.settings_wireless_advanced_max_clients_liner).setVisibility(View.GONE);			//Max. Clients
			findViewById(R.id.settings_wireless_advanced_max_clients_line).setVisibility(View.GONE);
			findViewById(R.id.settings_wireless_advanced_switch_liner).setVisibility(View.GONE);				//Switch
			findViewById(R.id.settings_wireless_advanced_switch_line).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Same pattern as displayAdvancedViews, for the interval label, its row and its line.
	 */
	private void displayAutoOffIntervalTimeViews(boolean display) {
		if(display) {
			findViewById(R.id.settings_wireless_advanced_wifi_auto_off_interval_time_text).setVisibility(View.VISIBLE);			
			findViewById(R.id.settings_wireless_advanced_wifi_auto_off_interval_time_liner).setVisibility(View.VISIBLE);
			findViewById(R.id.settings_wireless_advanced_wifi_auto_off_interval_time_line).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.settings_wireless_advanced_wifi_auto_off_interval_time_text).setVisibility(View.GONE);			
			findViewById(R.id.settings_wireless_advanced_wifi_auto_off_interval_time_liner).setVisibility(View.GONE);
			findViewById(R.id.settings_wireless_advanced_wifi_auto_off_interval_time_line).setVisibility(View.GONE);
		}
	}


	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		// On a failed service response, the dialog is closed and the whole cache is cleared before
		// the result code is checked.
		if (!checkServiceResponseIsAlive(baseEntityModel)) {
			if (null != mWaitingDialog && mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}
			MCCache.clearData();
			int resultCode = baseEntityModel.getResultCode();
			switch (resultCode) {
			// Codes 7 and 5 log in again automatically and then refetch the settings. Code 6 opens
			// the login screen and closes this one. Any other code only leaves the cache cleared
			// and the dialog closed.
			case 7:
			case 5:
					executeAutoLogin(true, new AutoLoginCallBack() {
						
					@Override
					public void onLoginSuccessCallBack() {
						mApiEntity.getUapxbWlanBasicSettingsXml(WirelessAdvancedSettingsActivity.this);
					}
				});
				break;
			case 6:
				Intent intent = new Intent(
						"com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent);
				finish();
				break;
			}
		} else {
			// A fetch reply replaces the cached entry and redraws the screen. A reply of the wrong
			// type is reported as a load failure.
			if (baseEntityModel.getModelAction() == 1004) {
				if (baseEntityModel instanceof UapxbWlanBasicSettingsXmlBean) {
					uapxbWlanBasicSettingsXmlBean = (UapxbWlanBasicSettingsXmlBean) baseEntityModel;
					MCCache.removeModelMapData(
							"uapxb_wlan_basic_settings");
					MCCache.setModelData("uapxb_wlan_basic_settings",
							uapxbWlanBasicSettingsXmlBean);
					refreshViews();
				} else {
					if (mWaitingDialog.isShowing()) {
						mWaitingDialog.dismiss();
					}
					Toast.makeText(this, R.string.IDS_common_load_failure, Toast.LENGTH_LONG).show();
				}
			} else if (baseEntityModel.getModelAction() == 100402 
					|| baseEntityModel.getModelAction() == 100401) {
				// Result code 1 counts as success: the stale entry is dropped and a refetch is
				// sent, whose 1004 reply redraws the screen and closes the dialog. Any other code
				// closes the dialog and reports failure.
				if (baseEntityModel.getResultCode() == 1) {					//更新缓存数据
					MCCache.removeModelMapData(
							"uapxb_wlan_basic_settings");
					mApiEntity.getUapxbWlanBasicSettingsXml(this);
					Toast.makeText(this, R.string.IDS_common_settings_successfull, Toast.LENGTH_LONG).show();
				} else {
					if (mWaitingDialog.isShowing()) {
						mWaitingDialog.dismiss();
					}
					Toast.makeText(this, R.string.IDS_common_settings_failure, Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
}
