/*
 * Shows a read-only summary of the router's device, WAN, LAN, WLAN and signal details. initView
 * fills every field with an "unknown" placeholder, and each onResume requests the status document
 * with this activity as the callback. onResponse either handles a failed session (re-login and
 * retry, or open the login screen) or copies the document's sections into the public bean fields
 * and calls updateViewsData. updateViewsData reads those fields and rewrites only the views whose
 * section arrived; views for missing sections keep their earlier text.
 */
package com.renvavo.mifi.activity.information;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.DeviceManagementBean;
import com.renvavo.mifi.newmodel.EngiBean;
import com.renvavo.mifi.newmodel.EngiLTEBean;
import com.renvavo.mifi.newmodel.LanBean;
import com.renvavo.mifi.newmodel.StatisticsBean;
import com.renvavo.mifi.newmodel.Status1XmlBean;
import com.renvavo.mifi.newmodel.SysinfoBean;
import com.renvavo.mifi.newmodel.WanBean;
import com.renvavo.mifi.newmodel.WlanSecurityBean;
import com.renvavo.mifi.newmodel.WlanSettingsBean;
import com.renvavo.mifi.utils.UnicodeUtil;
import com.renvavo.mifi.utils.Utils;

import speedup.id.R;

/**
 * Receives every answer through onResponse, because it passes itself as the
 * IEntityResponseCallback to each getStatus1Xml call.
 */
