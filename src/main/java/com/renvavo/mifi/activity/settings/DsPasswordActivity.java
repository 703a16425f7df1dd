/*
 * Lets the user set a new administrator password by typing it twice. onSaveClick checks the two
 * entries with invalidAdminPassword, keeps the accepted value in the pwd field and calls
 * updatePwd. updatePwd shows the waiting dialog and sends the request built by
 * makeAdminManagementBean. When the reply reports success, onResponse saves pwd to shared
 * preferences, clears all cached models and closes the screen. Because pwd is read again when the
 * response arrives, it must be set before the request goes out.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.AdminAccountManagementBean;
import com.renvavo.mifi.newmodel.AdminManagementBean;
import com.renvavo.mifi.newmodel.AdminManagementRouterUserItemBean;
import com.renvavo.mifi.newmodel.AdminManagementRouterUserListBean;
import com.renvavo.mifi.newmodel.AdminXmlBean;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.utils.PreferUtil;
import com.renvavo.mifi.utils.SharedPreferencesUtil;
import com.renvavo.mifi.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import speedup.id.R;

public class DsPasswordActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback{

	private EditText newPwd1;
	private EditText newPwd2;
	private Context mContext;
	private String pwd;
	
	@Override
	protected void initComplete() {
	}

	@Override
	protected void initView() {
        setContentView(R.layout.password_layout);
        
        this.newPwd1 = (EditText) findViewById(R.id.new_password_1);
        this.newPwd2 = (EditText) findViewById(R.id.new_password_2);
        
        mContext = this;
        // This text appears in the waiting dialog while the save request is in flight.
        mWaitingText.setText(getString(R.string.IDS_common_setting_ing));
	}
	
	public void onSaveClick(View view){
		String newStr1 = this.newPwd1.getText().toString();
		String newStr2 = this.newPwd2.getText().toString();
		
		if(invalidAdminPassword(newStr1, newStr2)){
			pwd = newStr1;
			updatePwd();
		}
	}

	/**
	 * Returns true only when every check passes; the first failing check shows its own toast and
	 * the later checks are skipped. The checks run in this order: both fields non-empty, the two
	 * entries equal, at least 4 characters, and not flagged by Utils.isChineseChar. For example,
	 * "abc" typed twice passes the equality check but fails the length check, so only the length
	 * toast appears.
	 */
	private boolean invalidAdminPassword(String pwd1, String pwd2) {
		boolean valid = false;
		if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
			Toast.makeText(mContext, getString(R.string.IDS_plugin_settings_account_wrong_password_empty),
					Toast.LENGTH_SHORT).show();
			return valid;
		}
		if (!pwd1.equals(pwd2)) {
			Toast.makeText(mContext, getString(R.string.IDS_plugin_settings_account_wrong_msg),
					Toast.LENGTH_SHORT).show();
		}
		else if(pwd2.length() < 4) {
			Toast.makeText(mContext, getString(R.string.IDS_plugin_settings_account_wrong_password_length_error),
					Toast.LENGTH_SHORT).show();
		}
		else if (Utils.isChineseChar(pwd2)) {
			Toast.makeText(mContext, getString(R.string.IDS_plugin_settings_account_wrong_chinese_char),
					Toast.LENGTH_SHORT).show();
		} else
			valid = true;
		return valid;
	}
	
	private void updatePwd() {
		// A dialog that is already showing is left as it is.
		if(!mWaitingDialog.isShowing()){
			mWaitingDialog.show();	
		}
		mApiEntity.setAccountPwd(makeAdminManagementBean(pwd), this);
	}

	/**
	 * Builds the nested request. It holds a one-entry router user list (index "3", authority "1")
	 * and an account-management block with action "1". Both parts carry the new password and the
	 * username stored under PreferUtil.AUTH_USERNAME, which falls back to "admin" when nothing is
	 * stored.
	 */
	private AdminManagementBean makeAdminManagementBean(String pwd) {
		AdminManagementRouterUserItemBean RouterUserItemBean = new AdminManagementRouterUserItemBean();
		RouterUserItemBean.setIndex("3");
		RouterUserItemBean.setUsername(SharedPreferencesUtil.getStringSharedPre(mContext, PreferUtil.AUTH_USERNAME, "admin"));
		RouterUserItemBean.setPassword(pwd);
		RouterUserItemBean.setAuthority("1");

		List<AdminManagementRouterUserItemBean> routerUserList=new ArrayList<AdminManagementRouterUserItemBean>();
		routerUserList.add(RouterUserItemBean);
		
		AdminManagementRouterUserListBean amRouterUserListBean = new AdminManagementRouterUserListBean();
		amRouterUserListBean.setRouterUserList(routerUserList);
		
		AdminAccountManagementBean aAMBean = new AdminAccountManagementBean();
		aAMBean.setAccountAction("1");
		aAMBean.setAccountUsername(SharedPreferencesUtil.getStringSharedPre(mContext, PreferUtil.AUTH_USERNAME, "admin"));
		aAMBean.setAccountPassword(pwd);
		
		AdminManagementBean am = new AdminManagementBean();
		am.setRouterUserList(amRouterUserListBean);
		am.setAccountManagement(aAMBean);
		
		return am;
	}

	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		// The dialog is dismissed first for every reply, whether it succeeded or failed.
		mWaitingDialog.dismiss();
		if(!checkServiceResponseIsAlive(baseEntityModel)){
			if((mWaitingDialog!=null) && mWaitingDialog.isShowing()){
				mWaitingDialog.dismiss();
			}
			MCCache.clearData();
			// After the cache is cleared, codes 5 and 7 start an automatic login whose success
			// callback takes no further action, code 6 opens the login screen and closes this one,
			// and other codes are ignored.
			switch(baseEntityModel.getResultCode()){
			case 7:
			case 5:
				executeAutoLogin(true, new AutoLoginCallBack() {
					@Override
					public void onLoginSuccessCallBack() {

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
			// Action 2002 answers the password update; only an AdminXmlBean payload counts as
			// success.
			if(baseEntityModel.getModelAction() == 2002) {
				if(baseEntityModel instanceof AdminXmlBean){
					setNoLoginHint(false);
					setNoConnHint(false);
					hideFloatHint();
					// Records the new password under PreferUtil.AUTH_PASSWORD, then clears all
					// cached models so screens opened later load their data again.
					SharedPreferencesUtil.setStringSharedPre(mContext, PreferUtil.AUTH_PASSWORD, pwd);
					MCCache.clearData();
					Toast.makeText(this, R.string.IDS_common_update_successfull, Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(this, R.string.IDS_common_update_failure, Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
