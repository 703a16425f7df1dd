/*
 * Runs the WPS pairing screen: the push button or a valid PIN sends a pairing request to the
 * device, shows the waiting dialog, and starts a handler that polls the wireless security settings
 * every five seconds. Polling stops once the reported WPS status is anything other than 1. The
 * field type records which pairing is under way. It is set on click, read by the waiting dialog's
 * back-key handler, and reset to the default when polling ends or pairing is cancelled. Replies to
 * requests and polls all come back through onResponse.
 */
package com.renvavo.mifi.activity.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.UapxbWlanSecuritySettingsXmlBean;
import com.renvavo.mifi.newmodel.WlanSecurityBean;
import com.renvavo.mifi.newmodel.WlanSecurityWPSBean;
import com.renvavo.mifi.utils.Utils;

import speedup.id.R;

public class WPSSettingsActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback {
	/**
	 * Values of type: no pairing in progress, push-button pairing, PIN pairing.
	 */
	private static final int DEAULT_TYPE = 0;
	private static final int PUSH_TYPE = 1;
	private static final int REGISTER_TYPE = 2;

	private static final int MSG_LOADING = 1;
	private static final int QUERY_DELAY = 5000;// 5s
	private int type = DEAULT_TYPE;

	private Button pushBtn;
	private EditText pinEdit;
	private Button registerBtn;

