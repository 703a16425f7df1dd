package com.renvavo.mifi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.IEntitiy.IEntityResponseCallback;
import com.renvavo.mifi.api.MifiApi;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.utils.IntentUtil;
import com.renvavo.mifi.utils.PreferUtil;
import com.renvavo.mifi.utils.SharedPreferencesUtil;

import speedup.id.R;

/**
 * Base of the app's screens: the router API, a waiting dialog with its text, a UI-thread handler,
 * the float hint, and the session rules every screen applies to a reply. onCreate builds the
 * waiting dialog, then calls initView and initComplete.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	protected IEntitiy mApiEntity;
	protected Dialog mWaitingDialog;
	protected TextView mWaitingText;
	protected Handler mHandler;
	private View mFloatHint;

	protected abstract void initView();

	protected abstract void initComplete();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApiEntity = MifiApi.getInstance();
		mHandler = new Handler();
		createWaitingDialog(getString(R.string.progress_default_text));
		initView();
		initComplete();
	}

	@Override
	protected void onDestroy() {
		dismissDialog();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

	/** The title bar's back button. */
	public void onBackClick(View view) {
		finish();
	}

	public Context getCurrentContext() {
		return this;
	}

	public TextView getWaitingText() {
		return mWaitingText;
	}

	protected void createWaitingDialog(String text) {
		View view = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null);
		mWaitingText = (TextView) view.findViewById(R.id.progress_message);
		mWaitingText.setText(text);
		mWaitingDialog = new Dialog(this);
		mWaitingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mWaitingDialog.setContentView(view);
		mWaitingDialog.setCancelable(false);
	}

	public void showDialog() {
		mWaitingDialog.show();
	}

	public void dismissDialog() {
		if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}
	}

	/**
	 * False when the reply says the session is gone: timed out or kicked off (the caller logs in
	 * again with executeAutoLogin) or unauthorised (the caller opens the login screen).
	 */
	protected boolean checkServiceResponseIsAlive(BaseEntityModel model) {
		int code = model.getResultCode();
		if (code == BaseEntityModel.TIME_OUT || code == BaseEntityModel.KICKOFF
				|| code == BaseEntityModel.UNAUTHORIZED) {
			return false;
		}
		setNoConnHint(code == BaseEntityModel.NET_ERROR);
		return true;
	}

	/** An account has been stored by a successful login. */
	protected boolean hadLogin() {
		return SharedPreferencesUtil.getStringSharedPre(this, PreferUtil.AUTH_PASSWORD, null) != null;
	}

	/**
	 * Logs in again with the stored account and then calls back; if that fails, opens the login
	 * screen.
	 */
	protected void executeAutoLogin(final boolean showWaiting, final AutoLoginCallBack callBack) {
		String user = SharedPreferencesUtil.getStringSharedPre(this, PreferUtil.AUTH_USERNAME, "admin");
		String password = SharedPreferencesUtil.getStringSharedPre(this, PreferUtil.AUTH_PASSWORD, null);
		if (password == null) {
			openLogin();
			return;
		}
		if (showWaiting) {
			mWaitingText.setText(R.string.IDS_common_login_loading);
			mWaitingDialog.show();
		}
		mApiEntity.login(user, password, new IEntityResponseCallback() {
			@Override
			public void onResponse(BaseEntityModel model) {
				if (showWaiting) {
					dismissDialog();
				}
				if (model.getResultCode() != BaseEntityModel.SUCCESS) {
					openLogin();
				} else if (callBack != null) {
					callBack.onLoginSuccessCallBack();
				}
			}
		});
	}

	private void openLogin() {
		startActivity(new Intent(IntentUtil.LOGIN));
		finish();
	}

	/** For a reply that is not the expected bean: says why the request failed. */
	protected void sendNetworkStatus(BaseEntityModel model) {
		if (model.getResultCode() == BaseEntityModel.NET_ERROR) {
			setNoConnHint(true);
		} else {
			showToast(R.string.IDS_common_settings_failure);
		}
	}

	protected void setNoLoginHint(boolean show) {
		if (show) {
			showFloatHint(R.string.IDS_main_hint_no_login);
		} else {
			hideFloatHint();
		}
	}

	protected void setNoConnHint(boolean show) {
		if (show) {
			showFloatHint(R.string.IDS_common_login_network_error);
		} else {
			hideFloatHint();
		}
	}

	/** Shows the hint bar at the top of the screen with the given text. */
	protected void showFloatHint(int hintview) {
		if (mFloatHint == null) {
			mFloatHint = LayoutInflater.from(this).inflate(R.layout.float_hint_layout, null);
			addContentView(mFloatHint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
		((TextView) mFloatHint.findViewById(R.id.hint_text)).setText(hintview);
		mFloatHint.setVisibility(View.VISIBLE);
	}

	protected void hideFloatHint() {
		if (mFloatHint != null) {
			mFloatHint.setVisibility(View.GONE);
		}
	}

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}
}
