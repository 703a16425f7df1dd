/*
 * Shows download, upload and combined traffic volumes for the current period and in total, and can
 * clear the counters. initComplete shows a loading dialog, and each onResume requests the status
 * document. clearStatistics shows a clearing dialog and sends the clear request. onResponse always
 * closes the dialog first, then handles session failures (re-login and reload, or open the login
 * screen). Otherwise it routes by model action: action 1003 fills the views from the WAN
 * statistics, and action 300101 resets them to the default text through updateViewData(null).
 */
package com.renvavo.mifi.activity.information;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.StatisticsXmlBean;
import com.renvavo.mifi.newmodel.Status1XmlBean;
import com.renvavo.mifi.newmodel.WanStatisticsBean;
import com.renvavo.mifi.utils.Utils;

import speedup.id.R;

public class StatisticsActivity extends BaseActivity implements
        IEntitiy.IEntityResponseCallback {

    /**
     * All download volume tip
     */
    private TextView mDownloadTotalVolumeTextView;
    
    /**
     * All upload volume
     */
    private TextView mUploadTotalVolumeTextView;
    
    /**
     * Current time download volume
     */
    private TextView mDownloadCurrentVolumeTextView;
    
    /**
     * Current time upload volume
     */
    private TextView mUplaodCurrentVolumeTextView;
    
    /**
     * Sum of current download and upload, filled only when that sum is above zero.
     */
    private TextView mTotalCurrentVolumeTextView;
    
    /**
     * Sum of all-time download and upload, filled only when that sum is above zero.
     */
    private TextView mTotalTotalVolumeTextView;

    /**
     * ProgressDialog
     */
    public ProgressDialog mProgressDialog;

    /**
     * Loading statistics
     */
    private static final int TYPE_LOAD = 1;
    /**
     * Clearing statistics
     */
    private static final int TYPE_CLEAR = 2;
    
    /**
     * Clear statistics button
     */
    private Button mBtnClear;
    
    /**
     * Show ProgressDialog
     */
    public void showProgressDialog(int type) {
        // One dialog instance is created lazily and reused. A new content view is inflated on each
        // call, so the message always matches the type.
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(this);

        View view = LayoutInflater.from(this)
                .inflate(R.layout.progress_dialog, null);
        TextView progrerssMessage = (TextView) view
                .findViewById(R.id.progress_message);
        // Types other than TYPE_LOAD and TYPE_CLEAR keep the layout's own message text.
        if (type == TYPE_LOAD) {
            progrerssMessage.setText(R.string.dev_info_loading_data);
        }
        if (type == TYPE_CLEAR) {
            progrerssMessage.setText(R.string.clearing_statistics);
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.show();
        // The content view is set after show() so the custom layout replaces the one the progress
        // dialog builds when it is first shown.
        mProgressDialog.setContentView(view);
    }
    
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    @Override
    protected void initComplete() {
        // This dialog cannot be cancelled, so it stays up until onResponse or onDestroy dismisses
        // it.
        showProgressDialog(TYPE_LOAD);
    }

    @Override
    protected void initView() {
        this.setContentView(R.layout.statistics_layout);
        mDownloadCurrentVolumeTextView = (TextView)this.findViewById(R.id.download_curent_volume_tv);
        mDownloadTotalVolumeTextView = (TextView)this.findViewById(R.id.download_total_volume_tv);
        mUplaodCurrentVolumeTextView = (TextView)this.findViewById(R.id.upload_curent_volume_tv);
        mUploadTotalVolumeTextView = (TextView)this.findViewById(R.id.upload_total_volume_tv);
        mTotalCurrentVolumeTextView = (TextView)this.findViewById(R.id.total_curent_volume_tv);
        mTotalTotalVolumeTextView = (TextView)this.findViewById(R.id.total_total_volume_tv);
        mBtnClear = (Button)this.findViewById(R.id.btn_clear_statistics);
        mBtnClear.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                clearStatistics();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mApiEntity.getStatus1Xml(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog from staying attached to a destroyed activity.
        dismissProgressDialog();
    }
    
    public void clearStatistics(){
        showProgressDialog(TYPE_CLEAR);
        mApiEntity.clearStatistics(this);
    }
    
    @Override
    public void onResponse(BaseEntityModel baseEntityModel) {
        // Runs first for every response, whether it succeeded or failed, so no path leaves the
        // dialog open.
        dismissProgressDialog();
        if (!checkServiceResponseIsAlive(baseEntityModel)) {
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
            MCCache.clearData();
            switch (baseEntityModel.getResultCode()) {
            case 7:
            case 5:
                // Session expired or invalid: log in again and reload
                executeAutoLogin(true,new AutoLoginCallBack() {
                    @Override
                    public void onLoginSuccessCallBack() {
                        // The dialog was already dismissed above, so it is shown again for the
                        // reload that follows re-login.
                        showProgressDialog(TYPE_LOAD);
                        mApiEntity.getStatus1Xml(StatisticsActivity.this);
                    }
                });
                break;
            case 6:
                // Not logged in: open the login screen
                Intent intent_new_mms = new Intent(
                        "com.renvavo.mifi.activity.LoginActivity");
                startActivity(intent_new_mms);
                finish();
                break;
            }
        } else {
            int action = baseEntityModel.getModelAction();
            if (action == 1003) {
                if (baseEntityModel instanceof Status1XmlBean) {
                    Status1XmlBean status1XmlBean = (Status1XmlBean) baseEntityModel;
                    // Expects the statistics section to be present, since getWanStatistics is
                    // called on it directly. A null WAN statistics object is treated like a clear
                    // and shows the default text.
                    updateViewData(status1XmlBean.getStatistics()
                            .getWanStatistics());
                    Toast.makeText(StatisticsActivity.this,
                            getString(R.string.load_statistics_success),
                            Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(StatisticsActivity.this,
                            getString(R.string.load_statistics_failure),
                            Toast.LENGTH_SHORT).show();
                }
            }else if (action == 300101) {
                if (baseEntityModel instanceof StatisticsXmlBean) {
                    updateViewData(null);
                    Toast.makeText(StatisticsActivity.this,
                            getString(R.string.clear_statistics_success),
                            Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(StatisticsActivity.this,
                            getString(R.string.clear_statistics_failure),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    
    
    public void updateViewData(WanStatisticsBean mWanStatistics){
        if(mWanStatistics!=null){
            setNoLoginHint(false);
            setNoConnHint(false);
            hideFloatHint();
            String tx = mWanStatistics.getTxByte();
            String txa = mWanStatistics.getTxByteAll();
            String rx = mWanStatistics.getRxByte();
            String rxa = mWanStatistics.getRxByteAll();
            
            long totalc=0l;
            long totalt=0l;
            
            // A counter is used only when it is non-empty and all digits. Otherwise its view keeps
            // its old text and it adds nothing to the totals. A digit string too large for a long
            // would make parseLong throw.
            if(!TextUtils.isEmpty(rx) && TextUtils.isDigitsOnly(rx)){
                mDownloadCurrentVolumeTextView.setText(Utils.formatDataTraffic(Long.parseLong(rx)));
                // Example: rx "1000" and tx "500" give totalc = 1500, which is then passed to
                // formatDataTraffic.
                totalc+=Long.parseLong(rx);
            }
            
            if(!TextUtils.isEmpty(rxa) && TextUtils.isDigitsOnly(rxa)){
                mDownloadTotalVolumeTextView.setText(Utils.formatDataTraffic(Long.parseLong(rxa)));
                totalt+=Long.parseLong(rxa);
            }
            
            
            if(!TextUtils.isEmpty(tx) && TextUtils.isDigitsOnly(tx)){
                mUplaodCurrentVolumeTextView.setText(Utils.formatDataTraffic(Long.parseLong(tx)));
                totalc+=Long.parseLong(tx);
            }
            
            if(!TextUtils.isEmpty(txa) && TextUtils.isDigitsOnly(txa)){
                mUploadTotalVolumeTextView.setText(Utils.formatDataTraffic(Long.parseLong(txa)));
                totalt+=Long.parseLong(txa);
            }
            
            // If every current counter was invalid or zero, totalc stays 0 and the total view is
            // not rewritten.
            if(totalc>0){
                mTotalCurrentVolumeTextView.setText(Utils.formatDataTraffic(totalc));
            }
            
            if(totalt>0){
                mTotalTotalVolumeTextView.setText(Utils.formatDataTraffic(totalt));
            }
            
        }else{
            mDownloadCurrentVolumeTextView.setText(getString(R.string.statistics_default_volume));
            mDownloadTotalVolumeTextView.setText(getString(R.string.statistics_default_volume));
            mUplaodCurrentVolumeTextView.setText(getString(R.string.statistics_default_volume));
            mUploadTotalVolumeTextView.setText(getString(R.string.statistics_default_volume));
            mTotalCurrentVolumeTextView.setText(getString(R.string.statistics_default_volume));
            mTotalTotalVolumeTextView.setText(getString(R.string.statistics_default_volume));
        }
        
    }
}