	/**
	 * Polling loop: each MSG_LOADING asks for the current security settings and posts the next
	 * MSG_LOADING, so it repeats every QUERY_DELAY ms until removeMessages is called, either on a
	 * final status in onResponse or in onDestroy.
	 */
	private Handler loadDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_LOADING) {
				mApiEntity.getUapxbWlanSecuritySettingsXml(WPSSettingsActivity.this);
				loadDataHandler.sendEmptyMessageDelayed(MSG_LOADING, QUERY_DELAY);
			}
		}
	};

	@Override
	protected void initView() {
		setContentView(R.layout.wps);

		pushBtn = (Button) findViewById(R.id.settings_wps_push_btn);
		pushBtn.setOnClickListener(this);

		pinEdit = (EditText) findViewById(R.id.settings_wps_pin_edit);

		registerBtn = (Button) findViewById(R.id.settings_wps_register_btn);
		registerBtn.setOnClickListener(this);

		// While a pairing is running, the back key on the waiting dialog asks whether to cancel
		// it. The back release is consumed in every case, so it is not passed on to the dialog's
		// own key handling.
		if (mWaitingDialog != null) {
			mWaitingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					boolean handled = false;
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
						Log.i("gkyue", "----type = " + type);

						if (type != DEAULT_TYPE) {
							AlertDialog.Builder builder = new AlertDialog.Builder(WPSSettingsActivity.this);
							builder.setMessage(R.string.IDS_settings_wps_dialog_match);
							builder.setPositiveButton(android.R.string.ok, okListener);
							builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.create().show();
						}

						handled = true;
					}
					return handled;
				}
			});
		}
	}

	/**
	 * Builds a settings bean whose WPS connect method is 1 for push-button or 2 for PIN pairing,
	 * then shows the waiting dialog and sends the request. An invalid PIN shows a toast and
	 * returns before any request or polling.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		UapxbWlanSecuritySettingsXmlBean settingsBean = new UapxbWlanSecuritySettingsXmlBean();

		if (v.getId() == R.id.settings_wps_push_btn) {
			WlanSecurityBean wlanSecurityBean = new WlanSecurityBean();
			WlanSecurityWPSBean wpsBean = new WlanSecurityWPSBean();
			wpsBean.setConnectMethod("1");
			wlanSecurityBean.setWPS(wpsBean);
			settingsBean.setWlanSecurity(wlanSecurityBean);

			type = PUSH_TYPE;
		} else if (v.getId() == R.id.settings_wps_register_btn) {
			String pin = pinEdit.getText().toString();
			if (!Utils.IsWpsPin(pin)) {
				Toast.makeText(this, R.string.IDS_settings_wireless_wps_enter_pin_fail, Toast.LENGTH_LONG).show();
				return;
			}

			WlanSecurityBean wlanSecurityBean = new WlanSecurityBean();
			WlanSecurityWPSBean wpsBean = new WlanSecurityWPSBean();
			wpsBean.setConnectMethod("2");
			wpsBean.setWpsPin(pin);
			wlanSecurityBean.setWPS(wpsBean);
			settingsBean.setWlanSecurity(wlanSecurityBean);

			type = REGISTER_TYPE;
		}

		if (mWaitingDialog != null) {
			getWaitingText().setText(R.string.IDS_settings_wps_matching);
			mWaitingDialog.show();
		}

		if (type == PUSH_TYPE) {
			mApiEntity.setWpsPush(settingsBean, this);
		} else if (type == REGISTER_TYPE) {
			mApiEntity.setWpsRegister(settingsBean, this);
		}
		// The first status poll comes QUERY_DELAY after the request, and the handler repeats it
		// from then on.
		loadDataHandler.sendEmptyMessageDelayed(MSG_LOADING, QUERY_DELAY);
	}

	@Override
	protected void initComplete() {
	}

	/**
	 * A dead session closes the waiting dialog and clears the cache. Result code 7 or 5 runs an
	 * automatic login with no follow-up, and 6 opens the login screen and closes this one. Of the
	 * live replies, only those with model action 1005 that carry the settings bean are read for
	 * the WPS status.
	 */
	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		if (!checkServiceResponseIsAlive(baseEntityModel)) {
			if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}

			MCCache.clearData();
			int resultCode = baseEntityModel.getResultCode();
			if (resultCode == 7 || resultCode == 5) {
				executeAutoLogin(true, new AutoLoginCallBack() {
					@Override
					public void onLoginSuccessCallBack() {

					}
				});
			} else if (resultCode == 6) {
				Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent);
				finish();
			}
		} else {
			if (baseEntityModel.getModelAction() == 1005) {
				if (baseEntityModel instanceof UapxbWlanSecuritySettingsXmlBean) {
					UapxbWlanSecuritySettingsXmlBean apxbWlanSecuritySettingsXmlBean = (UapxbWlanSecuritySettingsXmlBean) baseEntityModel;

					String WPSStatus = apxbWlanSecuritySettingsXmlBean.getWlanSecurity().getWPS().getWpsStatus();
					// "1" means matching is still in progress; keep polling
					if (!WPSStatus.equals("1")) {
						// Any status other than 1 ends the wait, and resetting type means the back
						// key no longer offers to cancel. For example, status 3 stops polling and
						// shows the failure toast.
						loadDataHandler.removeMessages(MSG_LOADING);
						type = DEAULT_TYPE;
					}

					if (WPSStatus.equals("2")) {
						if(mWaitingDialog.isShowing()) {
							mWaitingDialog.dismiss();
						}
						Toast.makeText(this, R.string.IDS_settings_wps_match_success,Toast.LENGTH_LONG).show();
					} else if (WPSStatus.equals("3")) {
						if(mWaitingDialog.isShowing()) {
							mWaitingDialog.dismiss();
						}
						Toast.makeText(this, R.string.IDS_settings_wps_match_failed,Toast.LENGTH_LONG).show();
					} else if (WPSStatus.equals("4")) {
						if(mWaitingDialog.isShowing()) {
							mWaitingDialog.dismiss();
						}
						Toast.makeText(this, R.string.IDS_settings_wps_match_interrupt,Toast.LENGTH_LONG).show();
					} else if (WPSStatus.equals("5")) {
						if(mWaitingDialog.isShowing()) {
							mWaitingDialog.dismiss();
						}
						Toast.makeText(this, R.string.IDS_settings_wps_check_failed,Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Stops the polling loop so no query is sent after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadDataHandler.removeMessages(MSG_LOADING);
	}

	/**
	 * Runs when cancelling is confirmed from the back-key prompt: it sends connect method 3 as a
	 * cancel request, resets type and closes the waiting dialog. Queued poll messages are left in
	 * place, so the loop runs until a status other than 1 arrives or onDestroy removes it.
	 */
	private DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			UapxbWlanSecuritySettingsXmlBean settingsBean = new UapxbWlanSecuritySettingsXmlBean();
			WlanSecurityBean wlanSecurityBean = new WlanSecurityBean(); 
			WlanSecurityWPSBean wpsBean = new WlanSecurityWPSBean(); 
			wpsBean.setConnectMethod("3");
			wlanSecurityBean.setWPS(wpsBean);
			settingsBean.setWlanSecurity(wlanSecurityBean);

			mApiEntity.setWpsCancelMatching(settingsBean, WPSSettingsActivity.this);

			type = DEAULT_TYPE;
			if (mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}
		}
	};
}
