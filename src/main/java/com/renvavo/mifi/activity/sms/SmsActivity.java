/*
 * Presents the SMS home menu: five rows each open a folder or settings screen, and an add action
 * opens the composer for a result. The status snapshot is kept under cache key "status1". It is
 * loaded from MCCache at init and requested from the API if absent, and onResponse stores a fresh
 * copy under the same key, which SmsNewActivity also reads. The SIM SMS row uses that snapshot to
 * block entry when the SIM status is not "0".
 */
package com.renvavo.mifi.activity.sms;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.Status1XmlBean;

import speedup.id.R;

/**
 * 短信
 *
 */
public class SmsActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback{

    private LinearLayout deviceInboxLinear;

    private LinearLayout deviceOutboxLinear;

    private LinearLayout simSmsLinear;

    private LinearLayout draftsLinear;

    private LinearLayout smsSettingsLinear;

    /**
     * Request code for the composer launched from onAddClick.
     */
    private static final int ADD_REQUEST_CODE = 102;

    /**
     * Null until the cache or a status response supplies it. While it is null, the SIM row opens
     * without any check.
     */
    private Status1XmlBean status1XmlBean;

    @Override
    protected void initComplete() {
        // A cached copy avoids a request. getStatus1Xml is sent only when the key holds nothing,
        // with this activity as callback.
        status1XmlBean = (Status1XmlBean)MCCache.getModelData("status1");
        if(status1XmlBean == null){
            mApiEntity.getStatus1Xml(this);
        }
    }

    public void onAddClick(View w){
        // Starts the composer with no extras, so it opens blank, tagged with ADD_REQUEST_CODE.
        Intent intent = new Intent(this, SmsNewActivity.class);
        startActivityForResult(intent, ADD_REQUEST_CODE);
    }

    @Override
    protected void initView() {

        setContentView(R.layout.sms);
        //设备收件箱
        deviceInboxLinear = (LinearLayout)findViewById(R.id.sms_device_inbox_linear);
        deviceInboxLinear.setOnClickListener(this);
        //设备发件箱
        deviceOutboxLinear = (LinearLayout)findViewById(R.id.sms_device_outbox_linear);
        deviceOutboxLinear.setOnClickListener(this);

        //SIM卡短信
        simSmsLinear = (LinearLayout)findViewById(R.id.sms_sim_sms_linear);
        simSmsLinear.setOnClickListener(this);

        //草稿箱
        draftsLinear = (LinearLayout)findViewById(R.id.sms_drafts_linear);
        draftsLinear.setOnClickListener(this);

        //短信设置
        smsSettingsLinear = (LinearLayout)findViewById(R.id.sms_sms_settings_linear);
        smsSettingsLinear.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each row id maps to one screen. An id not listed does nothing.
        switch(v.getId()){
            case R.id.sms_device_inbox_linear:
                startActivity(new Intent(this, DeviceInboxActivity.class));

                break;
            case R.id.sms_device_outbox_linear:
                startActivity(new Intent(this, DeviceOutboxActivity.class));

                break;
            case R.id.sms_sim_sms_linear:
                // Entry is blocked only when a snapshot exists and its SIM status differs from
                // "0". If any step of getWan().getCellular().getSimStatus() throws, the exception
                // is swallowed and the screen opens as if the check had passed.
                if(status1XmlBean != null){
                    try{
                        if(!(status1XmlBean.getWan().getCellular().getSimStatus().equals("0"))){
                            Toast.makeText(this, R.string.IDS_sms_no_sim_card, Toast.LENGTH_LONG).show();
                            return;
                        }
                    }catch(Exception e){

                    }
                }
                startActivity(new Intent(this, SIMSmsActivity.class));

                break;
            case R.id.sms_drafts_linear:
                startActivity(new Intent(this, DraftsActivity.class));

                break;
            case R.id.sms_sms_settings_linear:
                startActivity(new Intent(this, SmsSettingsActivity.class));

                break;
        }

    }

    @Override
    public void onResponse(BaseEntityModel entityModel) {
        //首先判断session是否超时，如果未超时再判断内部的具体错误
        if (this.checkServiceResponseIsAlive(entityModel) == false) {
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }

            //session超时了，清除所有缓存数据
            MCCache.clearData();
            int resultCode = entityModel.getResultCode();
            // Codes 5 and 7 hand off to auto-login with an empty success callback. Code 6 goes to
            // the login screen by action name and closes this one. Any other code only returns.
            if (resultCode == 7 || resultCode == 5) {
                //session过期后台有开启自动登录，则后台自动登录
                executeAutoLogin(true, new AutoLoginCallBack() {

                    @Override
                    public void onLoginSuccessCallBack() {
                    }
                });
            } else if (resultCode == 6) {
                //重新到登陆界面
                Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
                startActivity(intent);
                finish();
            }

            return;
        }

        // Both the action and the type must match before the cast. The old cache entry is removed
        // before the new one is stored, so screens that read "status1" later get this copy.
        if(entityModel.getModelAction() == 1003 && entityModel instanceof Status1XmlBean){
            status1XmlBean = (Status1XmlBean)entityModel;
            MCCache.removeModelMapData("status1");
            MCCache.setModelData("status1", status1XmlBean);
        }
    }


}
