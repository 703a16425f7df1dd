/*
 * Shows and changes the preferred cellular network mode through a three-item spinner. On resume,
 * the WAN settings come from MCCache under the "wan" key, or are requested through mApiEntity when
 * that entry is absent. Both paths end in refreshViews, which maps NWMode "2" to position 0, "5"
 * to position 1 and anything else to position 2. Saving sends a new bean holding only the cellular
 * mode fields, and the save response replaces the cached entry. onDestroy removes that entry, so a
 * later visit requests the settings again.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.WanBean;
import com.renvavo.mifi.newmodel.WanCellularBean;
import com.renvavo.mifi.newmodel.WanXmlBean;
import com.renvavo.mifi.views.SpinnerArrayAdapter;

import speedup.id.R;

public class NetworkSelectionActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback {
    /**
     * Order matters: onSaveClick and refreshViews tie positions 0, 1 and 2 to NWMode values "2",
     * "5" and "3".
     */
    private static final String[] CONNECTION_MODE = {"4G only", "3G only", "Auto (4G/3G)"};

    private Spinner networkPreferredModeSpinner;
    /**
     * Last WAN settings loaded or saved, also kept in MCCache under "wan".
     */
    private WanXmlBean wanXmlBean;

    @Override
    protected void initComplete() { }

    @Override
    protected void initView() {
        setContentView(R.layout.network_selection_settings);
        networkPreferredModeSpinner = (Spinner) findViewById(R.id.settings_network_preferred_mode_spinner);
        SpinnerArrayAdapter netWorkModeAdapter = new SpinnerArrayAdapter(this, CONNECTION_MODE);
        networkPreferredModeSpinner.setAdapter(netWorkModeAdapter);
        // Position 0 is shown without animation until real settings arrive.
        networkPreferredModeSpinner.setSelection(0, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        wanXmlBean = (WanXmlBean) MCCache.getModelData("wan");

        // A cached entry skips the request and updates the spinner at once.
        if (wanXmlBean != null) {
            refreshViews();
        } else {
            mApiEntity.getWanXml(this);
        }
    }

    private void refreshViews() {
        setNoLoginHint(false);
        setNoConnHint(false);
        hideFloatHint();

        // The waiting dialog may still be up from a save, so it is closed before the spinner
        // changes.
        if (mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }

        // Any value other than "2" or "5", including "3" or null, selects position 2.
        String NWMode = wanXmlBean.getWan().getCellular().getNWMode();
        if ("2".equals(NWMode)) {
            networkPreferredModeSpinner.setSelection(0, true);
        } else if ("5".equals(NWMode)) {
            networkPreferredModeSpinner.setSelection(1, true);
        } else {
            networkPreferredModeSpinner.setSelection(2, true);
        }
    }

    @Override
    public void onResponse(BaseEntityModel baseEntityModel) {
        // A response that fails the alive check clears MCCache. Result code 7 or 5 runs auto-login
        // and requests the WAN settings again on success, and code 6 opens the login screen and
        // finishes this one.
        if (!checkServiceResponseIsAlive(baseEntityModel)) {
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
            MCCache.clearData();
            int resultCode = baseEntityModel.getResultCode();

            if (resultCode == 7
                    || resultCode == 5) {
                executeAutoLogin(true, new AutoLoginCallBack() {

                    @Override
                    public void onLoginSuccessCallBack() {
                        mApiEntity.getWanXml(NetworkSelectionActivity.this);
                    }
                });
            } else if (resultCode == 6) {
                Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
                startActivity(intent);
                finish();
            }
        } else {
            // Action 1006 is handled with load toasts and caches the fetched bean. Action 100602
            // is handled with settings toasts and swaps the cached entry for the returned bean.
            if (baseEntityModel.getModelAction() == 1006) {
                if (baseEntityModel instanceof WanXmlBean) {
                    wanXmlBean = (WanXmlBean) baseEntityModel;
                    MCCache.setModelData("wan", wanXmlBean);
                    refreshViews();
                } else {
                    if (mWaitingDialog.isShowing()) {
                        mWaitingDialog.dismiss();
                    }
                    Toast.makeText(this, R.string.IDS_common_load_failure, Toast.LENGTH_LONG).show();
                }
            } else if (baseEntityModel.getModelAction() == 100602) {
                if (baseEntityModel instanceof WanXmlBean) {
                    wanXmlBean = (WanXmlBean) baseEntityModel;

                    // Before setting the new data, we first clear the old data
                    MCCache.removeModelMapData("wan");
                    MCCache.setModelData("wan", wanXmlBean);

                    Toast.makeText(this, R.string.IDS_common_settings_successfull, Toast.LENGTH_LONG).show();
                    refreshViews();
                } else {
                    if (mWaitingDialog.isShowing()) {
                        mWaitingDialog.dismiss();
                    }
                    Toast.makeText(this, R.string.IDS_common_settings_failure, Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    public void onSaveClick(View view) {
        WanXmlBean wanXmlBean = new WanXmlBean();
        WanBean wanBean = new WanBean();
        WanCellularBean wanCellularBean = new WanCellularBean();

        // NWMode and PreferMode get the same value, and both action fields are "1". For example,
        // position 1 sends "5" for both modes.
        int position = networkPreferredModeSpinner.getSelectedItemPosition();
        if (position == 0) {
            wanCellularBean.setNWMode("2");
            wanCellularBean.setNWModeAction("1");
            wanCellularBean.setPreferMode("2");
            wanCellularBean.setPreferModeAction("1");
        } else if (position == 1) {
            wanCellularBean.setNWMode("5");
            wanCellularBean.setNWModeAction("1");
            wanCellularBean.setPreferMode("5");
            wanCellularBean.setPreferModeAction("1");
        } else {
            wanCellularBean.setNWMode("3");
            wanCellularBean.setNWModeAction("1");
            wanCellularBean.setPreferMode("3");
            wanCellularBean.setPreferModeAction("1");
        }
        wanBean.setCellular(wanCellularBean);
        wanXmlBean.setWan(wanBean);

        // The dialog is closed by refreshViews or by a failure branch in onResponse.
        if (mWaitingDialog != null) {
            mWaitingDialog.show();
        }
        mApiEntity.setNetworkSelectionSettings(wanXmlBean, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the cached entry means the next instance's onResume has no cache hit and calls
        // getWanXml.
        MCCache.removeModelMapData("wan");
    }
}
