/*
 * Loads and edits SMS settings: delivery report, save location, message validity, service center
 * number and, when a boolean resource allows it, the SMS-over mode. Settings arrive as a
 * MessageXmlBean through onResponse, are kept in smsSettingBean and copied into the spinners and
 * the text field by refreshViews. onSaveClick turns the current selections back into the same
 * string codes and sends them through mApiEntity. Each spinner position is tied to a fixed code
 * string, so the label arrays and the if-chains in refreshViews and onSaveClick have to change
 * together.
 */
package com.renvavo.mifi.activity.sms;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.MessageBean;
import com.renvavo.mifi.newmodel.MessageFlagBean;
import com.renvavo.mifi.newmodel.MessageSmsSettingBean;
import com.renvavo.mifi.newmodel.MessageXmlBean;
import com.renvavo.mifi.views.SpinnerArrayAdapter;

import speedup.id.R;

public class SmsSettingsActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback
{
    
    /**
     * Spinner labels. An entry's array index is the position that refreshViews selects and
     * onSaveClick reads, so reordering an array changes which code is sent.
     */
    private static String[] DELIVERY_REPORT_MODE = { "Enabled", "Disabled" };
    
    private static String[] SMS_SAVE_LOACTION_MODE = { "SIM Card", "Device" };
    
    private static String[] SMS_OVER_MODE = {"SMS Over PS", "SMS Over CS"};
    
    /**
     * Indexes 0 to 3 pair with the saveTime codes "143", "167", "173" and "255" in both
     * refreshViews and onSaveClick.
     */
    private static String[] VALIDITY_MODE = { "12 Hours", "One Day", "One Week", "Maximum" };
    
    private Spinner deliveryReportSpinner;
    
    private Spinner smsSaveLocationSpinner;
    
    private Spinner validitySpinner;
    
    private Spinner smsOverModeSpinner;
    
    /**
     * Read from a boolean resource in initView. While it is false, the SMS-over row stays hidden,
     * refreshViews skips that spinner and onSaveClick leaves smsOverCs unset in the request.
     */
    private boolean displaySmsOverModeConfig = false;
    
    private EditText centerNumberEdit;
    
    /**
     * Last settings received from the service. It stays null until a response with action 1009 is
     * handled, and initComplete uses that to choose between refreshing the views and fetching.
     */
    private MessageSmsSettingBean smsSettingBean;
    
    @Override
    protected void initComplete()
    {
        // When settings are already held, the views are refilled without another request;
        // otherwise the result comes back later through onResponse.
        if (smsSettingBean != null)
        {
            refreshViews();
        }
        else
        {
            mApiEntity.getMessageXml(this);
        }
    }
    
    @Override
    protected void initView()
    {
        setContentView(R.layout.sms_settings);
        
        displaySmsOverModeConfig = getResources().getBoolean(R.bool.config_display_sms_settings_over_mode);
        
        deliveryReportSpinner = (Spinner) findViewById(R.id.sms_sms_settings_delivery_report_spinner);
        deliveryReportSpinner.setAdapter(new SpinnerArrayAdapter(this,DELIVERY_REPORT_MODE));
       
        // Passing false for animate sets position 0 as a placeholder until real values arrive.
        deliveryReportSpinner.setSelection(0, false);
        smsSaveLocationSpinner = (Spinner) findViewById(R.id.sms_sms_settings_sms_save_location_spinner);
        smsSaveLocationSpinner.setAdapter(new SpinnerArrayAdapter(this,SMS_SAVE_LOACTION_MODE));
       
        smsSaveLocationSpinner.setSelection(0, false);
        
        smsOverModeSpinner = (Spinner) findViewById(R.id.sms_sms_settings_sms_over_mode_spinner);
        smsOverModeSpinner.setAdapter(new SpinnerArrayAdapter(this,SMS_OVER_MODE));
       
        smsOverModeSpinner.setSelection(0, false);
        
        // The row and its divider line are toggled together, so no stray separator remains when
        // the option is hidden.
        if (displaySmsOverModeConfig)
        {
            findViewById(R.id.settings_sms_over_mode_linear).setVisibility(View.VISIBLE);
            findViewById(R.id.settings_sms_over_mode_line).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.settings_sms_over_mode_linear).setVisibility(View.GONE);
            findViewById(R.id.settings_sms_over_mode_line).setVisibility(View.GONE);
        }
        
        validitySpinner = (Spinner) findViewById(R.id.sms_sms_settings_validity_spinner);
        validitySpinner.setAdapter(new SpinnerArrayAdapter(this,VALIDITY_MODE));
       
        validitySpinner.setSelection(0, false);
        
