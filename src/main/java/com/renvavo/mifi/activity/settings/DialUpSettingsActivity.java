/*
 * Shows and edits the dial-up settings: a spinner for the connection mode and a checkbox for
 * whether data roaming is allowed. On resume it takes the WAN model from MCCache under the key
 * "wan". If that entry is absent, it asks mApiEntity for the model, and onResponse caches the
 * reply and calls refreshViews to copy it into the widgets. onSaveClick builds a new WanXmlBean
 * from the widgets and sends it, and the reply to that save also comes back through onResponse.
 * The cached "wan" entry is removed when the activity is destroyed, so a later visit loads it
 * again.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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

public class DialUpSettingsActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback {
	
	/**
	 * Spinner labels by position: position 0 corresponds to connect mode "0" and position 1 to
	 * "1", both when loading and when saving.
	 */
	private static final String[] CONNECTION_MODE = { "Automatic", "Manual" };

    private Spinner connectionModeSpinner;	
    private CheckBox dataRoamingCheckbox;
    private WanXmlBean wanXmlBean;
	
	@Override
	protected void initComplete() {
		
	}	

	@Override
	protected void initView() {
        setContentView(R.layout.dial_up);
        connectionModeSpinner = (Spinner)findViewById(R.id.settings_dial_up_settings_connection_mode_spinner);
        connectionModeSpinner.setAdapter(new SpinnerArrayAdapter(this, CONNECTION_MODE));
        // Passing false selects the default position without animating; the device's real mode is
        // applied later in refreshViews.
        connectionModeSpinner.setSelection(0, false);
        dataRoamingCheckbox = (CheckBox)findViewById(R.id.settings_dial_up_settings_data_roaming_checkbox);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        // Reuses a model cached by an earlier load or save, so no request is sent; a null result
        // falls through to the fetch below.
        wanXmlBean = (WanXmlBean)MCCache.getModelData("wan");
        if(wanXmlBean != null){
        	refreshViews();
        } else {
			mApiEntity.getWanXml(this);        	
        }
	}
	
	private void refreshViews(){
		// Reaching this method means a valid model arrived, so the login, connection and floating
		// hints and any waiting dialog are cleared first.
		setNoLoginHint(false);
		setNoConnHint(false);
		hideFloatHint();
		if(mWaitingDialog.isShowing()){
			mWaitingDialog.dismiss();
		}
		
		String connectMode = wanXmlBean.getWan().getConnectMode();
		Log.i("dialup", "connectMode = " + connectMode);
		// Only the exact string "1" selects Manual; null or any other value, for example "0",
		// selects Automatic.
		if(connectMode != null && connectMode.equals("1")){
			connectionModeSpinner.setSelection(1, true);
		} else {
			connectionModeSpinner.setSelection(0, true);
		}

		String RoamingDisableAutoDial = wanXmlBean.getWan().getRoamingDisableAutoDial();
		Log.i("dialup", "RoamingDisableAutoDial = " + RoamingDisableAutoDial);

		// The checkbox is the inverse of the device flag: "1" leaves it unchecked, and any other
		// value, including null, checks it.
		if("1".equals(RoamingDisableAutoDial)){
			dataRoamingCheckbox.setChecked(false);
		} else {
			dataRoamingCheckbox.setChecked(true);
		}
		
	}

	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		// A response that fails the liveness check drops all cached models, and the result code
		// picks the recovery. Codes 5 and 7 try an automatic login and fetch the WAN model again
		// on success, code 6 opens the login screen and closes this one, and other codes are
		// ignored.
		if(!checkServiceResponseIsAlive(baseEntityModel)){
			if((mWaitingDialog!=null) && mWaitingDialog.isShowing()){
				mWaitingDialog.dismiss();
			}
			MCCache.clearData();
			switch(baseEntityModel.getResultCode()){
			case 7:
			case 5:
				executeAutoLogin(true, new AutoLoginCallBack(){

					@Override
					public void onLoginSuccessCallBack() {
						mApiEntity.getWanXml(DialUpSettingsActivity.this);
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
			// Action 1006 answers the load request; a payload that is not a WanXmlBean is treated
			// as a failed load.
			if(baseEntityModel.getModelAction() == 1006) {
				if(baseEntityModel instanceof WanXmlBean){
					wanXmlBean = (WanXmlBean)baseEntityModel;
					MCCache.setModelData("wan", wanXmlBean);
					refreshViews();
				} else {
					if(mWaitingDialog.isShowing()){
						mWaitingDialog.dismiss();
					}
					Toast.makeText(this, R.string.IDS_common_load_failure, Toast.LENGTH_LONG).show();
				}
					
			} else if (baseEntityModel.getModelAction() == 100601) {
				// Action 100601 answers the save; the returned model replaces the cached entry and
				// is shown.
				Log.i("dialup", "----baseEntityModel = " + baseEntityModel);
				if(baseEntityModel instanceof WanXmlBean){
					wanXmlBean = (WanXmlBean)baseEntityModel;
					MCCache.removeModelMapData("wan");
					MCCache.setModelData("wan", wanXmlBean);
					Toast.makeText(this, R.string.IDS_common_settings_successfull, Toast.LENGTH_LONG).show();
					refreshViews();
				} else {
					if(mWaitingDialog.isShowing()){
						mWaitingDialog.dismiss();
					}
					Toast.makeText(this, R.string.IDS_common_settings_failure, Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	/**
	 * The request is built only from the current widget state. For example, Manual with the
	 * checkbox unchecked sends connect mode "1" and roaming flag "1".
	 */
	public void onSaveClick(View view){
		WanXmlBean bean = new WanXmlBean();
		WanBean wan = new WanBean();
		if(connectionModeSpinner.getSelectedItemPosition() == 1){
			wan.setConnectMode("1");
		} else {
			wan.setConnectMode("0");
		}

		if(dataRoamingCheckbox.isChecked()) {
			wan.setRoamingDisableAutoDial("0");
		} else {
			wan.setRoamingDisableAutoDial("1");
		}
		
		// The roaming action flag is sent as "1" on every save, whatever the checkbox state.
		wan.setRoamingDisableAutoDialAction("1");
		
		bean.setWan(wan);
		if(mWaitingDialog!=null){
			mWaitingDialog.show();
		}		
		mApiEntity.setDialUpSettings(bean, this);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Dropping the cached entry here makes the next onResume fetch fresh settings from the
		// device.
		MCCache.removeModelMapData("wan");
	}
}
