/*
 * Lets the user ask the router for a cellular network scan, shows the networks found in a spinner
 * and applies a manual or automatic choice. The scan button sends a scan request; its reply
 * (action 100604) starts a handler that fetches wan.xml every 15 seconds until a non-empty network
 * list arrives or five minutes pass. Each wan.xml reply is cached under "wan" and drives
 * refreshViews, which rebuilds the spinner and the parallel scanList. The apply button sends the
 * selected entry, and its reply (action 100605) stops any polling and replaces the cache. All
 * replies come back through onResponse, which also handles expired sessions by logging in again.
 */
package com.renvavo.mifi.activity.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.WanBean;
import com.renvavo.mifi.newmodel.WanCelluarMannualNetworkItemBean;
import com.renvavo.mifi.newmodel.WanCelluarMannualNetworkListBean;
import com.renvavo.mifi.newmodel.WanCellularBean;
import com.renvavo.mifi.newmodel.WanXmlBean;
import com.renvavo.mifi.views.SpinnerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import speedup.id.R;

public class ManualNetworkActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback {
    
    /**
     * Total time a scan may poll, 300000 ms (five minutes), measured from startTime.
     */
    private static final int SCAN_WAITING_TIME = 300 * 1000;
    /**
     * Gap between wan.xml fetches while a scan is pending; at 15 s, a full timeout allows roughly
     * twenty fetches.
     */
    private static final int SCAN_NETWORK_DELAY_MILLIS = 15 * 1000;
    private static final int MSG_SCAN_NETWORK = 10001;
    
    private Button scanBtn;
    private Spinner selectableNetworkSpinner;
    private Button applyBtn;
    
    private WanXmlBean wanXmlBean;
    
    /**
     * Set when the router accepts the scan request; the handler compares against it to detect the
     * timeout.
     */
    private long startTime = 0;
    /**
     * True only between an accepted scan request and cancelScan; it tells onResponse whether a
     * wan.xml reply is a poll result or an ordinary load.
     */
    private boolean isScanQueryResponse = false;
    
    /**
     * The single "Auto" entry, shown alone when no scan list exists and appended as the last
     * spinner item otherwise.
     */
    private String[] network = {"Auto"};

    /**
     * Holds "name%act%plmnName" for each scanned network, at the same index as its spinner item;
     * the trailing "Auto" item has no entry here.
     */
    private List<String> scanList = new ArrayList<String>();
    
    private View.OnClickListener scanBtnListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            WanXmlBean bean = new WanXmlBean();
            WanBean wan = new WanBean();
            WanCellularBean cellular = new WanCellularBean();
            cellular.setSearchNetwork("1");
            cellular.setNetworkSelectDone("0");
            wan.setCellular(cellular);
            bean.setWan(wan);
            
            if (mWaitingDialog != null) {
                mWaitingDialog.show();
            }
            
