/*
 * Lists the clients connected to the router, placing this phone's entry apart from the others.
 * onResume shows the waiting dialog and requests the device-management XML. When logged in it also
 * starts a 15-second refresh loop in mRefreshHandler, and onPause stops that loop. A reply with
 * action 1012 is stored and passed to updateWifiUserList. That method compares each known device's
 * MAC with the phone's own MAC: the match fills myDevice with a name from the device-name list,
 * and every other device becomes a new WifiUserLayout row in friendsDevice. Clicking a row opens
 * DeviceDetailsActivity only for the phone's own MAC. Two header rows show or hide the two
 * sections.
 */
package com.renvavo.mifi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.DeviceManagementKnownDeivcesItemBean;
import com.renvavo.mifi.newmodel.DeviceManagementKnownDeivcesListBean;
import com.renvavo.mifi.newmodel.DeviceManagementXmlBean;
import com.renvavo.mifi.newmodel.DeviceNameListBean;
import com.renvavo.mifi.newmodel.DeviceNameListItemBean;
import com.renvavo.mifi.utils.CommonLibUtil;
import com.renvavo.mifi.utils.DateUtil;
import com.renvavo.mifi.utils.UnicodeUtil;
import com.renvavo.mifi.views.WifiUserLayout;

import java.util.ArrayList;
import java.util.List;

import speedup.id.R;