        centerNumberEdit = (EditText) findViewById(R.id.sms_sms_settings_center_number_edit);
    }
    
    /**
     * Expects smsSettingBean to be non-null, and both callers set or check it first. Clears the
     * login, connection and floating hints and the waiting dialog, then maps each code string to a
     * spinner position.
     */
    private void refreshViews()
    {
        setNoLoginHint(false);
        setNoConnHint(false);
        hideFloatHint();
        if (mWaitingDialog != null && mWaitingDialog.isShowing())
        {
            mWaitingDialog.dismiss();
        }
        String savelocation = smsSettingBean.getSaveLocation();
        String statusReport = smsSettingBean.getStatusReport();
        String saveTime = smsSettingBean.getSaveTime();
        String centerNumber = smsSettingBean.getSmsCenter();
        String smsovercsMode = smsSettingBean.getSmsOverCs();
        
        //statusReport: 1: Enabled ,0: Disabled
        if (statusReport.equals("0"))
        {
            deliveryReportSpinner.setSelection(1, true);
        }
        else
        {
            deliveryReportSpinner.setSelection(0, false);
        }
        
        //savelocation: 1: Device, 0: card
        if (savelocation.equals("0"))
        {
            smsSaveLocationSpinner.setSelection(0, true);
        }
        else
        {
            smsSaveLocationSpinner.setSelection(1, true);
        }
        
        if (displaySmsOverModeConfig)
        {
            // A smsOverCs of "0" selects position 1 and any other value selects position 0;
            // onSaveClick applies the inverse mapping.
            if (smsovercsMode.equals("0"))
            {
                smsOverModeSpinner.setSelection(1, true);
            }
            else
            {
                smsOverModeSpinner.setSelection(0, true);
            }
        }
        
        // Only four codes are recognized. For example, "173" selects position 2 ("One Week"),
        // while an unlisted value such as "200" falls back to position 0.
        if (saveTime.equals("143"))
        {
            validitySpinner.setSelection(0, true);
        }
        else if (saveTime.equals("167"))
        {
            validitySpinner.setSelection(1, true);
        }
        else if (saveTime.equals("173"))
        {
            validitySpinner.setSelection(2, true);
        }
        else if (saveTime.equals("255"))
        {
            validitySpinner.setSelection(3, true);
        }
        else
        {
            validitySpinner.setSelection(0, true);
        }
        
        centerNumberEdit.setText(centerNumber);
    }
    
    @Override
    public void onResponse(BaseEntityModel baseEntityModel)
    {
        // A response the base class judges not alive drops the waiting dialog and the MCCache
        // data. Result codes 7 and 5 trigger an automatic login that re-requests the settings on
        // success. Code 6 opens the login screen by its action string and closes this one, and any
        // other code stops there.
        if (!checkServiceResponseIsAlive(baseEntityModel))
        {
            if (mWaitingDialog != null && mWaitingDialog.isShowing())
            {
                mWaitingDialog.dismiss();
            }
            MCCache.clearData();
            int resultCode = baseEntityModel.getResultCode();
            if (resultCode == 7 || resultCode == 5)
            {
                executeAutoLogin(true, new AutoLoginCallBack() {
                    @Override
                    public void onLoginSuccessCallBack()
                    {
                        mApiEntity.getMessageXml(SmsSettingsActivity.this);
                    }
                });
            }
            else if (resultCode == 6)
            {
                Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
                startActivity(intent);
                finish();
            }
        }
        else
        {
            /** get message xml */
            if (baseEntityModel.getModelAction() == 1009)
            {
                // The instanceof check stops a model of another type with the same action from
                // causing a ClassCastException; such a model is ignored.
                if (baseEntityModel instanceof MessageXmlBean)
                {
                    smsSettingBean = ((MessageXmlBean) baseEntityModel).getMessage().getSmsSetting();
                    refreshViews();
                }
            }
            else if (baseEntityModel.getModelAction() == 100901)
            {
                mApiEntity.getMessageXml(this);
            }
        }
    }
    
    /**
     * Builds a complete MessageXmlBean from the current widgets, flagged "SET_SMS_CENTER". It
     * carries every setting shown, not only the center number.
     */
    public void onSaveClick(View view)
    {
        MessageXmlBean bean = new MessageXmlBean();
        MessageBean message = new MessageBean();
        MessageFlagBean flag = new MessageFlagBean();
        flag.setMesageFlag("SET_SMS_CENTER");
        message.setFlag(flag);
        MessageSmsSettingBean smsSetting = new MessageSmsSettingBean();
        
        // Position 0 ("Enabled") sends "1" and position 1 sends "0", matching the codes
        // refreshViews reads.
        if (deliveryReportSpinner.getSelectedItemPosition() == 0)
        {
            smsSetting.setStatusReport("1");
        }
        else
        {
            smsSetting.setStatusReport("0");
        }
        
        if(smsSaveLocationSpinner.getSelectedItemPosition() == 0)
        {
            smsSetting.setSaveLocation("0");
        }
        else
        {
            smsSetting.setSaveLocation("1");
        }
        
        
        if (displaySmsOverModeConfig)
        {
            if (smsOverModeSpinner.getSelectedItemPosition() == 0)
            {
                smsSetting.setSmsOverCs("1");
            }
            else
            {
                smsSetting.setSmsOverCs("0");
            }  
        }
        
        // Inverse of the saveTime chain in refreshViews: position 1 sends "167" and position 3
        // sends "255". A position outside 0 to 3 leaves saveTime unset.
        if (validitySpinner.getSelectedItemPosition() == 0)
        {
            smsSetting.setSaveTime("143");
        }
        else if (validitySpinner.getSelectedItemPosition() == 1)
        {
            smsSetting.setSaveTime("167");
        }
        else if (validitySpinner.getSelectedItemPosition() == 2)
        {
            smsSetting.setSaveTime("173");
        }
        else if (validitySpinner.getSelectedItemPosition() == 3)
        {
            smsSetting.setSaveTime("255");
        }
        
        // The center number is sent exactly as typed, including an empty string when the field is
        // blank.
        smsSetting.setSmsCenter(centerNumberEdit.getText().toString());
        
        message.setSmsSetting(smsSetting);
        bean.setMessage(message);
        
        // The waiting dialog stays up until onResponse or refreshViews dismisses it.
        if(mWaitingDialog!=null){
            mWaitingDialog.show();
        }
        
        mApiEntity.setMessageSettings(bean, this);
    }
}
