/*
 * Shows and changes the device's automatic APN setting with a two-entry spinner. onResume takes
 * the "wan" model from MCCache or requests it with getWanXml, and refreshViews maps AutoApn "1" to
 * "Enable" and any other value to "Disable". onSaveClick sends a new WanXmlBean through
 * setApnSettings. onResponse stores fetched (1006) or saved (100603) models in the cache and
 * refreshes the spinner, and after a lost session logs in again and re-fetches. onDestroy removes
 * the cached "wan" entry, so the next opening asks the device again.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.WanBean;
import com.renvavo.mifi.newmodel.WanXmlBean;
import com.renvavo.mifi.views.SpinnerArrayAdapter;

import speedup.id.R;

public class ApnSettingsActivity extends BaseActivity implements
		IEntitiy.IEntityResponseCallback {

	/**
	 * Position matters: refreshViews and onSaveClick treat index 0 as enabled and index 1 as
	 * disabled.
	 */
	private static final String[] APN_MODE = {"Enable", "Disable"};
	private Spinner apnSpinner;
	private WanXmlBean wanXmlBean;

	@Override
	protected void initComplete() {
	}

	@Override
	protected void initView() {
		setContentView(R.layout.apn_settings);

		apnSpinner = (Spinner) findViewById(R.id.settings_apn_spinner);
		apnSpinner.setAdapter(new SpinnerArrayAdapter(this, APN_MODE));
		// Starts on "Enable" until the WAN model arrives and refreshViews sets the real value.
		apnSpinner.setSelection(0, false);
	}

	@Override
	protected void onResume() {
		super.onResume();

		wanXmlBean = (WanXmlBean) MCCache.getModelData("wan");
		if (wanXmlBean != null) {
			refreshViews();
		} else {
			mApiEntity.getWanXml(this);
		}
	}

	private void refreshViews() {
		setNoLoginHint(false);
		setNoConnHint(false);
		hideFloatHint();

		if (mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}

		// Any value other than "1", including null, selects "Disable".
		String NWMode = wanXmlBean.getWan().getAutoApn();

		if ("1".equals(NWMode)) {
			apnSpinner.setSelection(0, true);
		} else {
			apnSpinner.setSelection(1, true);
		}
	}

	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		if (!checkServiceResponseIsAlive(baseEntityModel)) {
			if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}

			MCCache.clearData();

			int resultCode = baseEntityModel.getResultCode();
			if (resultCode == 7 || resultCode == 5) {
				// After a successful automatic login the WAN model is requested again, so the
				// screen fills without user action.
				executeAutoLogin(true, new AutoLoginCallBack() {
					@Override
					public void onLoginSuccessCallBack() {
						mApiEntity.getWanXml(ApnSettingsActivity.this);
					}
				});
			} else if (resultCode == 6) {
				Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent);
				finish();
			}
		} else {
			if (baseEntityModel.getModelAction() == 1006) {
				if (baseEntityModel instanceof WanXmlBean) {
					wanXmlBean = (WanXmlBean) baseEntityModel;
					MCCache.setModelData("wan", wanXmlBean);
					refreshViews();
				} else {
					if (mWaitingDialog.isShowing()) {
						mWaitingDialog.dismiss();
					}
					Toast.makeText(this, R.string.IDS_common_load_failure,
							Toast.LENGTH_LONG).show();
				}
			} else if (baseEntityModel.getModelAction() == 100603) {
				if (baseEntityModel instanceof WanXmlBean) {
					wanXmlBean = (WanXmlBean) baseEntityModel;
					// Replaces the cached "wan" model with the one returned by the save, so the
					// spinner reflects what the device reports.
					MCCache.removeModelMapData("wan");
					MCCache.setModelData("wan", wanXmlBean);

					Toast.makeText(this, R.string.IDS_common_settings_successfull,
							Toast.LENGTH_LONG).show();

					refreshViews();
				} else {
					if (mWaitingDialog.isShowing()) {
						mWaitingDialog.dismiss();
					}
					Toast.makeText(this, R.string.IDS_common_settings_failure,
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	public void onSaveClick(View view) {
		WanXmlBean bean = new WanXmlBean();
		WanBean wan = new WanBean();
		int position = apnSpinner.getSelectedItemPosition();
		// Both choices send AutoApnAction "1"; only AutoApn differs, "1" for position 0 and "0"
		// otherwise.
		if(position == 0) {
			wan.setAutoApn("1");
			wan.setAutoApnAction("1");
		} else {
			wan.setAutoApn("0");
			wan.setAutoApnAction("1");
		}
		bean.setWan(wan);

		// The dialog is closed later by refreshViews on success or by the failure branches in
		// onResponse.
		if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
			mWaitingDialog.show();
		}

		mApiEntity.setApnSettings(bean, this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MCCache.removeModelMapData("wan");
	}

}