public class DeviceInformationActivity extends BaseActivity implements
		IEntitiy.IEntityResponseCallback {

	private TextView mImeiTextView;

	private TextView mImsiTextView;

	private TextView mMsisdnTextView;

	private TextView mRsrpTextView;

	private TextView mSsidTextView;

	private TextView mMaxNumTextView;

	private TextView mIPAddressTextView;

	private TextView mMACAddressTextView;

	private TextView mWanIPAdressTextView;

	private TextView mSoftwareVersionTextView;

	private TextView mHardwareVersionTextView;

	private TextView mDeviceNameTextView;

	private TextView mWebUIVersionTextView;

	private LinearLayout mAdvancedInfoShowLayout;

	private ScrollView mDevInfoScrollView;

	private Button mApplyButton;

	private TextView mSinrTextView;

	private TextView mEciTextView;
	
	private TextView mPciTextView;
	
	private RadioGroup mEngiRadioGroup;
	

	/**
	 * These bean fields hold the sections of the last successful status response. They are all
	 * overwritten on each load, and any of them may be null when that section is absent.
	 */
	public DeviceManagementBean mDeviceBean;

	public WanBean mWanBean;

	public SysinfoBean mSysInfoBean;

	public WlanSettingsBean mWanSettingsBean;

	public WlanSecurityBean mWanSecurityBean;

	public LanBean mLanBean;

	public StatisticsBean mStatistics;
	
	public EngiBean mEngiBean;
	
	/**
	 * Copied from the WAN section in updateViewsData. It chooses how RSRP is shown, and it keeps
	 * its previous value when a response has no WAN section.
	 */
	public String mSysMode;

	/**
	 * Mode codes are compared as strings against mSysMode. GSM and WCDMA leave the RSRP view
	 * untouched.
	 */
	private static final String GSM = "3";
	private static final String WCDMA = "5";
	private static final String LTE = "17";

	@Override
	protected void initComplete() {
	}

	@Override
	protected void initView() {
		// The layout must be set before the findViewById calls below, or they would find no views.
		this.setContentView(R.layout.device_information_layout);
		mImeiTextView = (TextView) this.findViewById(R.id.devinfo_imei_tv);
		mImsiTextView = (TextView) this.findViewById(R.id.devinfo_imsi_tv);
		mMsisdnTextView = (TextView) this.findViewById(R.id.devinfo_msisdn_tv);
		mRsrpTextView = (TextView) this.findViewById(R.id.devinfo_rsrp_tv);

		mSsidTextView = (TextView) this.findViewById(R.id.devinfo_ssid_tv);
		mMaxNumTextView = (TextView) this
				.findViewById(R.id.devinfo_maxnum_tv);
		mIPAddressTextView = (TextView) this
				.findViewById(R.id.devinfo_ip_address_tv);
		mMACAddressTextView = (TextView) this
				.findViewById(R.id.devinfo_mac_address_tv);
		mWanIPAdressTextView = (TextView) this
				.findViewById(R.id.devinfo_wan_ip_address_tv);
		mDeviceNameTextView = (TextView) this
				.findViewById(R.id.devinfo_device_name_tv);
		mSoftwareVersionTextView = (TextView) this
				.findViewById(R.id.devinfo_software_version_tv);

		mHardwareVersionTextView = (TextView) this
				.findViewById(R.id.devinfo_hardware_version_tv);
		mWebUIVersionTextView = (TextView) this
				.findViewById(R.id.devinfo_webui_version_tv);
		
		mSinrTextView = (TextView) this.findViewById(R.id.devinfo_sinr_tv);

		mEciTextView = (TextView) this.findViewById(R.id.devinfo_eci_tv);
		
		mPciTextView = (TextView) this.findViewById(R.id.devinfo_pci_tv);
		
		// The SINR, ECI and PCI views and this radio group are looked up, but nothing in this
		// class writes to them.
		mEngiRadioGroup = (RadioGroup) this.findViewById(R.id.devinfo_engi_radioGroup);

		// Fills placeholders so the screen reads "unknown" until the first response arrives.
		initViewsData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requests data on every resume, not only at creation, so coming back to this screen
		// reloads the values.
		mApiEntity.getStatus1Xml(this);
	}

	/**
	 * Writes "label, newline, unknown" into each of the eleven fields that updateViewsData can
	 * later replace.
	 */
	public void initViewsData() {
		String imeiStr = getString(R.string.dev_info_imei_label);
		String unknown = getString(R.string.IDS_plugin_settings_information_unknow);
		mImeiTextView.setText(Utils.setTextStyle(imeiStr + "\n" + unknown, this));
	
		
		String imsiStr = getString(R.string.dev_info_imsi_label);
		String unk = getString(R.string.IDS_plugin_settings_information_unknow);
		mImsiTextView.setText(Utils.setTextStyle(imsiStr + "\n" + unk, this));

		String msisdnStr = getString(R.string.dev_info_msisdn_label);
		String un = getString(R.string.IDS_plugin_settings_information_unknow);
		mMsisdnTextView.setText(Utils.setTextStyle(msisdnStr + "\n" + un, this));

		String rsrpStr = getString(R.string.dev_info_rsrp_label);
		String rsrpValue = getString(R.string.IDS_plugin_settings_information_unknow);
		mRsrpTextView.setText(Utils.setTextStyle(rsrpStr + "\n" + rsrpValue, this));

		String ssidStr = getString(R.string.dev_info_ssid_label);
		String ssid = getString(R.string.IDS_plugin_settings_information_unknow);
		mSsidTextView.setText(Utils.setTextStyle(ssidStr + "\n" + ssid, this));

		String maxnumStr = getString(R.string.dev_info_maxnum_label);
		String maxnum = getString(R.string.IDS_plugin_settings_information_unknow);
		mMaxNumTextView.setText(Utils.setTextStyle(maxnumStr + "\n" + maxnum, this));

		String ipaddressStr = getString(R.string.dev_info_ip_address_label);
		String ipaddress = getString(R.string.IDS_plugin_settings_information_unknow);
		mIPAddressTextView.setText(Utils.setTextStyle(ipaddressStr + "\n" + ipaddress, this));

		String macaddressStr = getString(R.string.dev_info_mac_address_label);
		String macaddress = getString(R.string.IDS_plugin_settings_information_unknow);
		mMACAddressTextView.setText(Utils.setTextStyle(macaddressStr + "\n"
				+ macaddress, this));
		String wanIpAddressStr = getString(R.string.dev_info_wan_ip_address_label);
		String wanIpAddress = getString(R.string.IDS_plugin_settings_information_unknow);
		mWanIPAdressTextView.setText(Utils.setTextStyle(wanIpAddressStr + "\n"
				+ wanIpAddress, this));
		String deviceNameStr = getString(R.string.dev_info_device_name_label);
		String deviceName = getString(R.string.IDS_plugin_settings_information_unknow);
		mDeviceNameTextView.setText(Utils.setTextStyle(deviceNameStr + "\n"
				+ deviceName, this));
		String softwareVerStr = getString(R.string.dev_info_software_version_label);
		String softwareVerName = getString(R.string.IDS_plugin_settings_information_unknow);
		mSoftwareVersionTextView.setText(Utils.setTextStyle(softwareVerStr + "\n"
				+ softwareVerName, this));

		String hardwareVersionStr = getString(R.string.dev_info_hardware_version_label);
		String hardwareVersionName = getString(R.string.IDS_plugin_settings_information_unknow);
		mHardwareVersionTextView.setText(Utils.setTextStyle(hardwareVersionStr
				+ "\n" + hardwareVersionName, this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		// A response that fails the alive check closes any waiting dialog and clears the cache,
		// then acts on the result code. Codes other than 5, 6 and 7 get no further handling.
		if (!checkServiceResponseIsAlive(baseEntityModel)) {
			if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}
			MCCache.clearData();
			switch (baseEntityModel.getResultCode()) {
			case 7:
			case 5:
				// Session expired or invalid: log in again and reload
				executeAutoLogin(true, new AutoLoginCallBack() {
					@Override
					public void onLoginSuccessCallBack() {
						// After a successful re-login the same request is sent again, with this
						// activity still as the callback, so the result returns to onResponse.
						mApiEntity.getStatus1Xml(DeviceInformationActivity.this);
					}
				});
				break;
			case 6:
				// Not logged in: open the login screen
				Intent intent_new_mms = new Intent(
						"com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent_new_mms);
				// Finishing removes this screen, so the login screen does not return to it.
				finish();
				break;
			}
		} else {
			// Only model action 1003 is handled. Responses with any other action are ignored and
			// the views stay as they were.
			if (baseEntityModel.getModelAction() == 1003) {
				if (baseEntityModel instanceof Status1XmlBean) {
					Status1XmlBean status1XmlBean = (Status1XmlBean) baseEntityModel;
					// All eight sections are stored before updateViewsData runs, because that
					// method reads only these fields and takes no arguments.
					mDeviceBean = status1XmlBean.getDeviceManagement();
					mSysInfoBean = status1XmlBean.getSysinfo();
					mWanBean = status1XmlBean.getWan();
					mLanBean = status1XmlBean.getLan();
					mWanSettingsBean = status1XmlBean.getWlanSettings();
					mWanSecurityBean = status1XmlBean.getWlanSecurity();
					mEngiBean = status1XmlBean.getEngi();
					mStatistics = status1XmlBean.getStatistics();
					
					updateViewsData();

					// A duration of 0 equals Toast.LENGTH_SHORT.
					Toast.makeText(DeviceInformationActivity.this,
							getString(R.string.dev_info_load_data_success), 0)
							.show();
				} else {
					// Action 1003 arriving with a model that is not a Status1XmlBean is reported
					// as a load failure, and the views are left unchanged.
					Toast.makeText(DeviceInformationActivity.this,
							getString(R.string.dev_info_load_data_failure), 0)
							.show();
				}
			}
		}
	}

	public void updateViewsData() {
		// Clears the not-logged-in, no-connection and floating hints before showing fresh data.
		setNoLoginHint(false);
		setNoConnHint(false);
		hideFloatHint();
		// Each section is applied independently. A null section skips only its own views, which
		// then keep either the placeholder or values from an earlier load.
		if(mSysInfoBean!=null){
			String deviceNameStr = getString(R.string.dev_info_device_name_label);
			String deviceName = checkParmsStrIsEmpty(mSysInfoBean.getDeviceName());
			mDeviceNameTextView.setText(Utils.setTextStyle(deviceNameStr + "\n"
					+ deviceName, this));
			
			
			String softwareVerStr = getString(R.string.dev_info_software_version_label);
			String softwareVerName = checkParmsStrIsEmpty(mSysInfoBean.getVersionNum());
			mSoftwareVersionTextView.setText(Utils.setTextStyle(softwareVerStr + "\n"
					+ softwareVerName, this));
			
			
			
			String hardwareVersionStr = getString(R.string.dev_info_hardware_version_label);
			String hardwareVersionName = checkParmsStrIsEmpty(mSysInfoBean.getHardwareVersion());
			mHardwareVersionTextView.setText(Utils.setTextStyle(hardwareVersionStr
					+ "\n" + hardwareVersionName, this));
		}
		if(mWanBean!=null){
			String imeiStr = getString(R.string.dev_info_imei_label);
			String unknown = checkParmsStrIsEmpty(mWanBean.getIMEI());
			mImeiTextView.setText(Utils.setTextStyle(imeiStr + "\n" + unknown, this));
			
			String msisdnStr = getString(R.string.dev_info_msisdn_label);
			String un = checkParmsStrIsEmpty(mWanBean.getMSISDN());
			mMsisdnTextView.setText(Utils.setTextStyle(msisdnStr + "\n" + un, this));
			
			String wanIpAddressStr = getString(R.string.dev_info_wan_ip_address_label);
			String wanIpAddress = checkParmsStrIsEmpty(mWanBean.getIp());
			mWanIPAdressTextView.setText(Utils.setTextStyle(wanIpAddressStr + "\n"
					+ wanIpAddress, this));
			
			// mSysMode has to be set here, before the engineering block below reads it. Otherwise
			// the RSRP choice would use the previous response's mode.
			mSysMode = mWanBean.getSysMode();
			
		}
		
		if(mWanSettingsBean!=null){
			String maxnumStr = getString(R.string.dev_info_maxnum_label);
			String maxnum = checkParmsStrIsEmpty(mWanSettingsBean.getMaxClients());
			mMaxNumTextView.setText(Utils.setTextStyle(maxnumStr + "\n" + maxnum, this));
		}
		
		if(mWanSecurityBean!=null){
			String ssidStr = getString(R.string.dev_info_ssid_label);
			// The SSID is decoded by UnicodeUtil.UniDecode first, and only then checked for
			// emptiness.
			String ssid = checkParmsStrIsEmpty(UnicodeUtil.UniDecode(mWanSecurityBean.getSsid()));
			mSsidTextView.setText(Utils.setTextStyle(ssidStr + "\n" + ssid, this));
		}
		
		if(mLanBean!=null){
			String ipaddressStr = getString(R.string.dev_info_ip_address_label);
			String ipaddress = checkParmsStrIsEmpty(mLanBean.getIp());
			mIPAddressTextView.setText(Utils.setTextStyle(ipaddressStr + "\n" + ipaddress, this));
			
			String macaddressStr = getString(R.string.dev_info_mac_address_label);
			String macaddress = checkParmsStrIsEmpty(mLanBean.getMac());
			mMACAddressTextView.setText(Utils.setTextStyle(macaddressStr + "\n"
					+ macaddress, this));
		}
		
		if(mStatistics!=null){
			String imsiStr = getString(R.string.dev_info_imsi_label);
			String unk = checkParmsStrIsEmpty(mStatistics.getIMSI());
			mImsiTextView.setText(Utils.setTextStyle(imsiStr + "\n" + unk, this));
		}
		
		if (mEngiBean != null) {
		
				// The mode decides the RSRP text. "3" or "5" leave the view unchanged, "17" shows
				// the LTE value, and any other mode, including null, shows the fixed "-141dBm".
				if (!GSM.equals(mSysMode)&&!WCDMA.equals(mSysMode)) {
					if(LTE.equals(mSysMode)){
						EngiLTEBean lte = mEngiBean.getLte();
						// If the LTE subsection is missing, the RSRP view keeps its previous text.
						if(lte!=null){
							String rsrp = lte.getRsrp();
							// Raw RSRP index is offset by 140 to get dBm
							if (!TextUtils.isEmpty(rsrp)
									&& TextUtils.isDigitsOnly(rsrp)) {
								int rsrppp=Integer.parseInt(rsrp)-140;
								rsrp = rsrppp + "dBm";
							} 
							String rsrpStr = getString(R.string.dev_info_rsrp_label);
							mRsrpTextView.setText(Utils.setTextStyle(rsrpStr
									+ "\n" + rsrp, this));
						}
						
					}else{
						String rsrp = "-141dBm";
						String rsrpStr = getString(R.string.dev_info_rsrp_label);
						mRsrpTextView.setText(Utils.setTextStyle(rsrpStr
								+ "\n" + rsrp, this));
					}
					
					
				}

			
		}
		
	}
	
	/**
	 * Returns the localized "unknown" text for a null or empty string and otherwise returns the
	 * value unchanged. For example, "" becomes the unknown text, while "8" stays "8".
	 */
	public String checkParmsStrIsEmpty(String parms){
		if (TextUtils.isEmpty(parms)) {
			return getString(R.string.IDS_plugin_settings_information_unknow);
		}else{
			return parms;
		}
	}

}
