/*
 * Reads and sets the SD card usage mode as a spinner index. onResume requests the current value
 * each time the screen comes forward, and the set button sends the selected position as a decimal
 * string. Both replies come back through onResponse, which closes the progress dialog and moves
 * the spinner to the webdavEnable index the service returns. A reply that fails the base class
 * alive check clears the cache, then either logs in again and reloads or hands over to the login
 * screen.
 */
package com.renvavo.mifi.activity.webdav;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.WebdavManagementXmlBean;
import com.renvavo.mifi.newmodel.WebdavUserManagementBean;

import speedup.id.R;

public class SDCardConfigActvity extends BaseActivity implements IEntitiy.IEntityResponseCallback
{
    /**
     * Message choices for showProgressDialog. TYPE_LOAD and TYPE_SET each pick a string; any other
     * value, TYPE_CLEAR included, keeps the layout's default text.
     */
    private static final int TYPE_LOAD = 1;

    private static final int TYPE_CLEAR = 2;

    private static final int TYPE_SET = 3;
    
    private Spinner mSDCardUsageModelSpinner;

    /** progress dialog */
    public ProgressDialog mProgressDialog;

    private Button mSetConfigBtn;
    
    @Override
    protected void initComplete()
    {
    }
    
    @Override
    protected void initView()
    {
        setContentView(R.layout.sdcard_config_layout);
        mSDCardUsageModelSpinner = (Spinner)findViewById(R.id.sdcard_usage_model_spinner);
        mSetConfigBtn = (Button)findViewById(R.id.btn_set_sdcard_config);
        mSetConfigBtn.setOnClickListener(this);
    }

    /**
     * Reloading on every resume refreshes the spinner after the user returns from another screen,
     * not only on first launch.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        getSDCardConfig();
    }
    
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        
        // The only case has no break and simply ends the switch, so super.onClick runs for every
        // click, this one included.
        switch (id)
        {
            case R.id.btn_set_sdcard_config:
                showProgressDialog(TYPE_SET);
                // The spinner position is sent as its decimal string, so position 1 becomes "1";
                // onResponse maps the returned webdavEnable back to a position the same way.
                mApiEntity.setSDCardConfig(this, mSDCardUsageModelSpinner.getSelectedItemPosition()+"");
        }
        super.onClick(v);
    }

    /**
     * One ProgressDialog is reused across calls, but its content view is inflated fresh each time
     * with the message for the given type.
     */
    public void showProgressDialog(int type)
    {
        if (mProgressDialog == null)
        {
            mProgressDialog = new ProgressDialog(this);
        }
        
        View progDloView = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null);
        
        TextView progrerssMessage = (TextView)progDloView.findViewById(R.id.progress_message);
        
        if (type == TYPE_LOAD)
        {
            progrerssMessage.setText(R.string.dev_info_loading_data);
        }
        if(type == TYPE_SET)
        {
            progrerssMessage.setText(R.string.please_waiting);
        }
        
        mProgressDialog.setCancelable(false);
        
        mProgressDialog.setIndeterminate(true);
        
        // show() comes before setContentView because the dialog installs its own layout when first
        // shown, which would replace a view set earlier.
        mProgressDialog.show();
        
        mProgressDialog.setContentView(progDloView);
    }

    public void dismissProgressDialog()
    {
        if (mProgressDialog != null && mProgressDialog.isShowing())
        {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here stops a still-showing dialog from outliving its window when the activity
        // is destroyed.
        dismissProgressDialog();
        super.onDestroy();
    }
    
    public void getSDCardConfig()
    {
        showProgressDialog(TYPE_LOAD);
        mApiEntity.getSDCardConfig(this);
    }
    
    public void setSDCardConfig(String webdavEnable)
    {
        showProgressDialog(TYPE_LOAD);
        mApiEntity.setSDCardConfig(this, webdavEnable);
    }
    
    @Override
    public void onResponse(BaseEntityModel baseEntityModel)
    {
        // The dialog is closed first, whatever the outcome, so a failed or unrecognized reply
        // never leaves the non-cancelable dialog stuck on screen.
        dismissProgressDialog();
        
        if (!checkServiceResponseIsAlive(baseEntityModel))
        {
            if (mWaitingDialog != null && mWaitingDialog.isShowing())
            {
                mWaitingDialog.dismiss();
            }
            MCCache.clearData();
            int resultCode = baseEntityModel.getResultCode();
            
            // Codes 7 and 5 retry through automatic login and reload the config on success. Code 6
            // opens the login screen and finishes this one. Any other failure code only clears the
            // cache.
            if (resultCode == 7 || resultCode == 5)
            {
                executeAutoLogin(true, new AutoLoginCallBack() {
                    @Override
                    public void onLoginSuccessCallBack()
                    {
                        getSDCardConfig();
                    }
                });
            }
            else if (resultCode == 6)
            {
                Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
                startActivity(intent);
                this.finish();
            }
        }
        else
        {
            int action = baseEntityModel.getModelAction();
            // Action 3003 answers the load request and 300301 the set request. Both move the
            // spinner to the returned webdavEnable, which must parse as an int within the
            // spinner's positions; for example, "0" selects the first entry. A null user bean
            // leaves the spinner unchanged but still shows the success toast.
            if (action == 3003)
            {
                if (baseEntityModel instanceof WebdavManagementXmlBean)
                {
                    Toast.makeText(this, getString(R.string.load_data_success), Toast.LENGTH_SHORT).show();
                    WebdavManagementXmlBean wdbdavMangXmlBean = (WebdavManagementXmlBean)baseEntityModel;
                    WebdavUserManagementBean userBean = wdbdavMangXmlBean.getWebdavUserManagement();
                    if(userBean!=null){
                        mSDCardUsageModelSpinner.setSelection(Integer.parseInt(userBean.getWebdavEnable()));
                    }
                }
                else
                {
                    Toast.makeText(this, getString(R.string.load_data_failure), Toast.LENGTH_SHORT).show();
                }
            }
            else if (action == 300301)
            {
                if (baseEntityModel instanceof WebdavManagementXmlBean)
                {
                    WebdavManagementXmlBean wdbdavMangXmlBean = (WebdavManagementXmlBean)baseEntityModel;
                    WebdavUserManagementBean userBean = wdbdavMangXmlBean.getWebdavUserManagement();
                    if(userBean!=null){
                        mSDCardUsageModelSpinner.setSelection(Integer.parseInt(userBean.getWebdavEnable()));
                    }
                    Toast.makeText(this, getString(R.string.set_data_success), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(this, getString(R.string.set_data_failure), Toast.LENGTH_SHORT).show();
                }
                
            }
        }
        
    }
}
