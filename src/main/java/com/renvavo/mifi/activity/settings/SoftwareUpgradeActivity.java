/*
 * Shows the device's current software version and date, asks a remote version server whether a
 * newer build exists, and drives the device's over-the-air upgrade. Version data comes from the
 * cached "status1" model in MCCache or, when that is absent, from mApiEntity.getSoftwareInfos,
 * whose reply reaches onResponse; either path calls updateView and checkSoftwareUpgrade. The
 * server check runs on a new thread, stores any download URL in mUpgradeUri and posts
 * UPDATE_VERSION_STATUS to mUpdateHandler, which sets the status text and the upgrade button on
 * the handler's thread. Tapping the button posts the upgrade, then getOtaUpgrade is polled every 5
 * s through onResponse until the device reports success or failure; success schedules a reboot and
 * closes the screen.
 */
package com.renvavo.mifi.activity.settings;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.OtaUpgradeBean;
import com.renvavo.mifi.newmodel.OtaUpgradeSoftwareXmlBean;
import com.renvavo.mifi.newmodel.Status1XmlBean;
import com.renvavo.mifi.newmodel.SysinfoBean;
import com.renvavo.mifi.utils.Utils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import speedup.id.R;

public class SoftwareUpgradeActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback{
    private static final String TAG = "SoftwareUpgradeActivity";
    private static final String SERVER_NAME = "https://updates.vendor.example:8080";
    /**
     * The setting that points the upgrade check at another server (scheme, host and port, e.g.
     * http://127.0.0.1:8090); without it SERVER_NAME is asked.
     */
    public static final String SERVER_PROPERTY = "mifi.upgrade.server";
    /**
     * Message code shared by doGetHttpRequest and mUpdateHandler; arg1 carries 1 on failure and 0
     * otherwise.
     */
    private static final int UPDATE_VERSION_STATUS = 240;
    private TextView mVersionNumTextView;
    private TextView mVersionDateTextView;
    private TextView mVersionStatusTextView;
    private Button mUpgradeBtn;
    public ProgressDialog mProgressDialog;
    /**
     * Stays null until a server reply holds a "softUrl"; it is written by the worker thread in
     * doGetHttpRequest, read on the handler's thread, and passed unchanged to postOtaUpgrade.
     */
    public String mUpgradeUri;
    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the activity; this is how the background check hands its outcome back for view
     * changes.
     */
    public Handler mUpdateHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case UPDATE_VERSION_STATUS:
                    // A failed request or parse wins over any URL; otherwise an empty mUpgradeUri
                    // keeps the button hidden with the plain status text, and a non-empty one
                    // reveals the upgrade button.
                    if (msg.arg1 == 1) {
                        mVersionStatusTextView.setText(R.string.load_data_failure);
                        mUpgradeBtn.setVisibility(View.GONE);
                    } else if (TextUtils.isEmpty(mUpgradeUri)) {
                        mVersionStatusTextView.setText(R.string.software_version_status);
                        mUpgradeBtn.setVisibility(View.GONE);
                    } else {
                        mVersionStatusTextView.setText(R.string.discover_new_version);
                        mUpgradeBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Posted on mHandler by onResponse with a 5 s delay to poll upgrade progress; onDestroy
     * removes pending posts of this same instance.
     */
    public Runnable mGetOtaUpgradeWorking = new Runnable() {
        @Override
        public void run() {
            getOtaUpgrade();
        }
    };
    
    /**
     * One ProgressDialog is reused across calls, but a fresh message view is inflated each time;
     * the dialog cannot be cancelled by the user, so it stays up until dismissProgressDialog runs.
     */
    public void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null);
        TextView progrerssMessage = (TextView) view.findViewById(R.id.progress_message);
        progrerssMessage.setText(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.show();
        // Set after show(), because the dialog builds its own layout when first shown and would
        // otherwise replace this view.
        mProgressDialog.setContentView(view);
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden, so any path may call
     * it.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    
    @Override
    protected void initComplete() {
        // The cached model fills the screen without a device request; if it exists but has no
        // SysinfoBean, neither the view nor the server check is touched.
        Status1XmlBean status1 = (Status1XmlBean) MCCache.getModelData("status1");
        if (status1 != null) {
            SysinfoBean sysInfo = status1.getSysinfo();
            if (sysInfo != null) {
                String deviceName = sysInfo.getDeviceName();
                String versionNum = sysInfo.getVersionNum();
                String versionDate = sysInfo.getVersionDate();
                updateView(versionNum, versionDate);
                checkSoftwareUpgrade(deviceName, versionNum);
            }
        } else {
            // Nothing cached yet, need to get data from the device service
            getSoftwareVersionInfo();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.software_upgrade_layout);
        
        mVersionNumTextView = (TextView) findViewById(R.id.current_software_version_tv);
        mVersionDateTextView = (TextView) findViewById(R.id.current_software_date_tv);
        mVersionStatusTextView = (TextView) findViewById(R.id.current_software_status_tv);
        mUpgradeBtn = (Button) findViewById(R.id.btn_upgrade);
        mUpgradeBtn.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.btn_upgrade:
            showProgressDialog(getString(R.string.update_msg));
            // The button is visible only when the last check left a non-empty mUpgradeUri.
            postOtaUpgrade(mUpgradeUri);
            break;

        default:
            break;
        }
        // Runs for every click, after the upgrade case, so the base activity's own handling still
        // applies.
        super.onClick(v);
    }
    
