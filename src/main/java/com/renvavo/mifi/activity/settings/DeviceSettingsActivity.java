/*
 * Device-wide actions screen: one row starts a PIN flow, and three rows send a restart, factory
 * reset or power-off request after a confirm dialog. Every reply arrives in onResponse. The PIN
 * flow chains three steps: a WAN query, then a PIN/PUK query if the SIM status is "0", then a
 * handler message that opens the PIN screen only when both beans are held. A dead-session reply
 * clears the cache and either logs in again or returns to the login screen.
 */
package com.renvavo.mifi.activity.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.PinPukXmlBean;
import com.renvavo.mifi.newmodel.WanXmlBean;
import com.renvavo.mifi.utils.PinUtils;

import speedup.id.R;

public class DeviceSettingsActivity extends BaseActivity
		implements
			IEntitiy.IEntityResponseCallback {

	private static final String TAG = "DeviceSettingsActivity";

	/**
	 * Message code posted to mHandler after a PIN/PUK reply; the handler checks both beans before
	 * it launches anything.
	 */
	private static final int START_PIN_ACTIVITY = 1;

	/**
	 * Latest PIN/PUK reply; it is cleared before each PIN/PUK query so a reply from an earlier
	 * attempt is not reused.
	 */
	PinPukXmlBean mPinPukXmlBean = null;

	/**
	 * Latest WAN reply; startPinActivity clears it before each query, and the handler needs it
	 * non-null to open the PIN screen.
	 */
	WanXmlBean mWanXmlBean = null;

	private LinearLayout restartSettingLayout, mResetLayout, mPinSettingLayout,
			mPoweroffLayout;

	private Context mContext;

	@Override
	protected void initComplete() {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Dispatches by the clicked row's id; the base class's onClick still runs afterwards for every
	 * view, including ids not matched here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pin_setting:
			startPinActivity();
			break;

		case R.id.restart_setting:
			restart();
			break;
		case R.id.reset_setting:
			reset();
			break;

		case R.id.poweroff_setting:
			powerOff();
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * Sends the factory reset only after OK in the confirm dialog; onResponse dismisses the
	 * waiting dialog shown here when the reply comes in.
	 */
	private void reset() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(getString(R.string.IDS_plugin_about_improve_confirm))
				.setMessage(getString(R.string.IDS_settings_reset_default))
				.setPositiveButton(getString(R.string.IDS_common_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (!mWaitingDialog.isShowing()) {
									mWaitingDialog.show();
								}
								mApiEntity.reset(DeviceSettingsActivity.this);
							}
						})
				.setNegativeButton(getString(R.string.IDS_common_cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * Unlike restart and reset, OK sends the power-off request without showing the waiting dialog
	 * and closes the confirm dialog itself.
	 */
	private void powerOff() {
		AlertDialog.Builder builder = new AlertDialog.Builder(DeviceSettingsActivity.this);
		builder.setTitle("Confirm")
				.setMessage(getString(R.string.IDS_plugin_settings_system_hint_poweroff))
				.setPositiveButton(getString(R.string.IDS_common_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								mApiEntity
										.getPowerOffXml(DeviceSettingsActivity.this);
								dialog.dismiss();
							}
						})
				.setNegativeButton(getString(R.string.IDS_common_cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * First step of the PIN flow: the WAN reply decides whether PIN/PUK status is queried at all.
	 */
	private void startPinActivity() {
		if (!mWaitingDialog.isShowing()) {
			mWaitingDialog.show();
		}
		mWanXmlBean = null;
		mApiEntity.getWanXml(this);
	}

	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		// Dismissed up front for every reply, so each request closes its own waiting dialog.
		mWaitingDialog.dismiss();
		boolean isAlive = true;
		isAlive = checkServiceResponseIsAlive(baseEntityModel);
		if (isAlive == false) {
			if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}
			// Cached data is dropped on any dead-session reply; result codes other than 5, 6 and 7
			// do nothing further.
			MCCache.clearData();
			int resultCode = baseEntityModel.getResultCode();
			// session lost: log in again automatically
			if (resultCode == 7
					|| resultCode == 5) {
				// The success callback is empty, so nothing is requested again after the
				// auto-login.
				executeAutoLogin(true, new AutoLoginCallBack() {
					@Override
					public void onLoginSuccessCallBack() {
					}
				});

			} else if (resultCode == 6) {
				final Intent intent = new Intent(
						"com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent);
				finish();
			}
		} else {
			Log.i(TAG, "-----DeviceSettingActivity---" + "baseEntityModel = "
					+ baseEntityModel + "\n baseEntityModel.getModelAction() = "
					+ baseEntityModel.getModelAction());
			// Only result code 1 counts as success; any other code shows the generic failure
			// toast, whichever request it answers.
			if (baseEntityModel.getResultCode() == 1) {
				// PIN/PUK status
				if (baseEntityModel.getModelAction() == 32) {
					if (baseEntityModel instanceof PinPukXmlBean) {
						setNoLoginHint(false);
						setNoConnHint(false);
						hideFloatHint();
						mPinPukXmlBean = (PinPukXmlBean) baseEntityModel;
					}
					// Posted even when the model is not a PinPukXmlBean; the handler's null checks
					// then keep the PIN screen from opening.
					mHandler.sendEmptyMessage(START_PIN_ACTIVITY);
				// WAN status
				} else if (baseEntityModel.getModelAction() == 1006) {
					if (baseEntityModel instanceof WanXmlBean) {
						setNoLoginHint(false);
						setNoConnHint(false);
						hideFloatHint();
						mWanXmlBean = (WanXmlBean) baseEntityModel;
						// A SIM status other than "0" stops the flow with a toast. Only "0" goes
						// on to the PIN/PUK query, which re-shows the waiting dialog that
						// onResponse just dismissed.
						if(!mWanXmlBean.getWan().getCellular().getSimStatus().equals("0")){
							Toast.makeText(this, "No sim card", 1).show();
						}else{
							mPinPukXmlBean = null;
							if (!mWaitingDialog.isShowing()) {
								mWaitingDialog.show();
							}
							mApiEntity.getPinPukStatus(this);
						}
					}
				// restart, reset or power off
				} else if (baseEntityModel.getModelAction() == 2001
						|| baseEntityModel.getModelAction() == 2003
						|| baseEntityModel.getModelAction() == 2022) {
					setNoLoginHint(false);
					setNoConnHint(false);
					hideFloatHint();
					Log.d(TAG, "restart, reset or power off success");
					Toast.makeText(mContext,
							getString(R.string.IDS_common_settings_successfull),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(mContext,
						getString(R.string.IDS_common_setting_failed),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Bound to the looper of the thread that constructs the activity, so PinUtils.startPinActivity
	 * runs on that thread, whatever thread delivered the reply.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case START_PIN_ACTIVITY:

				// Both beans must be present: the WAN bean from step one and the PIN/PUK bean from
				// step two. If either is null, the message is dropped.
				if (mPinPukXmlBean != null && mWanXmlBean != null) {
					try {
						Log.d(TAG, "start pin activity,mPinPukXmlBean="
								+ mPinPukXmlBean);
						Log.d(TAG, "start pin activity,mWanXmlBean="
								+ mWanXmlBean);
						PinUtils.startPinActivity(
								DeviceSettingsActivity.this, mPinPukXmlBean,
								mWanXmlBean);
					} catch (Exception e) {

					}
				}
				break;
			}
		}
	};

	@Override
	protected void initView() {

		setContentView(R.layout.device_layout_notion);
		// mContext is set before any click can build a reset or restart dialog that uses it.
		mContext = this;

		mPinSettingLayout = (LinearLayout) findViewById(R.id.pin_setting);
		mPinSettingLayout.setOnClickListener(this);
		restartSettingLayout = (LinearLayout) findViewById(R.id.restart_setting);
		restartSettingLayout.setOnClickListener(this);
		mResetLayout = (LinearLayout) findViewById(R.id.reset_setting);
		mResetLayout.setOnClickListener(this);
		mPoweroffLayout = (LinearLayout) findViewById(R.id.poweroff_setting);
		mPoweroffLayout.setOnClickListener(this);
	}

	/**
	 * Same confirm-then-request pattern as reset; the reply lands in the shared
	 * restart/reset/power-off branch of onResponse.
	 */
	private void restart() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(getString(R.string.IDS_plugin_about_improve_confirm))
				.setMessage(getString(R.string.IDS_plugin_settings_system_hint_reboot))
				.setPositiveButton(getString(R.string.IDS_common_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (!mWaitingDialog.isShowing()) {
									mWaitingDialog.show();
								}
								mApiEntity.restart(DeviceSettingsActivity.this);
							}
						})
				.setNegativeButton(getString(R.string.IDS_common_cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

}
