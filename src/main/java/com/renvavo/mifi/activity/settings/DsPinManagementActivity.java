/*
 * Shows whether SIM PIN checking is on and opens other screens to change it. Every resume calls
 * queryPinStatus; the action-32 reply is stored in mPinPukXmlBean and drawn by refreshViews.
 * refreshViews sets the switch and enables the PIN-modify row only when PIN checking is on.
 * Flipping the switch opens DsPinLockActivity with the new state in the "isEnabled" extra, and
 * tapping the modify row opens DsPinModifyActivity. Because the status is queried again on resume,
 * whatever those screens changed shows up on return.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.PinPukXmlBean;
import com.renvavo.mifi.views.SlipButtonView;

import speedup.id.R;

public class DsPinManagementActivity extends BaseActivity 
        implements IEntitiy.IEntityResponseCallback, SlipButtonView.OnChangedListener {

	private static final String TAG = DsPinManagementActivity.class.getSimpleName();
	
	public LinearLayout mPinModifyLayout;
	public SlipButtonView mSimLockSwtich;
	private TextView pinModifyText;
	PinPukXmlBean mPinPukXmlBean = null;
	
	private void queryPinStatus(){

		if(!mWaitingDialog.isShowing()){
			mWaitingDialog.show();
		}

		mApiEntity.getPinPukStatus(DsPinManagementActivity.this);
		
	}
	
	@Override
	protected void initView() {
        setContentView(R.layout.pin_management_layout);
        mPinModifyLayout = (LinearLayout) findViewById(R.id.pin_modify_layout);
        // The activity itself is the click listener; onClick handles this row and passes other
        // views on to BaseActivity.
        mPinModifyLayout.setOnClickListener(this);
        pinModifyText = (TextView) findViewById(R.id.pin_modify_text);
        mSimLockSwtich = (SlipButtonView) findViewById(R.id.simLock_switch);
        mSimLockSwtich.SetOnChangedListener(this);
        
        mWaitingText.setText(R.string.IDS_plugin_setting_pin_get_status);
	}
	
	@Override
	protected void onResume(){
		 super.onResume();
		 // The status is queried on every resume, so the switch reflects changes made in the
		 // screens this one opens.
		 queryPinStatus();
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mWaitingDialog.isShowing()){
			mWaitingDialog.dismiss();
		}
	}
	
	private void refreshViews(){
		// A missing status or missing PinPuk section leaves the views unchanged.
		if(mPinPukXmlBean != null && mPinPukXmlBean.getPinPuk() != null){
			setNoLoginHint(false);
			setNoConnHint(false);
			hideFloatHint();
			int status = Integer.parseInt(mPinPukXmlBean.getPinPuk().getPinEnabled());
			Log.i(TAG, "----refreshViews status = " + status);
			// "0" means PIN checking is off: the switch is cleared and the modify row is disabled
			// and greyed. Any other number, for example "1", sets the switch and enables the row.
			if(status == 0){
				mSimLockSwtich.setCheck(false);
				mPinModifyLayout.setEnabled(false);
				pinModifyText.setTextColor(getResources().getColor(R.color.menu_text_dis_color));
			} else {
				mSimLockSwtich.setCheck(true);
				mPinModifyLayout.setEnabled(true);
				pinModifyText.setTextColor(getResources().getColor(R.color.menu_text_color));
			}			
		}
	}


	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		// The dialog is dismissed first for every reply.
		mWaitingDialog.dismiss();
		if(!checkServiceResponseIsAlive(baseEntityModel)){
			if((mWaitingDialog!=null) && mWaitingDialog.isShowing()){
				mWaitingDialog.dismiss();
			}
			MCCache.clearData();
			// After the cache is cleared, codes 5 and 7 log in automatically and query the status
			// again on success, code 6 opens the login screen and closes this one, and other codes
			// are ignored.
			switch(baseEntityModel.getResultCode()){
			case 7:
			case 5:
				executeAutoLogin(true, new AutoLoginCallBack(){

					@Override
					public void onLoginSuccessCallBack() {
						queryPinStatus();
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
			if(baseEntityModel.getModelAction() == 32) {
				if(baseEntityModel instanceof PinPukXmlBean){			
					mPinPukXmlBean = (PinPukXmlBean) baseEntityModel;
					refreshViews();
				} else {
					Toast.makeText(this, R.string.IDS_common_load_failure, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	@Override
	public void OnChanged(boolean CheckState) {
		// The requested state is not applied here; it is passed to the lock screen, and
		// refreshViews later sets the switch from the state the device reports once this screen
		// resumes.
		Intent intent = new Intent("com.renvavo.mifi.activity.settings.DsPinLockActivity");
		intent.putExtra("isEnabled", CheckState);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.pin_modify_layout:
			Intent intent =new Intent("com.renvavo.mifi.activity.settings.DsPinModifyActivity");
			startActivity(intent);
			break;
		default:
			// Views other than the modify row go to BaseActivity's handler.
			super.onClick(view);
		}
	}

	@Override
	protected void initComplete() {
	}
}