    public void getSoftwareVersionInfo() {
        showProgressDialog(getString(R.string.dev_info_loading_data));
        // The reply reaches onResponse, whose 1003 branch dismisses this dialog and reads a
        // Status1XmlBean.
        mApiEntity.getSoftwareInfos(this);
    }
    
    /**
     * Reduces the version to the part after "_V" or "_v", then queries the server off the UI
     * thread. Examples: "ABC_V1.0.2" gives "1.0.2"; "_v3" gives "3" because the lowercase test
     * accepts index 0, while "_V3" is sent whole because the uppercase test needs an index above
     * 0; "" gives "0"; "1.0.2" is sent as is.
     */
    public void checkSoftwareUpgrade(final String deviceName, String versionNum) {
        String temp = "0";
        if (versionNum.length() > 0) {
            if (versionNum.indexOf("_V") > 0) {
                temp = versionNum.substring(versionNum.indexOf("_V") + 2, versionNum.length());
            } else if (versionNum.indexOf("_v") >= 0) {
                temp = versionNum.substring(versionNum.indexOf("_v") + 2, versionNum.length());
            } else {
                temp = versionNum;
            }
        }
        // Copied into a final local so the anonymous Runnable can capture it.
        final String number = temp;
        new Thread(new Runnable() {
            @Override
            public void run() {
                doGetHttpRequest(deviceName, number);
            }
        }).start();
    }
    
    public void doGetHttpRequest(String deviceName, String versionNum) {
        // Device name and version are URI-encoded so spaces or '&' cannot break the query; e.g.
        // version "1.0 b" is sent as "1.0%20b".
        String serverURL = System.getProperty(SERVER_PROPERTY, SERVER_NAME) + "/mifi-softversion-manager/SoftVersionServlet?method=list" +
                            "&deviceName=" + Uri.encode(deviceName) + "&version=" + Uri.encode(versionNum);
        HttpGet httpRequest = new HttpGet(serverURL);  
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // Set by a non-200 status, a network error or a JSON error; read in finally to build the
        // status message.
        boolean failed = false;
        try  
        {  
            HttpResponse httpResponse = httpClient.execute(httpRequest);  
            // Only status 200 is parsed; any other status counts as failure and leaves mUpgradeUri
            // as it was.
            if(httpResponse.getStatusLine().getStatusCode() == 200)  
            {  
                String result = EntityUtils.toString(httpResponse.getEntity());
                Log.d(TAG, "original result : " + result);
                if (!TextUtils.isEmpty(result)) {
                    // strip the wrapper around the JSON array
                    result = result.substring(5, result.length() - 1);
                    // The first five characters and the last one are dropped, e.g. a 12-character
                    // reply keeps characters 5 through 10. A stripped body of exactly "null"
                    // leaves mUpgradeUri unchanged without marking failure.
                    if (!"null".equals(result)) {
                        try {
                            JSONArray jsonArray = new JSONArray(result);
                            // Only the first array element is read; an empty array or a missing
                            // "softUrl" key throws JSONException and counts as failure.
                            JSONObject object = jsonArray.getJSONObject(0);
                            mUpgradeUri = object.getString("softUrl");
                            Log.d(TAG, "object : " + object);
                            Log.d(TAG, "upgrade url  : " + mUpgradeUri);
                        } catch (JSONException e) {
                            failed = true;
                            e.printStackTrace();
                        }                        
                    }
                }
            } else {
                failed = true;
            }
        } catch (ClientProtocolException e) {
            failed = true;
            e.printStackTrace();
        } catch (IOException e) {
            failed = true;
            e.printStackTrace();
        } finally{
            // The finally block releases the client's connections and reports to mUpdateHandler on
            // every path, so the status text changes even after an exception.
            httpClient.getConnectionManager().shutdown();
            Message msg = mUpdateHandler.obtainMessage();
            msg.what = UPDATE_VERSION_STATUS;
            msg.arg1 = failed ? 1 : 0;
            mUpdateHandler.sendMessage(msg);
        }
    }

    /**
     * The 300501 branch of onResponse, on result 1 or 2, then starts polling through
     * mGetOtaUpgradeWorking.
     */
    public void postOtaUpgrade(String upgradeUrl) {
        showProgressDialog(getString(R.string.update_msg));
        mApiEntity.postOtaUpgrade(this, upgradeUrl);
    }

