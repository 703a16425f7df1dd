/*
 * Shows and edits the TR-069 ACS URL, credentials, inform switch and inform interval. The first
 * resume fetches the settings. onResponse stores the returned Tr069XmlBean and posts REFRESH_VIEWS
 * to mHandler, whose refreshViews fills the fields. onSaveClick sends the current field values,
 * and a successful save response fetches the settings again so the fields show what the server now
 * holds.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.Tr069XmlBean;
import com.renvavo.mifi.views.SlipButtonView;

import speedup.id.R;

public class Tr069SettingActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback,
        SlipButtonView.OnChangedListener {

    private final static String TAG = Tr069SettingActivity.class.getSimpleName();

    private SlipButtonView mACSEnableswitch = null;
    private EditText mAcsUrlText = null;
    private EditText mAcsUserNameText = null;
    private EditText mAcsPasswordText = null;
    private EditText mInformationText = null;
    /**
     * Last fetched settings; once set, onResume no longer fetches, so fields the user edited
     * survive pause and resume.
     */
    private Tr069XmlBean mTr069XmlBean;
    private LinearLayout mInformationLayout = null;
    private static final int REFRESH_VIEWS = 2;

    @Override
    protected void initComplete() {
    }

    private void getTr069XmlStatus() {
        if (!mWaitingDialog.isShowing()) {
            mWaitingDialog.show();
        }
        mApiEntity.getTr069XmlStatus(this);
    }

    @Override
    protected void initView() {

        setContentView(R.layout.tr069_setting_layout);

        mACSEnableswitch = (SlipButtonView) findViewById(R.id.rule_enable_switch);
        mACSEnableswitch.SetOnChangedListener(this);
        mAcsUrlText = (EditText) findViewById(R.id.acs_url_text);
        mAcsUserNameText = (EditText) findViewById(R.id.acs_username_text);
        mAcsPasswordText = (EditText) findViewById(R.id.acs_userpassword_text);
        mInformationText = (EditText) findViewById(R.id.acs_information);
        mInformationLayout = (LinearLayout) findViewById(R.id.specific_rule_name_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only until the first settings response has been stored.
        if (mTr069XmlBean == null) {
            getTr069XmlStatus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    /**
     * Runs refreshViews on the activity thread when REFRESH_VIEWS is posted from onResponse.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_VIEWS: {
                    refreshViews();
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void refreshViews() {

        // Returns without touching the views if no settings part has arrived yet.
        if ((mTr069XmlBean == null) || (mTr069XmlBean.getTr069info() == null)) {
            return;
        }
        // hide previous hint
        setNoLoginHint(false);
        setNoConnHint(false);
        hideFloatHint();
        String url = mTr069XmlBean.getTr069info().getAcs_url();
        String username = mTr069XmlBean.getTr069info().getAcs_username();
        String password = mTr069XmlBean.getTr069info().getAcs_password();
        String enabled = mTr069XmlBean.getTr069info().getInform_enable();
        String information = mTr069XmlBean.getTr069info().getInform_interval();

        // An inform flag of "0" hides the interval row and turns the switch off. Any other value
        // turns the switch on but does not show the row here; OnChanged does that when the switch
        // changes.
        if (enabled.equals("0")) {
            mInformationLayout.setVisibility(View.GONE);
            mACSEnableswitch.setCheck(false);
        } else {
            mACSEnableswitch.setCheck(true);
        }

        mAcsUrlText.setText(url);
        mAcsUserNameText.setText(username);
        mAcsPasswordText.setText(password);
        mInformationText.setText(information);
    }

    /**
     * Sends the raw field text and switch state without checks and without showing the waiting
     * dialog; the result arrives in onResponse.
     */
    public void onSaveClick(View view) {
        String url = mAcsUrlText.getText().toString();
        String username = mAcsUserNameText.getText().toString();
        String password = mAcsPasswordText.getText().toString();
        boolean enabled = mACSEnableswitch.getCheakState();
        String information = mInformationText.getText().toString();

        mApiEntity.updateTr069Settings(url, username, password, enabled, information, this);
    }

    @Override
    public void OnChanged(boolean CheckState) {
        // Keeps the inform-interval row visible only while the switch is on.
        if (CheckState) {
            mInformationLayout.setVisibility(View.VISIBLE);
        } else {
            mInformationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(BaseEntityModel baseEntityModel) {
        // Dismisses the dialog first. When checkServiceResponseIsAlive reports false, it clears
        // the cache and handles codes 5 and 7 by auto-login and then re-fetch, and code 6 by
        // opening login and finishing.
        mWaitingDialog.dismiss();
        if (!checkServiceResponseIsAlive(baseEntityModel)) {
            if ((mWaitingDialog != null) && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
            MCCache.clearData();
            int resultCode = baseEntityModel.getResultCode();

            switch (resultCode) {
                case 5:
                case 7: {
                    executeAutoLogin(true, new AutoLoginCallBack() {
                        @Override
                        public void onLoginSuccessCallBack() {
                            getTr069XmlStatus();
                        }
                    });
                    break;
                }
                case 6: {
                    Intent reloginIntent;
                    reloginIntent = new Intent("com.renvavo.mifi.activity.LoginActivity");
                    startActivity(reloginIntent);
                    finish();
                    break;
                }
                default:
                    break;
            }
        } else {

            // Result code 1 with action 2012 and a bean stores it and refreshes the fields; action
            // 2013 triggers a re-fetch. Any other result code shows the failure toast.
            if (baseEntityModel.getResultCode() == 1) {
                if (baseEntityModel.getModelAction() == 2012) {
                    if (baseEntityModel instanceof Tr069XmlBean) {

                        mTr069XmlBean = (Tr069XmlBean) baseEntityModel;
                        Log.d(TAG, "mTr069XmlBean=" + mTr069XmlBean);
                        mHandler.sendEmptyMessage(REFRESH_VIEWS);
                    }

                } else if (baseEntityModel.getModelAction() == 2013) {
                    Log.d(TAG, "update Tr069 success");
                    getTr069XmlStatus();
                }
            } else {
                Toast.makeText(this, getString(R.string.IDS_common_setting_failed), Toast.LENGTH_SHORT)
                        .show();
            }

        }
    }
}
