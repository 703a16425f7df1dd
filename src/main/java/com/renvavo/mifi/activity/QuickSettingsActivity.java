/*
 * Gives quick control of the router: a switch turns cellular data on or off, rows clear traffic
 * statistics, reboot the device, or open the Wi-Fi basic and password screens. Every resume
 * requests the WAN XML, and every reply lands in onResponse, which branches on the model action:
 * 1006 and 100606 store the WanXmlBean in MCCache under "wan" and resync the switch, 2001 reports
 * the reboot, and 300101 reports the statistics clear. Actions that change device state show
 * mWaitingDialog before sending, and onResponse dismisses it. A reply that fails
 * checkServiceResponseIsAlive wipes MCCache and then either opens login (code 6) or auto-logs in
 * and repeats the WAN fetch (codes 5 and 7).
 */
package com.renvavo.mifi.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.settings.DsPasswordActivity;
import com.renvavo.mifi.activity.settings.WifiBasicSettingsActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.WanBean;
import com.renvavo.mifi.newmodel.WanXmlBean;
import com.renvavo.mifi.views.SlipButtonView;

import speedup.id.R;

public class QuickSettingsActivity extends BaseActivity implements
		IEntitiy.IEntityResponseCallback {
	/**
	 * Stays null until the first WAN reply arrives, and refreshViews dereferences it, so
	 * refreshViews may only run after this is assigned in onResponse.
	 */
	private WanXmlBean wanXmlBean;
	private LinearLayout wifiBasicSettingsLinear;
	private LinearLayout accountSettingsLinear;
	private LinearLayout clearDataLinear;
	private LinearLayout restartLinear;
	public ProgressDialog mProgressDialog;

	private SlipButtonView dataFlowButton;

	@Override
	protected void initComplete() {
	}

	@Override
	protected void initView() {
		// The four rows use this activity as their click listener, so onClick below must handle
		// every id registered here.
		setContentView(R.layout.quick_settings);

		dataFlowButton = (SlipButtonView) findViewById(R.id.data_flow_switch);
		dataFlowButton.SetOnChangedListener(dataFlowOnChangedListener);

		clearDataLinear = (LinearLayout) findViewById(R.id.clear_data_linearlayout);
		clearDataLinear.setOnClickListener(this);

		restartLinear = (LinearLayout) findViewById(R.id.restart_setting);
		restartLinear.setOnClickListener(this);
		wifiBasicSettingsLinear = (LinearLayout) findViewById(R.id.settings_basic_settings_linear);
		wifiBasicSettingsLinear.setOnClickListener(this);
		accountSettingsLinear = (LinearLayout) findViewById(R.id.settings_account_settings_linear);
		accountSettingsLinear.setOnClickListener(this);
	}
    @Override
    protected void onResume() {
	    super.onResume();
	    // Refetching on every resume keeps the switch correct after returning from a sub-screen or
	    // from the background. The reply arrives in onResponse.
	    mApiEntity.getWanXml(this);
	}
	private void refreshViews() {
		setNoLoginHint(false);
		setNoConnHint(false);
		hideFloatHint();
		// Only the exact value "cellular" checks the switch; any other mode, such as "disabled",
		// leaves it unchecked.
		if (wanXmlBean.getWan().getConnectDisconnect().equals("cellular")) {
			dataFlowButton.setCheck(true);
		} else {
			dataFlowButton.setCheck(false);
		}
	}
	/**
	 * Each toggle builds a new WanXmlBean carrying only the connect mode: checked sends
	 * "cellular", unchecked sends "disabled".
	 */
	private SlipButtonView.OnChangedListener dataFlowOnChangedListener = new SlipButtonView.OnChangedListener() {

		@Override
		public void OnChanged(boolean CheckState) {
			WanXmlBean bean = new WanXmlBean();
			WanBean wan = new WanBean();
			if (CheckState) {
				wan.setConnectDisconnect("cellular");
			} else {
				wan.setConnectDisconnect("disabled");
			}
			bean.setWan(wan);
			// The guard avoids calling show on a dialog that is already up when the user toggles
			// again before the last reply.
			if (!mWaitingDialog.isShowing()) {
				mWaitingDialog.show();
			}
			mApiEntity.setNetworkConnect(bean, QuickSettingsActivity.this);
		}
	};

	@Override
	public void onClick(View v) {
		// Base handling runs first, then the row id chooses the action.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.restart_setting:
			restart();
			break;
		case R.id.clear_data_linearlayout:
			clearStatistics();
			break;
		case R.id.settings_basic_settings_linear:
			startActivity(new Intent(QuickSettingsActivity.this,
					WifiBasicSettingsActivity.class));
			break;
		case R.id.settings_account_settings_linear:
			startActivity(new Intent(QuickSettingsActivity.this,
					DsPasswordActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * The reboot is sent only from the positive button, after a confirmation dialog; the device
	 * answers under action 2001 in onResponse.
	 */
	private void restart() {
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.IDS_plugin_about_improve_confirm))
				.setMessage(
						getString(R.string.IDS_plugin_settings_system_hint_reboot))
				.setPositiveButton(getString(R.string.IDS_common_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (!mWaitingDialog.isShowing()) {
									mWaitingDialog.show();
								}
								mApiEntity.restart(QuickSettingsActivity.this);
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

	// 弹框 确定清楚流量数据
	public void clearStatistics() {
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.IDS_plugin_about_improve_confirm))
				.setMessage(
						getString(R.string.quick_settings_clear_data_dialog_message))
				.setPositiveButton(getString(R.string.IDS_common_ok),
						new DialogInterface.OnClickListener() {
							// 确定按钮
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The shared waiting dialog's text is replaced with the clearing
								// label only when the dialog is about to be shown. The request is
								// still sent when the dialog is already visible.
								if (mWaitingDialog != null
										&& !mWaitingDialog.isShowing()) {
									mWaitingText
											.setText(R.string.clearing_statistics);
									mWaitingDialog.show();
								}
								mApiEntity
										.clearStatistics(QuickSettingsActivity.this);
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

	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {

		// In both branches the dialog is dismissed first, so a failed or expired session does not
		// leave the spinner covering the screen.
		if (!checkServiceResponseIsAlive(baseEntityModel)) {
			if (mWaitingDialog != null) {
				if (mWaitingDialog.isShowing()) {
					mWaitingDialog.dismiss();
				}
			}
			// The whole cache is dropped before the result code is checked, so even codes without
			// a case below lose all cached data.
			MCCache.clearData();
			switch (baseEntityModel.getResultCode()) {
			// Code 6 opens login through its action string and closes this screen. Codes 5 and 7
			// log in again in place instead.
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
						mApiEntity.getWanXml(QuickSettingsActivity.this);
					}
				});
				break;
			default:
				break;
			}

		} else {
			if (mWaitingDialog != null) {
				if (mWaitingDialog.isShowing()) {
					mWaitingDialog.dismiss();
				}
			}
			// The WAN query reply is cached and drives the switch. A reply that is not a
			// WanXmlBean is passed to sendNetworkStatus instead.
			if (baseEntityModel.getModelAction() == 1006) {
				if (baseEntityModel instanceof WanXmlBean) {// 网络连接设置
					wanXmlBean = (WanXmlBean) baseEntityModel;
					MCCache.setModelData("wan", wanXmlBean);
					refreshViews();
				} else {
					if (mWaitingDialog.isShowing()) {
						mWaitingDialog.dismiss();
					}
					sendNetworkStatus(baseEntityModel);
				}
			} else if (baseEntityModel.getModelAction() == 100606) {
				if (baseEntityModel instanceof WanXmlBean) {
					// 网络连接正常接收到也走这里
					wanXmlBean = (WanXmlBean) baseEntityModel;
					MCCache.setModelData("wan", wanXmlBean);
					refreshViews();
				} else {
					if (mWaitingDialog.isShowing()) {
						mWaitingDialog.dismiss();
					}
					sendNetworkStatus(baseEntityModel);
				}
			} else if (baseEntityModel.getModelAction() == 2001) {
				// 重启设备结果
				if (baseEntityModel.getResultCode() == 1) {
					Toast.makeText(QuickSettingsActivity.this,
							getString(R.string.IDS_common_settings_successfull),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(QuickSettingsActivity.this,
							getString(R.string.IDS_common_settings_failure),
							Toast.LENGTH_SHORT).show();
				}
			} else if (baseEntityModel.getModelAction() == 300101) {
				// 清空统计结果
				if (baseEntityModel.getResultCode() == 1) {
					// The cached statistics entry is removed under the key "statictics", spelled
					// as stored, so cleared figures are not served from cache.
					MCCache.removeModelMapData("statictics");
					Toast.makeText(QuickSettingsActivity.this,
							getString(R.string.clear_statistics_success),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(QuickSettingsActivity.this,
							getString(R.string.clear_statistics_failure),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