    public void getOtaUpgrade() {
        // Each poll re-shows the same non-cancelable dialog before asking for upgrade status.
        showProgressDialog(getString(R.string.update_msg));
        mApiEntity.getOtaUpgrade(this);
    }

    public void rebootDevice() {
        mApiEntity.restart(this);
    }
    
    public void updateView(String versionNum, String versionDate) {
        // Clears the base activity's no-login, no-connection and floating hints, then writes each
        // field as label, line break, value.
        setNoLoginHint(false);
        setNoConnHint(false);
        hideFloatHint();
        String string = getString(R.string.software_version_num);
        mVersionNumTextView.setText(Utils.setTextStyle(string + "\n" + versionNum, this));
        string = getString(R.string.software_version_date);
        mVersionDateTextView.setText(Utils.setTextStyle(string + "\n" + versionDate, this));
    }

    @Override
    public void onResponse(BaseEntityModel baseEntityModel) {
        int code = baseEntityModel.getResultCode();
        int action = baseEntityModel.getModelAction();
        // Both start as the "unknown" string so a failed or incomplete reply still fills the
        // fields.
        String versionNum = getString(R.string.IDS_common_unknown);
        String versionDate = getString(R.string.IDS_common_unknown);
        
        // The dialog is dismissed first; the server check runs only when a SysinfoBean is present,
        // but updateView runs on every outcome.
        if (action == 1003) {
        	dismissProgressDialog();
            if (baseEntityModel instanceof Status1XmlBean) {
                if (code == 1) {
                    Status1XmlBean status1 = (Status1XmlBean) baseEntityModel;
                    if (status1 != null) {
                        SysinfoBean sysInfo = status1.getSysinfo();
                        if (sysInfo != null) {
                            String deviceName = sysInfo.getDeviceName();
                            versionNum = sysInfo.getVersionNum();
                            versionDate = sysInfo.getVersionDate();
                            checkSoftwareUpgrade(deviceName, versionNum);
                        }
                    }
                    updateView(versionNum, versionDate);
                    Toast.makeText(this, getString(R.string.load_data_success), Toast.LENGTH_SHORT).show();
                } else {
                    updateView(versionNum, versionDate);
                    Toast.makeText(this, getString(R.string.load_data_failure), Toast.LENGTH_SHORT).show();
                }
            } else {
            	updateView(versionNum, versionDate);
            	Toast.makeText(this, getString(R.string.load_data_failure), Toast.LENGTH_SHORT).show();
            }
        } else if (action == 300501) {
            // Results 1 and 2 both start polling after 5 s; any other result ends the attempt with
            // a failure toast.
            if (code == 1 || code == 2) {
                mHandler.postDelayed(mGetOtaUpgradeWorking, 5 * 1000);
            } else {
                dismissProgressDialog();
                Toast.makeText(this, getString(R.string.update_failure), Toast.LENGTH_SHORT).show();
            }
        } else if (action == 3005) {
            if (baseEntityModel instanceof OtaUpgradeSoftwareXmlBean) {
                if (code == 1) {
                    OtaUpgradeSoftwareXmlBean xmlBean = (OtaUpgradeSoftwareXmlBean) baseEntityModel;
                    OtaUpgradeBean otaUpgradeBean = xmlBean.getOtaUpgradeBean();
                    if (otaUpgradeBean != null) {
                        String otaDownloadResult = otaUpgradeBean.getOtadownloadresult();
                        if ("9".equals(otaDownloadResult)) {
                            // still upgrading, poll again
                            mHandler.postDelayed(mGetOtaUpgradeWorking, 5 * 1000);
                        } else if ("1".equals(otaDownloadResult)) {
                            dismissProgressDialog();
                            Toast.makeText(this, getString(R.string.update_success_and_reboot), Toast.LENGTH_SHORT).show();
                            // The reboot is posted 3 s ahead and finish() runs at once; onDestroy
                            // removes only mGetOtaUpgradeWorking, so this runnable is left in
                            // place.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                	rebootDevice();
                                }
                            }, 3 * 1000);
                            finish();
                        } else {
                            // Any other download result, and each missing or wrong-typed reply
                            // below, dismisses the dialog and shows the failure toast.
                            dismissProgressDialog();
                            Toast.makeText(this, getString(R.string.update_failure), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dismissProgressDialog();
                        Toast.makeText(this, getString(R.string.update_failure), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dismissProgressDialog();
                    Toast.makeText(this, getString(R.string.update_failure), Toast.LENGTH_SHORT).show();
                }
            } else {
            	dismissProgressDialog();
            	Toast.makeText(this, getString(R.string.update_failure), Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        // Removing the pending poll keeps getOtaUpgrade from running after the activity is gone;
        // the dialog is dismissed so no window stays attached to the destroyed activity.
        mHandler.removeCallbacks(mGetOtaUpgradeWorking);
        super.onDestroy();
    }
}