public class WifiUserManagerActivity extends BaseActivity implements
		IEntitiy.IEntityResponseCallback {

	private static final String TAG = WifiUserManagerActivity.class
			.getSimpleName();
	private LinearLayout myWifi;
	private LinearLayout otherWifi;
	private LinearLayout friendsDevice;
	/**
	 * Both flags start false and flip on each header tap, so the first tap always sets VISIBLE,
	 * whatever the layout's initial visibility.
	 */
	private boolean isFriendDeviceShow = false;
	private boolean isMyDeviceShow = false;
	private WifiUserLayout myDevice, deviceUser;

	private DeviceManagementXmlBean deviceManagementXmlBean;

	/**
	 * Filled when the phone's own device is found in the list and sent as the "deviceName" extra
	 * to the details screen.
	 */
	private String mDeviceName = "";
	private WifiUserLayout.MyOnClick mMyOnClick = null;
	/**
	 * Set to the phone's MAC during each list rebuild. While it is still empty, a click on a row
	 * with a non-empty MAC opens nothing.
	 */
	String mCurrentMAC = "";
	private static final int MSG_REFRESH = 1;
	/**
	 * 15 * 1000 = 15000 ms between automatic refreshes.
	 */
	private static final int DELAY_REFRESH_TIME = 15 * 1000;
	private Context mContext;

	@Override
	protected void initComplete() {
	}

	@Override
	protected void initView() {
		setContentView(R.layout.wifi_user_manager);
		Log.v("hhs", "WifiUserManager initView()");
		// 点击自己的MyDevice控件，要去deviceDetailsActivity中获取更多数据显示
		mMyOnClick = new WifiUserLayout.MyOnClick() {
			@Override
			public void onClick(String name, String ip, String mac) {
				if (mCurrentMAC.equalsIgnoreCase(mac)) {
					Intent intent = new Intent(WifiUserManagerActivity.this,
							DeviceDetailsActivity.class);
					intent.putExtra("name", name);
					intent.putExtra("ip", ip);
					intent.putExtra("mac", mac);
					intent.putExtra("deviceName", mDeviceName);
					WifiUserManagerActivity.this.startActivity(intent);
				}
			}
		};
		mContext = this;
		myWifi = (LinearLayout) findViewById(R.id.data_my_decice_layout);
		myWifi.setOnClickListener(this);
		otherWifi = (LinearLayout) findViewById(R.id.data_friends_device_layout);
		otherWifi.setOnClickListener(this);
		myDevice = (WifiUserLayout) findViewById(R.id.myDevice);
		// The phone's own entry never shows a delete button.
		myDevice.hideDeleteButton();
		friendsDevice = (LinearLayout) findViewById(R.id.friends_device);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The dialog shown here is dismissed at the top of onResponse, whatever the reply.
		if (!mWaitingDialog.isShowing()) {
			mWaitingDialog.show();
		}
		mApiEntity.getDeviceManagementXml(WifiUserManagerActivity.this);
		// Polling starts only when logged in. Once started, the handler reschedules itself until
		// onPause removes the message.
		if (hadLogin()) {
			mRefreshHandler.sendEmptyMessageDelayed(MSG_REFRESH,
					DELAY_REFRESH_TIME);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Without this removal the handler would keep requesting every 15 s while the screen is in
		// the background.
		mRefreshHandler.removeMessages(MSG_REFRESH);
	}

	@SuppressWarnings("deprecation")
	private void updateWifiUserList() {
		setNoLoginHint(false);
		setNoConnHint(false);
		hideFloatHint();
		// Other-device rows are rebuilt from scratch on each reply, so repeated refreshes do not
		// add duplicates. myDevice is a fixed view that is updated in place instead.
		friendsDevice.removeAllViews();

		DeviceManagementKnownDeivcesListBean deivcesListBean = this.deviceManagementXmlBean
				.getDeviceManagement().getDeviceManagementKnownDeivcesList();
		if (deivcesListBean != null) {

			List<DeviceManagementKnownDeivcesItemBean> listDevices = deivcesListBean
					.getDeviceManagementKnownDeivcesList();
			if (listDevices != null && listDevices.size() > 0) {
				for (DeviceManagementKnownDeivcesItemBean knownDivice : listDevices) {
					mCurrentMAC = CommonLibUtil.getCurrentMAC(mContext);
					if (mCurrentMAC.equalsIgnoreCase(knownDivice.getMac())) {
						Log.v("hhs", "1");
						mDeviceName = findDeviceName(knownDivice.getMac());
						// A device with no name entry, or an empty one, is labelled by its MAC.
						if (mDeviceName == null || mDeviceName.isEmpty()) {
							mDeviceName = knownDivice.getMac();
						}
						myDevice.setDeviceName(mDeviceName);
						myDevice.setConnectTimeHint(DateUtil
								.showDeviceConnTime(knownDivice.getConnTime()));
						myDevice.setMyDeviceLineTransparent();
						myDevice.setIpTextStr((knownDivice.getIpAddress()));
						myDevice.setMac(knownDivice.getMac());
						myDevice.setMyOnClickL(mMyOnClick);

					} else {
						Log.v("hhs", "2");
						// Other devices are always labelled by MAC; the name list is consulted
						// only for the phone's own entry.
						deviceUser = new WifiUserLayout(mContext, null);
						deviceUser.setDeviceName(knownDivice.getMac());
						deviceUser.setConnectTimeHint(DateUtil
								.showDeviceConnTime(knownDivice.getConnTime()));
						deviceUser.setMyDeviceLineTransparent();
						deviceUser.setIpTextStr((knownDivice.getIpAddress()));
						deviceUser.setMac(knownDivice.getMac());
						deviceUser.setMyOnClickL(mMyOnClick);
						friendsDevice.addView(deviceUser);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.data_my_decice_layout:
			if (isMyDeviceShow) {
				myDevice.setVisibility(View.GONE);
				isMyDeviceShow = false;
			} else {
				myDevice.setVisibility(View.VISIBLE);
				isMyDeviceShow = true;
			}
			break;

		case R.id.data_friends_device_layout:
			if (isFriendDeviceShow) {
				friendsDevice.setVisibility(View.GONE);
				isFriendDeviceShow = false;
			} else {
				friendsDevice.setVisibility(View.VISIBLE);
				isFriendDeviceShow = true;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		// Dismissed unconditionally first, so the spinner from onResume closes for every reply,
		// including failures.
		mWaitingDialog.dismiss();
		if (!checkServiceResponseIsAlive(baseEntityModel)) {
			if (mWaitingDialog != null) {
				if (mWaitingDialog.isShowing()) {
					mWaitingDialog.dismiss();
				}
			}
			// The cache is cleared for any dead response. Code 6 then opens login, codes 5 and 7
			// log in again and refetch, and other codes do nothing more.
			MCCache.clearData();
			switch (baseEntityModel.getResultCode()) {
			case 6:
				Intent intent = new Intent(
						"com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent);
				finish();
				break;
			case 7:
			case 5:
				// 登录超时时，执行自动登录，并执行本页面的请求
				executeAutoLogin(true, new AutoLoginCallBack() {
					@Override
					public void onLoginSuccessCallBack() {
						mApiEntity
								.getDeviceManagementXml(WifiUserManagerActivity.this);
					}
				});
				break;
			default:
				break;
			}
		} else {

			// Only the device-management reply (1012) is handled; any other action is ignored
			// here.
			if (baseEntityModel.getModelAction() == 1012) {
				if (baseEntityModel instanceof DeviceManagementXmlBean) {
					deviceManagementXmlBean = (DeviceManagementXmlBean) baseEntityModel;

					DeviceNameListBean listBean = deviceManagementXmlBean
							.getDeviceManagement().getDeviceNameListBean();
					// This loop only decodes and logs each name with its MAC; the screen itself is
					// built by updateWifiUserList.
					List<DeviceNameListItemBean> nameList = new ArrayList<DeviceNameListItemBean>();
					if (listBean != null) {
						nameList = listBean.getListDeviceNameList();
					}

					for (int i = 0; i < nameList.size(); i++) {
						String name = "";
						if (nameList.get(i).getName() != null) {
							try {

								// Names come encoded; if UniDecode throws, the raw string is kept.
								name = UnicodeUtil.UniDecode(nameList.get(i)
										.getName());
							} catch (Exception e) {
								name = nameList.get(i).getName();
							}
						}
						String mac = nameList.get(i).getMac();
						Log.v("hhs", " list " + i + " name=" + name + " mac="
								+ mac);
					}

					updateWifiUserList();
				} else {
					sendNetworkStatus(baseEntityModel);
				}
			}
		}
	}

	/**
	 * Scans the whole name list without stopping, so when two entries share a MAC the last one
	 * wins. Returns "" when no entry matches and null when the matching entry has no name; the
	 * caller falls back to the MAC in both cases.
	 */
	private String findDeviceName(String mac) {
		DeviceNameListBean listBean = deviceManagementXmlBean
				.getDeviceManagement().getDeviceNameListBean();
		List<DeviceNameListItemBean> nameList = new ArrayList<DeviceNameListItemBean>();
		if (listBean != null) {
			nameList = listBean.getListDeviceNameList();
		}
		String name = "";
		for (int i = 0; i < nameList.size(); i++) {
			DeviceNameListItemBean item = nameList.get(i);
			if (mac.equalsIgnoreCase(item.getMac())) {
				name = item.getName();
				if (name != null) {
					try {
						name = UnicodeUtil.UniDecode(item.getName());
					} catch (Exception e) {
						name = item.getName();
					}
				}
			}
		}
		Log.v("hhs", "findDeviceName() mac=" + mac + " name=" + name);
		return name;
	}

	@SuppressLint("HandlerLeak")
	private Handler mRefreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_REFRESH:
				// Removing before re-posting keeps exactly one refresh pending, even if onResume
				// already queued one.
				WifiUserManagerActivity.this.mRefreshHandler
						.removeMessages(MSG_REFRESH);
				WifiUserManagerActivity.this.mRefreshHandler
						.sendEmptyMessageDelayed(MSG_REFRESH,
								DELAY_REFRESH_TIME);

				// The refresh reuses the same request as onResume, so its reply goes through the
				// 1012 branch of onResponse and rebuilds the list.
				WifiUserManagerActivity.this.mApiEntity
						.getDeviceManagementXml(WifiUserManagerActivity.this);

				break;

			default:
				break;
			}

		}
	};

}
