/*
 * Checks that a password was typed and sends it with the stored user name through the router API.
 * It then turns the reply's result code into the tip text under the field or, on success, opens
 * the home screen. The checkbox only toggles whether the typed password is shown.
 */
package com.renvavo.mifi.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.renvavo.mifi.IEntitiy.IEntityResponseCallback;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.utils.PreferUtil;
import com.renvavo.mifi.utils.SharedPreferencesUtil;

import speedup.id.R;

/**
 * Logs in to the router with the stored user name (auth_username, "admin" by default) and the
 * typed password, then opens the home screen. Opened by its action when the router no longer
 * accepts the session.
 */
public class LoginActivity extends BaseActivity implements IEntityResponseCallback {
	private EditText mPasswordEdit;
	private TextView mPwdTip;

	@Override
	protected void initView() {
		setContentView(R.layout.login_layout);
		mPasswordEdit = (EditText) findViewById(R.id.password);
		mPwdTip = (TextView) findViewById(R.id.pwdtip);
		findViewById(R.id.btn_login).setOnClickListener(this);
		((CheckBox) findViewById(R.id.passwordcheckbox))
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// TYPE_CLASS_TEXT must stay in the flags, since a variation without a
						// class does not make a text field; VISIBLE_PASSWORD shows the characters.
						mPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | (isChecked
								? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
								: InputType.TYPE_TEXT_VARIATION_PASSWORD));
					}
				});
	}

	@Override
	protected void initComplete() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_login) {
			String password = mPasswordEdit.getText().toString();
			// An empty password never reaches the router; only the tip changes.
			if (password.length() == 0) {
				mPwdTip.setText(R.string.IDS_main_login_hint_no_password);
				return;
			}
			// Clears an earlier error so it does not stay up during the new attempt.
			mPwdTip.setText("");
			mWaitingText.setText(R.string.IDS_common_login_loading);
			showDialog();
			mApiEntity.login(SharedPreferencesUtil.getStringSharedPre(this, PreferUtil.AUTH_USERNAME, "admin"),
					password, this);
		}
	}

	@Override
	public void onResponse(BaseEntityModel model) {
		dismissDialog();
		switch (model.getResultCode()) {
		case BaseEntityModel.SUCCESS:
			// CLEAR_TOP drops any screens above an existing home screen in the task, and finish
			// removes the login screen itself.
			startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
			break;
		case BaseEntityModel.LOGIN_ERROR:
			mPwdTip.setText(R.string.IDS_main_login_error_invalid_password);
			break;
		case BaseEntityModel.NET_ERROR:
		case BaseEntityModel.TIME_OUT:
			mPwdTip.setText(R.string.IDS_common_login_network_error);
			break;
		// FAILURE and any other code fall here.
		default:
			mPwdTip.setText(R.string.IDS_main_login_unknown_error);
		}
	}
}