            // Only starts the scan; the waiting dialog stays up until cancelScan or refreshViews
            // dismisses it.
            mApiEntity.setScanNetwork(bean, ManualNetworkActivity.this);
        }
    };
    
    private View.OnClickListener applyBtnListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            WanXmlBean bean = new WanXmlBean();
            WanBean wan = new WanBean();
            WanCellularBean cellular = new WanCellularBean();
            cellular.setBgscanTime("4");
            cellular.setBgscanTimeAction("1");
            // The last spinner position is always "Auto", so any other position indexes straight
            // into scanList. With an empty list the spinner holds only "Auto" at position 0, which
            // is also count-1, so the else branch runs.
            if (selectableNetworkSpinner.getSelectedItemPosition() != selectableNetworkSpinner.getCount() - 1) {
                String networkParam = scanList.get(selectableNetworkSpinner.getSelectedItemPosition());
                cellular.setNetworkParam(networkParam);
            } else {
                cellular.setNetworkParam("30");
            }
            String defaultNetworkParam = wanXmlBean != null ? wanXmlBean.getWan().getCellular().getNetworkParam() : null;
            // The action flag is "0" when the choice equals the value already stored in wan.xml
            // and "1" when it differs. If wanXmlBean has not been loaded yet, the choice counts
            // as differing.
            if (cellular.getNetworkParam().equals(defaultNetworkParam)) {
                cellular.setNetworkParamAction("0");
            } else {
                cellular.setNetworkParamAction("1");
            }
            // The three flag values are sent unchanged on every apply, whatever the selection.
            cellular.setNetworkSelectDone("0");
            cellular.setManualNetworkStart("0");
            wan.setCellular(cellular);
            bean.setWan(wan);
            
            if (mWaitingDialog != null) {
                mWaitingDialog.show();
            }
            
            mApiEntity.setManualNetworkSettings(bean, ManualNetworkActivity.this);
        }
    };
    
    // Polls wan.xml until the scan result arrives or the waiting time runs out
    private Handler mScanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each poll first re-arms itself, so a reply that finds no networks yet needs no
            // action for polling to go on.
            super.handleMessage(msg);
            if (msg.what==MSG_SCAN_NETWORK) {
                long nowTime = System.currentTimeMillis();
                if(nowTime - startTime < SCAN_WAITING_TIME) {
                    // Clearing any queued poll before queueing the next keeps at most one pending
                    // at a time.
                    mScanHandler.removeMessages(MSG_SCAN_NETWORK);
                    mScanHandler.sendEmptyMessageDelayed(MSG_SCAN_NETWORK,SCAN_NETWORK_DELAY_MILLIS);
                    mApiEntity.getWanXml(ManualNetworkActivity.this);
                }else {
                    cancelScan(R.string.IDS_settings_manual_network_scan_timeout);
                }
            }
        }
    };
    
    private DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
        
        @Override
        public void onClick(DialogInterface dialog, int which) {
            cancelScan(R.string.IDS_settings_manual_network_scan_cancel);
        }
    };
    
    
    @Override
    protected void initComplete() {
        if (mWaitingDialog != null) {
            mWaitingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the key-up half of a back press opens the confirmation, so one press
                    // gives one dialog.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ManualNetworkActivity.this);
                        builder.setMessage(R.string.IDS_settings_manual_scan_dialog_mesage);
                        // OK stops the scan; Cancel only closes the confirmation and leaves the
                        // waiting dialog and polling running.
                        builder.setPositiveButton(android.R.string.ok, okListener);
                        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        // Consuming the key keeps the waiting dialog from closing on back.
                        return true;
                    }
                    return false;
                }
            });
        }
    }
    
    
    @Override
    protected void initView() {
        setContentView(R.layout.manual_network);
        scanBtn = (Button)findViewById(R.id.settings_manual_network_scan_button);
        scanBtn.setOnClickListener(scanBtnListener);
        selectableNetworkSpinner = (Spinner)findViewById(R.id.settings_manual_network_selectable_network_spinner);
        selectableNetworkSpinner.setAdapter(new SpinnerArrayAdapter(this, network));
        applyBtn = (Button)findViewById(R.id.settings_manual_network_apply_button);
        applyBtn.setOnClickListener(applyBtnListener);

    }

    
    @Override
    protected void onResume() {
        super.onResume();
        
        // A cached wan model is shown at once; otherwise wan.xml is fetched and onResponse calls
        // refreshViews when it arrives.
        wanXmlBean = (WanXmlBean)MCCache.getModelData("wan");
        if(wanXmlBean != null) {
            refreshViews();
        }else {
            mApiEntity.getWanXml(this);
        }
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Dropping the cached model makes the next launch fetch wan.xml again instead of showing
        // stale scan results.
        MCCache.removeModelMapData("wan");
        
        scanList.clear();
        // Stops pending polls so the handler does not fetch wan.xml after the activity is gone.
        mScanHandler.removeMessages(MSG_SCAN_NETWORK);
    }


    /**
     * Rebuilds the spinner from wanXmlBean, which must be non-null, and closes the waiting dialog.
     */
    private void refreshViews() {
        setNoLoginHint(false);
        setNoConnHint(false);
        hideFloatHint();
        
        if(mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        
        WanCelluarMannualNetworkListBean listBean = wanXmlBean.getWan().getCellular().getMannualNetworkList();
        if (listBean != null && listBean.getList() != null && listBean.getList().size() > 0) {
            scanList.clear();
            // One extra slot holds the "Auto" item at the end.
            String[] array = new String[listBean.getList().size() + 1];
            int i = 0;
            for (i = 0; i < listBean.getList().size(); i++) {
                WanCelluarMannualNetworkItemBean item = listBean.getList().get(i);
                // The stored string, not the display text, is what apply sends as the network
                // parameter and what is matched against the saved setting below.
                scanList.add(item.getName() + "%" + item.getAct() + "%" + item.getPlmmName());
                array[i] = getNetworkStrForWanCelluarMannualNetworkItem(item);
                Log.i("gkuye","---array[i] = "+array[i] + " " + item.getName() + "%" + item.getAct() + "%" + item.getPlmmName());
            }
            array[array.length - 1] = network[0];
            selectableNetworkSpinner.setAdapter(new SpinnerArrayAdapter(this, array));
    
            String networkparam= wanXmlBean.getWan().getCellular().getNetworkParam();
            Log.i("gkyue","--networkparam = "+networkparam);
            boolean isSet = false;
            for (i = 0; i < scanList.size(); i++) {
                // Example: if networkParam is "Net%7%PLMN" and the second scanned item builds that
                // same string, position 1 is selected; with no match, "Auto" is selected.
                if (scanList.get(i).equals(networkparam)) {
                    selectableNetworkSpinner.setSelection(i, true);
                    isSet = true;
                    break;
                }
            }
            if (!isSet) {
                selectableNetworkSpinner.setSelection(selectableNetworkSpinner.getCount() - 1, true);
            }
        } else {
            selectableNetworkSpinner.setAdapter(new SpinnerArrayAdapter(this, network));
            selectableNetworkSpinner.setSelection(0,true);
        }
        
        
    }

    
    /**
     * Builds the display text as the name, a space and a label for the access technology code.
     * Example: name "Net" with act "7" gives "Net 4G(LTE)"; a code outside 0 to 7 leaves just "Net
     * ".
     */
    private String getNetworkStrForWanCelluarMannualNetworkItem(WanCelluarMannualNetworkItemBean item) {
        StringBuffer sb = new StringBuffer();  
        String act = item.getAct();
        String name = item.getName();
        sb.append(name);
        sb.append(" ");
        if(act.equals("0")) {
            sb.append("2G");
        }else if(act.equals("1")) {
            sb.append("2G C");
        }else if(act.equals("2")) {
            sb.append("3G");
        }else if(act.equals("3")) {
            sb.append("2G(EDGE)");
        }else if(act.equals("4")) {
            sb.append("3G(HSDPA)");
        }else if(act.equals("5")) {
            sb.append("3G(HSUPA)");
        }else if(act.equals("6")) {
            sb.append("3G(HSDPA+HSUPA)");
        }else if(act.equals("7")) {
            sb.append("4G(LTE)");
        }
        
        return sb.toString();
    }
    
    @Override
    public void onResponse(BaseEntityModel baseEntityModel) {
        if (checkServiceResponseIsAlive(baseEntityModel)) {
            if(baseEntityModel.getModelAction() == 1006){  //getWanXml
                if(baseEntityModel instanceof WanXmlBean){
                    wanXmlBean = (WanXmlBean) baseEntityModel;
                    // During a scan, a reply with an empty list is ignored; the dialog stays up
                    // and the next queued poll tries again.
                    if(isScanQueryResponse) {
                        WanCelluarMannualNetworkListBean listBean = wanXmlBean.getWan().getCellular().getMannualNetworkList();
                        if(listBean != null && listBean.getList() != null && listBean.getList().size() > 0) {
                            cancelScan(R.string.IDS_settings_manual_network_scan_success);
                            MCCache.setModelData("wan", wanXmlBean);
                            refreshViews();
                        }
                    }else {
                        // An ordinary load replaces any cached wan model with the fresh one.
                        MCCache.removeModelMapData("wan");
                        MCCache.setModelData("wan", wanXmlBean);
                        refreshViews();
                    }
                } else {
                    if(mWaitingDialog.isShowing()) {
                        mWaitingDialog.dismiss();
                    }
                    Toast.makeText(this, R.string.IDS_common_load_failure, Toast.LENGTH_LONG).show();
                }
            } else if (baseEntityModel.getModelAction() == 100604) {  //create network query
                // The router accepted the scan, so polling begins after the first 15-second delay.
                isScanQueryResponse = true;
                startTime = System.currentTimeMillis();
                mScanHandler.sendEmptyMessageDelayed(MSG_SCAN_NETWORK,SCAN_NETWORK_DELAY_MILLIS);
            } else if (baseEntityModel.getModelAction() == 100605) { //setManualNetworkSettings
                // Applying a setting stops any scan polling still queued.
                mScanHandler.removeMessages(MSG_SCAN_NETWORK);
                if(baseEntityModel instanceof WanXmlBean){
                    wanXmlBean = (WanXmlBean) baseEntityModel;
                    MCCache.removeModelMapData("wan");
                    MCCache.setModelData("wan", (WanXmlBean)baseEntityModel);
                    Toast.makeText(this, R.string.IDS_common_settings_successfull, Toast.LENGTH_LONG).show();
                    refreshViews();
                } else {
                    if(mWaitingDialog.isShowing()) {
                        mWaitingDialog.dismiss();
                    }
                    Toast.makeText(this, R.string.IDS_common_settings_failure, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            if ((mWaitingDialog != null) && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
            
            // Every cached model is discarded when the service reply is not usable.
            MCCache.clearData();
            
            int resultCode = baseEntityModel.getResultCode();

            // Result codes 7 and 5 lead to an automatic login followed by a fresh wan.xml fetch;
            // code 6 opens the login screen and closes this one; other codes only close the dialog
            // and clear the cache.
            if ((resultCode == 7)
                    || (resultCode == 5)) {
                executeAutoLogin(true, new AutoLoginCallBack() {

                    @Override
                    public void onLoginSuccessCallBack() {
                        mApiEntity.getWanXml(ManualNetworkActivity.this);
                    }
                });
            } else if (resultCode == 6) {
                Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
                startActivity(intent);
                finish();
            }
        }
    }

    
    /**
     * Ends a scan for any reason, timeout, user cancel or success, and shows the message given by
     * resid.
     */
    private void cancelScan(int resid) {
        if(mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        mScanHandler.removeMessages(MSG_SCAN_NETWORK);
        isScanQueryResponse = false;
        Toast.makeText(this, resid, Toast.LENGTH_LONG).show();
    }
}
