/*
 * Shows the IP, MAC and stored name of one connected device, plus the SSID of the phone's current
 * Wi-Fi, and saves a new name for that MAC. save nests a single name entry in the management XML
 * bean and sends it through the router API, with this screen as the callback. onResponse closes
 * the waiting dialog. When the session has lapsed it logs in again and retries save. It finishes
 * the screen on a reply of the expected bean type.
 */
package com.renvavo.mifi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.DeviceManagementBean;
import com.renvavo.mifi.newmodel.DeviceManagementXmlBean;
import com.renvavo.mifi.newmodel.DeviceNameListBean;
import com.renvavo.mifi.newmodel.DeviceNameListItemBean;
import com.renvavo.mifi.utils.IntentUtil;
import com.renvavo.mifi.utils.UnicodeUtil;

import java.util.ArrayList;
import java.util.List;

import speedup.id.R;

/**
 * This phone's entry in the connected devices (extras name, ip, mac, deviceName from
 * WifiUserManagerActivity) with the SSID of the Wi-Fi it is on. Save sends the edited name, encoded,
 * as the device_name_list entry of its MAC.
 */
public class DeviceDetailsActivity extends BaseActivity implements
		IEntitiy.IEntityResponseCallback {
	private EditText mNameEdit;
	private String mMac;

	@Override
	protected void initView() {
		setContentView(R.layout.wifi_user_device_details);
		Intent intent = getIntent();
		// Kept for save, which keys the name entry by this MAC.
		mMac = intent.getStringExtra("mac");
		mNameEdit = (EditText) findViewById(R.id.device_details_edit_name);
		mNameEdit.setText(intent.getStringExtra("deviceName"));
		((TextView) findViewById(R.id.device_details_ip)).setText(intent.getStringExtra("ip"));
		((TextView) findViewById(R.id.device_details_mac)).setText(mMac);
		WifiInfo info = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE))
				.getConnectionInfo();
		// The system can report the SSID wrapped in double quotes, so "\"HomeNet\"" is shown as
		// HomeNet.
		if (info != null && info.getSSID() != null) {
			((TextView) findViewById(R.id.device_details_ssid)).setText(info.getSSID().replace("\"", ""));
		}
		findViewById(R.id.device_details_save).setOnClickListener(this);
	}

	@Override
	protected void initComplete() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.device_details_save) {
			save();
		}
	}

	private void save() {
		DeviceNameListItemBean item = new DeviceNameListItemBean();
		item.setMac(mMac);
		// Only the name is encoded with UnicodeUtil; the MAC goes as received.
		item.setName(UnicodeUtil.UniEncode(mNameEdit.getText().toString()));
		// The list holds just this one entry, so the request names only this device.
		List<DeviceNameListItemBean> items = new ArrayList<DeviceNameListItemBean>();
		items.add(item);
		DeviceNameListBean nameList = new DeviceNameListBean();
		nameList.setListDeviceNameList(items);
		DeviceManagementBean deviceManagement = new DeviceManagementBean();
		deviceManagement.setDeviceNameListBean(nameList);
		DeviceManagementXmlBean bean = new DeviceManagementXmlBean();
		bean.setDeviceManagement(deviceManagement);
		// Shown inside save, so the retry after a fresh login also shows it; onResponse dismisses
		// it.
		mWaitingDialog.show();
		mApiEntity.setDeviceManagementXml(this, bean);
	}

	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		dismissDialog();
		// Same session handling as the other screens: code 6 goes to login, and 5 or 7 log in
		// again and save once more.
		if (!checkServiceResponseIsAlive(baseEntityModel)) {
			if (baseEntityModel.getResultCode() == BaseEntityModel.UNAUTHORIZED) {
				startActivity(new Intent(IntentUtil.LOGIN));
				finish();
			} else {
				executeAutoLogin(true, new AutoLoginCallBack() {
					@Override
					public void onLoginSuccessCallBack() {
						save();
					}
				});
			}
		} else if (baseEntityModel instanceof DeviceManagementXmlBean) {
			// A reply of the request's own bean type counts as saved; any other model is a failure
			// that sendNetworkStatus reports.
			showToast(R.string.IDS_common_save_successfull);
			finish();
		} else {
			sendNetworkStatus(baseEntityModel);
		}
	}
}
