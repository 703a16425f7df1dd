/*
 * Home screen for the connected device. It shows SIM state, signal, operator, network type,
 * battery, unread SMS and monthly data use, and offers a paged grid of shortcut modules. Data
 * comes in through onResponse, which receives the status and statistics models requested in
 * onResume and then every 15 seconds by mRefreshHandler. onResponse stores them in fields and
 * calls refreshViews or the two statistics refresh methods, which read those fields. The quota
 * dialog sends a monthly limit, and its reply updates msTotelMonth. A scan result sets
 * isConnecting, which raises a timed waiting dialog and mutes hints and toasts until it clears.
 */
package com.renvavo.mifi.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.information.InfomactionActivity;
import com.renvavo.mifi.activity.information.TrafficSettingsActivity;
import com.renvavo.mifi.activity.phonebook.PhoneBookActivity;
import com.renvavo.mifi.activity.sms.SmsActivity;
import com.renvavo.mifi.activity.webdav.WebDavActivity;
import com.renvavo.mifi.activity.webdav.WebDavShareActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.StatisticsBean;
import com.renvavo.mifi.newmodel.StatisticsXmlBean;
import com.renvavo.mifi.newmodel.Status1XmlBean;
import com.renvavo.mifi.newmodel.WanStatisticsBean;
import com.renvavo.mifi.newmodel.WanXmlBean;
import com.renvavo.mifi.utils.CommonUtil;
import com.renvavo.mifi.utils.Logger;
import com.renvavo.mifi.utils.PropertiesUtils;
import com.renvavo.mifi.utils.Utils;
import com.renvavo.mifi.views.CustomImageView;
import com.renvavo.mifi.views.CustomTitle;
import com.renvavo.mifi.views.MainBatteryView;
import com.renvavo.mifi.views.MainMessageView;
import com.renvavo.mifi.views.ModuleView;
import com.renvavo.mifi.views.ParameterView;
import com.renvavo.mifi.views.UIViewPagerAdapter;
import com.renvavo.sharefile.ShareContentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import speedup.id.R;

/**
 * Receives every API reply through onResponse, which tells the replies apart by model action code
 * rather than by which call made them.
 */
public class MainActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback{
    boolean isConnecting;
    private static final String TAG = MainActivity.class.getSimpleName();
    private ParameterView staticsBtn;
    /**
     * The only message mRefreshHandler acts on; it is removed in onPause so no refresh runs while
     * the screen is hidden.
     */
    private static final int MSG_REFRESH = 1;
    /**
     * The refresh period in milliseconds, so a status and statistics request goes out every 15
     * seconds while the loop runs.
     */
    private static final int DELAY_REFRESH_TIME = 15000;

    private Status1XmlBean status1XmlBean;
    private StatisticsXmlBean statisticsXmlBean;
    /**
     * Starting values for the battery and message views, shown until the first status reply
     * replaces them.
     */
    private int DEFAULT_BATTERY_STATUS = 0;
    private static int DEFAULT_BATTERY_PERCENT = 0;
    private int DEFAULT_SMS_UNREAD_NUM = 0;

    private TextView mSimCardStatusTextView;
    private CustomImageView mSignalImageView;
    private TextView mRoamingTextView;
    private TextView mOperatorTextView;
    private CustomImageView mConnectStatusImageView;
    private TextView mNetTypeTextView;
    private TextView mTrafficWanRxTextView;
    private TextView mTrafficWanTxTextView;
    private TextView mTotalDownload;
    private TextView mTotalUpload;

    private ViewPager mViewPager;
    private LinearLayout mIndexLayout;
    private CustomTitle mCustomTitle;
    private MainBatteryView mMainBatteryView;
    private LinearLayout mTrafficUsedView;
    private MainMessageView mMainMessageView;
    Timer timer;

    private List<View> viewList;
    /**
     * Number of module descriptors built by getShowModule; it must not exceed the length of
     * moduleImgs, moduleNames and moduleTags, which are each read at the same index.
     */
    private static final int PAGE_MODULE_NUM = 11;
    /**
     * Parallel arrays: entry i of the icons, the names and the tags describes one module, so
     * reordering one array without the others mismatches icon, label and click action.
     */
    static final int[] moduleImgs = { R.drawable.speedup_app_button_22,
        R.drawable.sim_status1, R.drawable.speedup_shortcut_scan,
        R.drawable.speedup_shortcut_inbox,R.drawable.sd,
        R.drawable.speedup_shortcut_indiehome,R.drawable.speedup_shortcut_society_leader,R.drawable.my_telkomsel_35,
        R.drawable.contact_device, R.drawable.folder, R.drawable.share_app };
    static final int[] moduleNames = { R.string.speedup_shortcut_studio_text,R.string.speedup_shortcut_telkomsel_text,
            R.string.speedup_shortcut_scan_device_text,
            R.string.speedup_shortcut_indox_text,R.string.IDS_plugin_sdcard_title,
            R.string.IDS_plugin_indiehome_title,R.string.IDS_plugin_society_leader_title,
            R.string.IDS_plugin_telkomsel_title, R.string.IDS_plugin_phonebook_title,
            R.string.IDS_plugin_webdav_share_title, R.string.IDS_plugin_share_title };
    /**
     * Each tag becomes the module's view ID, and ModuleOnClickListener switches on that ID. Tag 4
     * also marks the module that gets the unread-SMS badge.
     */
    static final int[] moduleTags = {1,2,3,4,6,10,11,12,5,7,9};
    /**
     * Slot views taken from the inflated pages, four per page, indexed page * 4 + position.
     */
    private ModuleView[] modules;
    private Context context;

    @Override
    protected void initComplete() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While this flag is set, showFloatHint and showToast are suppressed. It is cleared by
        // dismissDialog, by the timeout, or by an activity result other than OK.
        isConnecting = getIntent().getBooleanExtra("scan_connect", false);
        Log.v("hhs", "isConnecting="+isConnecting);
    }

    @Override
    protected void initView() {
        context = this;
        setContentView(R.layout.speedup_home_fragment);

        // The title's secondary menu is enabled or disabled later by refreshTitleViews, depending
        // on login.
        mCustomTitle = (CustomTitle) findViewById(R.id.custom_title);
        mCustomTitle.setDeviceVisible(true);
        mCustomTitle.setMenuBtnVisible(true);
        mCustomTitle.setSecMenuVisible(true);

        // The circular progress control that refreshWlanStatisticsViews fills with the month's
        // used share of the limit.
        staticsBtn = (ParameterView) findViewById(R.id.statistics_circle_btn);

        Button btnSetQuota = (Button) findViewById(R.id.btnSetQuota);
        btnSetQuota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                View view = getLayoutInflater().inflate(R.layout.lay_main_setquota,  null);
                // The dialog is created and shown on each click, so each tap gets a fresh input
                // field.
                final AlertDialog setQuotaDialog = builder.setView(view).create();

                Button btn = (Button) view.findViewById(R.id.btn_set_quota);
                final EditText input = (EditText)view.findViewById(R.id.edit_quota);
                // Prefilled with msTotelMonth (bytes, kept up to date by the statistics refresh
                // and the limit response) in gigabytes, the unit the input is read in.
                input.setText(TextUtils.isEmpty(msTotelMonth) ? "" : String.valueOf(Long.parseLong(msTotelMonth) / 1073741824.0));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        double d;
                        try {
                            d = Double.parseDouble(input.getText().toString());
                        } catch (NumberFormatException e) {
                            // unparsable input is treated as an invalid limit
                            d = 0;
                        }
                        // Zero, negative and unparsable input all land here and keep the dialog
                        // open.
                        if (d <= 0) {
                            Toast.makeText(MainActivity.this, getString(R.string.traffic_invalid_limit_msg), Toast.LENGTH_SHORT).show();
                        } else {
                            // Gigabytes to bytes, for example 2.5 becomes 2.5 * 1073741824 =
                            // 2684354560 bytes, then truncated to a long for the request.
                            d = d * 1024*1024*1024;
                            // Control mode 1 is sent before the limit itself. The limit reply
                            // arrives in onResponse as action 300104, which updates msTotelMonth
                            // and shows the success toast.
                            mApiEntity.setTrafficControlMode(MainActivity.this, 1);
                            mApiEntity.setTrafficMonthLimit(MainActivity.this, (long)d);

                            // The dialog closes only after a valid limit has been sent.
                            setQuotaDialog.dismiss();
                        }
                    }
                });
                setQuotaDialog.show();
            }
        });

        mSimCardStatusTextView = (TextView) findViewById(R.id.sim_card_status);
        mSignalImageView = (CustomImageView) findViewById(R.id.signal_strength);
        mRoamingTextView = (TextView) findViewById(R.id.roaming);
        mOperatorTextView = (TextView) findViewById(R.id.operator);
        mConnectStatusImageView = (CustomImageView) findViewById(R.id.connect_image);
        mNetTypeTextView = (TextView) findViewById(R.id.standard);
        mTrafficUsedView = (LinearLayout) findViewById(R.id.traffic_used);
        mTrafficUsedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, TrafficSettingsActivity.class);
                startActivity(intent);
            }
        });
        mTrafficWanRxTextView = (TextView) findViewById(R.id.traffic_wan_rx);
        mTrafficWanTxTextView = (TextView) findViewById(R.id.traffic_wan_tx);
        mTotalDownload = (TextView) findViewById(R.id.traffic_total_download);
        mTotalUpload = (TextView) findViewById(R.id.traffic_total_upload);
        mViewPager = (ViewPager) findViewById(R.id.home_fragment_bottom_viewPager);
        mIndexLayout = (LinearLayout) findViewById(R.id.home_pager_index_ll);

        // The battery view gets its defaults here; later battery updates go to the title's battery
        // control instead.
        mMainBatteryView = new MainBatteryView(this);
        mMainBatteryView.setBatteryStatus(DEFAULT_BATTERY_STATUS);
        mMainBatteryView.setBatteryPercent(DEFAULT_BATTERY_PERCENT);

        // Must exist before getShowModule runs, because that method attaches this view to the
        // Inbox module.
        mMainMessageView = new MainMessageView(this);
        mMainMessageView.setSmsUnreadNum(DEFAULT_SMS_UNREAD_NUM);

        // Both listeners must be created before initModuleViewPager, which hands them to every
        // module slot; otherwise the slots would get null listeners.
        mMoudleOnTouchListener = new ModuleOnTouchListener();
        mMoudleOnClickListener = new ModuleOnClickListener();
        initModuleViewPager(getShowModule());

        // Fills mPlmnMap, which the WAN reply (action 1006) uses to choose an address to open.
        initPlmnMap();
    }

    /**
     * Reads the "plmnMapping" property from the raw config, splits it on ";" into entries and each
     * entry on ",", and maps the first part (a network code) to the second (an address). For
     * "A,x;B,y" it stores A to x and B to y; a later duplicate code overwrites the earlier one.
     */
    private void initPlmnMap(){
        String sPlmnMapping= PropertiesUtils.getProperty(this, R.raw.config, "plmnMapping");
        String [] mappings = sPlmnMapping.split(";");
        for(String s :mappings){
            String[] s1 = s.split(",");
            mPlmnMap.put(s1[0],s1[1]);
        }
    }

    /**
     * Initialized when the activity object is built, so it exists before initView calls
     * initPlmnMap.
     */
    private Map<String, String> mPlmnMap = new HashMap<String, String>();

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests go out on every resume. The replies come back through onResponse as
        // actions 1003 and 3001 and redraw the screen.
        mApiEntity.getStatus1Xml(this);
        mApiEntity.getStatisticsXml(this);
        // The periodic loop only starts when logged in; once started, handleMessage keeps
        // rescheduling it until onPause removes the message.
        if (hadLogin()) {
            mRefreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, DELAY_REFRESH_TIME);
        }

        mCustomTitle.setBatteryStatesVisible(true);

        // The waiting dialog only appears when a scan reported success and Wi-Fi is not yet the
        // active network.
        if(isConnecting && !isConnected()){
            createWaitingDialog("connecting");
            showDialog();
            // After 30 seconds the timer clears isConnecting and closes the dialog, if
            // dismissDialog has not done so first.
            setOuttime(30*1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh loop; onResume restarts it when logged in.
        mRefreshHandler.removeMessages(MSG_REFRESH);
        mCustomTitle.setBatteryStatesVisible(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is ignored. An OK result (the scanner joined a Wi-Fi network) turns the
        // connecting flag on, and any other result turns it off.
        isConnecting = resultCode==RESULT_OK;
        Log.v("hhs", "resultCode="+resultCode);
    }

    /**
     * Every update below reads status1XmlBean, so this runs only after a status reply has stored
     * it (action 1003 in onResponse). The hints are cleared first because a fresh status reply
     * means the device answered.
     */
    public void refreshViews() {
        setNoLoginHint(false);
        setNoConnHint(false);
        hideFloatHint();
        refreshTitleViews();
        updateDeviceTitle();
        updateDeviceNum();
        updateSimCardStatusViews();
        updateSignalView();
        updateRoamingView();
        updateOperatorView();
        updateNetTypeView();
        updateConnectStatusView();
        updateBatteryView();
        updateMessageView();
    }

    /**
     * 更新头部view的显示和事件
     */
    private void refreshTitleViews(){
        // Logged-in users can open the title's secondary menu, the traffic settings and the
        // statistics ring; otherwise all three are made unclickable.
        if (hadLogin()) {
            mCustomTitle.getSecMenu().setClickable(true);
            mCustomTitle.getSecMenu().setEnabled(true);
            mTrafficUsedView.setClickable(true);
            staticsBtn.setClickable(true);
        } else {
            mCustomTitle.getSecMenu().setClickable(false);
            mCustomTitle.getSecMenu().setEnabled(false);
            mTrafficUsedView.setClickable(false);
            staticsBtn.setClickable(false);
        }
    }

    /**
     * Returns the used share of the limit as a whole percent, capped at 100. Either string failing
     * to parse gives 0. A zero limit gives 100 for any positive usage (division by zero in float
     * gives Infinity, cast to the largest int, then capped) and 0 for zero usage (0/0 is NaN,
     * which casts to 0).
     */
    private int computeProgress(String sUpper, String sTotal) {
        Log.v("hhs", "sUpper="+sUpper+" sTotal="+sTotal);
        int progress = 0;
        try {
            long iUpper = Long.parseLong(sUpper);
            long iTotal = Long.parseLong(sTotal);
            // For example a limit of 10737418240 and usage of 3221225472 give 0.3 * 100 = 30.
            progress = (int) (((float)iTotal) / iUpper * 100);
            if (progress > 100) {
                progress = 100;
            }
        } catch (Exception e) {

        }
        return progress;
    }

    /**
     * 更新sim状态
     */
    public void updateSimCardStatusViews() {
        // Any SIM status other than "0" is reported as no SIM. With status "0", PIN status "1"
        // means PIN-locked, "2" means PUK-locked, and anything else clears the text.
        if (!status1XmlBean.getWan().getCellular().getSimStatus().equals("0")) {
            mSimCardStatusTextView.setText(R.string.IDS_main_simcard_status_no_sim);
        } else {
            if (status1XmlBean.getWan().getCellular().getPinStatus().equals("1")) {
                mSimCardStatusTextView.setText(R.string.IDS_main_simcard_status_sim_pin_lock);
            } else if (status1XmlBean.getWan().getCellular().getPinStatus().equals("2")) {
                mSimCardStatusTextView.setText(R.string.IDS_main_simcard_status_sim_puk_lock);
            } else {
                mSimCardStatusTextView.setText("");
            }
        }
    }

    /**
     * 更新流量统计details
     */
    public void refreshWlanStatisticsViews() {
        // Nothing is redrawn until a statistics reply with a statistics section has arrived.
        if (statisticsXmlBean != null && statisticsXmlBean.getStatistics() != null) {
            WanStatisticsBean wanStatisticsBean = statisticsXmlBean.getStatistics().getWanStatistics();
            // Only management method "1" shows the limit; any other method shows the no-limit text
            // even if a limit value is present.
            if (wanStatisticsBean.getStatMangMethod().equals("1")) {
                String upperValueMonth = wanStatisticsBean.getUpperValueMonth();
                if (TextUtils.isEmpty(upperValueMonth)) {
                    mTrafficWanTxTextView.setText(getString(R.string.IDS_main_traffic_month_limit_no_value));
                } else {
                    // Despite its name, mTrafficWanTxTextView shows the monthly limit, and
                    // mTrafficWanRxTextView below shows the monthly usage.
                    mTrafficWanTxTextView.setText(Utils.formatDataTraffic(Long.parseLong(upperValueMonth)));
                }
            } else {
                mTrafficWanTxTextView.setText(getString(R.string.IDS_main_traffic_month_limit_no_value));
            }
            String totalUsedMonth = wanStatisticsBean.getTotalUsedMonth();
            if (TextUtils.isEmpty(totalUsedMonth)) {
                // An empty usage value is shown as "0B" rather than parsed.
                mTrafficWanRxTextView.setText("0B");
            } else {
                mTrafficWanRxTextView.setText(Utils.formatDataTraffic(Long.parseLong(totalUsedMonth)));
            }
            // 进行周月流量圆形流量条的显示
            String sUpper = statisticsXmlBean.getStatistics().getWanStatistics().getUpperValueMonth();
            String sTotal = statisticsXmlBean.getStatistics().getWanStatistics().getTotalUsedMonth();
            Log.v("hhs", "statisticsXmlBean="+statisticsXmlBean.toString());
            // The ring is redrawn on every statistics reply, so it follows the refresh loop.
            staticsBtn.setProgress(computeProgress(sUpper, sTotal));
        }
    }

    /**
     * 更新stydio wan口流量统计
     */
    public void refreshWanRxTxViews() {
        // Any missing section or unparsable usage is caught and only printed. Because the parse
        // comes first, an empty usage value also skips the msTotelMonth update below.
        try {
            String rx = statisticsXmlBean.getStatistics().getWanStatistics().getTotalUsedMonth();
            mTotalDownload.setText(Utils.formatDataTraffic(Long.parseLong(rx)));
            msTotelMonth = statisticsXmlBean.getStatistics().getWanStatistics().getUpperValueMonth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new Timer, which replaces the field. The task runs once after interval
     * milliseconds and then cancels its own timer.
     */
    private void setOuttime(int interval){
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                isConnecting = false;
                dismissDialog();
                // Ends the timer's thread after the single run.
                timer.cancel();
                Log.v("hhs", "cancel timer");
            }
        }, interval);
    }

    /**
     * Only an active Wi-Fi network counts as connected; mobile data or no network returns false.
     */
    private boolean isConnected() {
        ConnectivityManager connectivity =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 更新设备昵称显示
     */
    public void updateDeviceTitle() {
        // Shows the device name reported in the status reply.
        mCustomTitle.setTitleLabel(status1XmlBean.getSysinfo().getDeviceName());
    }

    public void updateDeviceNum() {
        // The connected-device count arrives as a string and is parsed here; a non-numeric value
        // throws out of refreshViews.
        mCustomTitle.updateDeviceNum(Integer.parseInt(status1XmlBean.getDeviceManagement().getNrConnectedDev()));
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly. OK clears the model cache and finishes, and Cancel only
        // closes the dialog.
        new AlertDialog.Builder(getCurrentContext())
                .setTitle(getString(R.string.IDS_plugin_about_improve_confirm))
                .setMessage(getString(R.string.IDS_common_back_to_exit))
                .setPositiveButton(getString(R.string.IDS_common_ok),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {

                                MCCache.clearData();
                                MainActivity.this.finish();
                            }
                        })
                .setNegativeButton(getString(R.string.IDS_common_cancel),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {

                                dialog.dismiss();
                            }
                        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache is cleared on destroy as well, so no cached status outlives this screen.
        MCCache.clearData();
    }

    /**
     * 刷新信号强度
     */
    public void updateSignalView() {
        try {
            String wanLinkStatus = status1XmlBean.getWan().getConnType();
            String wanUpStatus = status1XmlBean.getWan().getProto();
            String wan3gLinkStatus = status1XmlBean.getWan().getConnectDisconnect();
            String sim_status = status1XmlBean.getWan().getCellular().getSimStatus();
            String pin_status = status1XmlBean.getWan().getCellular().getPinStatus();
            String sysMode = status1XmlBean.getWan().getSysMode();
            String rssi = status1XmlBean.getWan().getCellular().getRssi();
            if (!wanUpStatus.equals("disabled")) {
                if (wan3gLinkStatus.equals("disabled")) {
                }
            }
            // The signal icon changes only when the SIM status is "0" and the PIN status is "0";
            // in every other case it keeps its previous image.
            if (sim_status.equals("0")) {
                if (pin_status.equals("0")) {
                    int level;
                    // The level comes from the RSSI and the system mode, both parsed as ints; a
                    // parse failure is caught below and leaves the icon unchanged.
                    level = CommonUtil.calculateSingalLevel(Integer.parseInt(rssi), Integer.parseInt(sysMode));
                    // Levels 0 to 5 pick the matching five-bar image; any other value leaves the
                    // image as it was.
                    switch (level) {
                        case 0:
                            mSignalImageView.setImageResource(R.drawable.signal_5_0);
                            break;
                        case 1:
                            mSignalImageView.setImageResource(R.drawable.signal_5_1);
                            break;
                        case 2:
                            mSignalImageView.setImageResource(R.drawable.signal_5_2);
                            break;
                        case 3:
                            mSignalImageView.setImageResource(R.drawable.signal_5_3);
                            break;
                        case 4:
                            mSignalImageView.setImageResource(R.drawable.signal_5_4);
                            break;
                        case 5:
                            mSignalImageView.setImageResource(R.drawable.signal_5_5);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateRoamingView() {
        String roamingStatus = status1XmlBean.getWan().getCellular().getRoaming();
        // Roaming "1" shows "R"; anything else shows a single space.
        mRoamingTextView.setText(roamingStatus.equals("1") ? "R" : " ");
    }

    public void updateOperatorView() {
        // While roaming, the roaming network's name is shown instead of the home network name.
        if (status1XmlBean.getWan().getCellular().getRoaming().equals("1")) {// is roaming
            String roamingNetworkName = status1XmlBean.getWan().getRoamingNetworkName();
            mOperatorTextView.setText(roamingNetworkName);
        } else {
            String networkName = status1XmlBean.getWan().getNetworkName();
            mOperatorTextView.setText(networkName);
        }
    }

    /**
     * 更新上网制式布局
     */
    public void updateNetTypeView() {
        String sysSubmode = status1XmlBean.getWan().getSysSubmode();

        String sType = "";
        // Submodes 2 and 3 are shown as 2G, 5, 6 and 7 as 3G, and 17 as 4G.
        if (sysSubmode.equals("2") || sysSubmode.equals("3")) {
            sType = getString(R.string.IDS_main_network_2G);
        } else if (sysSubmode.equals("5") || sysSubmode.equals("6") || sysSubmode.equals("7")) {
            sType = getString(R.string.IDS_main_network_3G);
        } else if (sysSubmode.equals("17")) {
            sType = getString(R.string.IDS_main_network_4G);
        }

        // Any other submode leaves sType empty and hides the label instead of showing blank text.
        if ("".equals(sType)) {
            mNetTypeTextView.setVisibility(View.GONE);
        } else {
            mNetTypeTextView.setText(sType);
            mNetTypeTextView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 更新网络连接状态display
     */
    public void updateConnectStatusView() {
    }

    public void updateBatteryView() {

        String batteryConnect = status1XmlBean.getWan().getBatteryConnect();
        String batteryCharging = status1XmlBean.getWan().getBatteryCharging();
        String batteryCharge = status1XmlBean.getWan().getBatteryCharge();
        String batteryVoltage = status1XmlBean.getWan().getBatteryVoltage();
        if (!batteryConnect.equals("0")) {
            if (batteryConnect.equals("1")) {
            }
            if (!batteryCharging.equals("0")) {
                if (!batteryCharge.equals("0")) {
                    if (!batteryCharge.equals("1")) {
                        if (!batteryCharge.equals("2")) {

                        }
                    }
                }
            }

        }

        // The battery control's progress is set from the voltage field, parsed as an int.
        mCustomTitle.getBattryStates().setProgress(Integer.parseInt(batteryVoltage));
    }

    public void updateMessageView() {

        String newsmsNum = status1XmlBean.getMessage().getNewSmsNum();
        String unReadNum = status1XmlBean.getMessage().getSmsCapacityInfo().getSmsUnreadLongNum();
        // The badge uses the unread count from the SMS capacity section, parsed as an int.
        mMainMessageView.updateUnreadNum(Integer.parseInt(unReadNum));
    }

    /**
     * 从所有view中选取部分组件对象，显示在首页
     * 
     * @return
     */
    private ModuleView[] getShowModule() {
        // Builds one descriptor view per module from the parallel arrays; these descriptors only
        // carry icon, ID, text and optional extra view, which initModuleViewPager copies onto the
        // real slot views.
        List<ModuleView> moduleViews = new ArrayList<ModuleView>();
        // The attribute set comes from the page item layout so each descriptor can be built
        // through the two-argument ModuleView constructor.
        AttributeSet attrs = Xml
                .asAttributeSet(getResources().getXml(R.layout.home_fragment_page_item_layout));
        for (int i = 0; i < PAGE_MODULE_NUM; i++) {
            ModuleView view = new ModuleView(this, attrs);
            view.setModuleIconDrawable(moduleImgs[i]);
            view.setId(moduleTags[i]);
            view.setModuleViewText(moduleNames[i]);
            if (moduleTags[i] == 4) {
                view.addOtherView(mMainMessageView);
            }
            moduleViews.add(view);
        }
        ModuleView[] moudles = new ModuleView[moduleViews.size()];
        return moduleViews.toArray(moudles);
    }

    /**
     * 初始化Module View Pager
     */
    private void initModuleViewPager(ModuleView[] moduleViews) {
        // Inflates the pages, copies each descriptor onto the slot with the same index, wires the
        // listeners, then builds the page indicator dots.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Four modules fit on a page, so the eleven modules give ceil(11 / 4.0) = 3 pages, and nine
        // modules would also give 3.
        int countPage = (int) Math.ceil(moduleViews.length / 4.0);
        viewList = new ArrayList<View>();
        for (int i = 0; i < countPage; i++) {
            // using sub layouts
            View view = inflater.inflate(R.layout.home_fragment_page_item_layout, null);
            viewList.add(view);
        }
        // Each page holds four slots at indexes i*4 to i*4+3, so with three pages only indexes 0 to
        // 11 are filled. The ceiling above makes sure every descriptor index below has a slot;
        // slots past the descriptor count keep their layout defaults and get no listeners.
        modules = new ModuleView[countPage * 8];
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            modules[i * 4] = (ModuleView) view.findViewById(R.id.module_top_one);
            modules[i * 4 + 1] = (ModuleView) view.findViewById(R.id.module_top_two);
            modules[i * 4 + 2] = (ModuleView) view.findViewById(R.id.module_bottom_one);
            modules[i * 4 + 3] = (ModuleView) view.findViewById(R.id.module_bottom_two);
        }
        int length = moduleViews.length;
        for (int i = 0; i < length; i++) {
            int id = moduleViews[i].getId();
            Drawable drawable = moduleViews[i].getModuleIconDrawable();
            String text = moduleViews[i].getModuleViewText();
            View view = moduleViews[i].getView();
            // A descriptor that carries its own view (the Inbox's unread badge) gets it over its icon.
            if (view != null) {
                modules[i].addOtherView(view);
            }
            modules[i].setModuleIcon(drawable);
            modules[i].setId(id);
            modules[i].setContentText(text);
            modules[i].setOnTouchListener(mMoudleOnTouchListener);
            modules[i].setOnClickListener(mMoudleOnClickListener);
        }

        // The adapter serves the pages held in viewList.
        mViewPager.setAdapter(new UIViewPagerAdapter(new PageAdapterInterface()));
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mViewPager.setVisibility(View.VISIBLE);
        // 创建图片序列
        if (countPage <= 1) {
            // With one page or none the dot row is hidden, since there is nothing to switch to.
            mIndexLayout.setVisibility(View.GONE);
        } else {
            mIndexLayout.removeAllViews();
            TextView textView;
            for (int i = 0; i < countPage; i++) {
                textView = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 7;
                params.rightMargin = 7;
                textView.setLayoutParams(params);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_fragment_spot_bg,
                        0, 0, 0);
                // Only the first dot starts enabled, matching the first page shown.
                textView.setEnabled(i == 0);
                mIndexLayout.addView(textView);
            }
        }
    }

    /**
     * ViewPage切换监听事件
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Enables only the dot whose index equals the selected page.
            for (int i = 0; i < mIndexLayout.getChildCount(); i++) {
                mIndexLayout.getChildAt(i).setEnabled(position == i);
            }
        }
    }

    /**
     * PagerAdapter的实现
     */
    class PageAdapterInterface implements UIViewPagerAdapter.UIPagerAdapterInterface {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // viewList is set in initModuleViewPager before the adapter is attached; the null
            // checks keep the adapter harmless if it is asked before that.
            if (viewList == null) {
                return;
            }
            container.removeView(viewList.get(position));
        }

        @Override
        public int getCount() {
            return viewList != null ? viewList.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (viewList == null) {
                return null;
            }
            // Each page view is its own key object, so destroyItem removes it again by position.
            container.addView(viewList.get(position), 0);
            return viewList.get(position);
        }
    }

    /** Handler */
    private Handler mRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_REFRESH) {
                // Clearing pending messages before queueing the next one keeps at most one refresh
                // pending.
                mRefreshHandler.removeMessages(MSG_REFRESH);
                mRefreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, DELAY_REFRESH_TIME);

                // The loop keeps requesting on each tick; replies go through onResponse like those
                // sent on resume.
                mApiEntity.getStatus1Xml(MainActivity.this);
                mApiEntity.getStatisticsXml(MainActivity.this);

            }
        }

    };
    /** module点击事件 */
    private ModuleOnClickListener mMoudleOnClickListener;

    /**
     * 模块点击事件
     * 
     */
    class ModuleOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Log.v("hhs", "module "+v.getId());
            // Module view IDs are the moduleTags values, so these cases must match that array.
            switch (v.getId()) {
                case 1:
                    goShortCut();
                    break;
                case 2:
                    // Requests the WAN model; its reply (action 1006) looks up the IMSI's network
                    // code in mPlmnMap and opens the mapped address.
                    mApiEntity.getWanXml(MainActivity.this);
                    break;
                case 3:
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, ScanActivityCapture.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 1 is not checked in onActivityResult; only the result code sets
                    // isConnecting.
                    startActivityForResult(intent, 1);
                    break;
                case 4:
                    startActivity(new Intent(MainActivity.this,SmsActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(MainActivity.this,PhoneBookActivity.class));
                    break;
                case 6:
                    startActivity(new Intent(MainActivity.this,WebDavActivity.class));
                    break;
                case 7:
                    startActivity(new Intent(MainActivity.this,WebDavShareActivity.class));
                    break;
                case 9:
                    startActivity(new Intent(MainActivity.this,ShareContentActivity.class));
                    break;
                case 10:
                    // An explicit component that is not installed throws
                    // ActivityNotFoundException, which sends the user to the store page instead.
                    try {
                        openOtherApp("com.telkom.indihome.external", "com.telkom.indihome.external.Activity.SplashScreen");
                    }catch (ActivityNotFoundException e){
                        showMarket("com.telkom.indihome.external");
                    }
                    break;
                case 11:
                    try {
                        openOtherApp("com.bandorodimas.SoLead", "com.bandorodimas.solead.Login");
                    }catch (ActivityNotFoundException e){
                        showMarket("com.bandorodimas.SoLead");
                    }
                    break;
                case 12:
                    // Looks up the package's launcher activity first, so its class name does not
                    // have to be fixed here; a missing package goes to the store page.
                    ActivityInfo telkomsel = findAppByPackageName("com.telkomsel.telkomselcm");
                    if (telkomsel != null){
                        openOtherApp(telkomsel.packageName,telkomsel.name);
                    }else {
                        showMarket("com.telkomsel.telkomselcm");
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Returns the first launcher activity whose package matches, or null when none does.
     */
    public ActivityInfo findAppByPackageName(String packageName){
        ActivityInfo myActivityInfo = null;
        PackageManager pm = this.getPackageManager();
        Intent intentMian = new Intent();
        intentMian.addCategory(Intent.CATEGORY_LAUNCHER);
        intentMian.setAction(Intent.ACTION_MAIN);
        List<ResolveInfo> mApps = pm.queryIntentActivities(intentMian, 0);
        for (ResolveInfo ri : mApps) {

            if (packageName.equals(ri.activityInfo.packageName)) {
                myActivityInfo = ri.activityInfo;
                break;
            }
        }
        return myActivityInfo;
    }

    public void showMarket(String packageName) {
        try {
            Intent marketIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            startActivity(marketIntent);
        } catch (Exception e) {
            Intent marketIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + packageName));
            startActivity(marketIntent);

        }
    }

    /**
     * Sends the store's web URL to a fixed activity of the Play Store app. If that app has no
     * launch intent, setComponent throws on the null intent and the catch opens the same URL with
     * a plain view intent.
     */
    public static void showMarket(Activity activity, String appPackageName) {
        try {
            Intent launhcer = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
            ComponentName launnchName = new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
            launhcer.setComponent(launnchName);
            launhcer.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                    + appPackageName));
            activity.startActivity(launhcer);
        } catch (Exception anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + appPackageName)));
        }
    }

    /**
     * Starts an explicit component in a new task; an unknown component throws
     * ActivityNotFoundException to the caller.
     */
    public void openOtherApp(String packageName,String guideActivity) {

            Intent it = new Intent();
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName(packageName, guideActivity);
            it.setComponent(cn);
            it.setAction(Intent.ACTION_VIEW);

            MainActivity.this.startActivity(it);

    }

    /**
     * Started by action string, so it only resolves if some activity declares that action in its
     * intent filter.
     */
    private void goBatteryModel() {
        Intent intent = new Intent(
                "com.renvavo.mifi.activity.BatteryActivity");
        startActivity(intent);
    }

    private void goShortCut() {
        Intent localIntent = new Intent(this, QuickSettingsActivity.class);
        startActivity(localIntent);
    }

    /**
     * A null or blank address, such as a network code missing from mPlmnMap, opens nothing.
     */
    private void openNetAddress(String address) {
        if(address!=null&& !address.trim().isEmpty()){
            Intent it =new Intent(Intent.ACTION_VIEW, Uri.parse(address));
            startActivity(it);
        }

    }

    /**
     * Started by action string, which resolves only through a matching intent filter.
     */
    private void goMessage() {
        Intent localIntent = new Intent(
                "com.renvavo.mifi.activity.SmsListActivity");
        startActivity(localIntent);
    }

    /** module touch事件 */
    private ModuleOnTouchListener mMoudleOnTouchListener;
    /**
     * The monthly limit in bytes as a string, kept from the statistics refresh and the limit
     * reply; it prefills the quota dialog.
     */
    private String msTotelMonth = "";

    /**
     * 模块触摸交互事件
     * 
     */
    class ModuleOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Shades the module while pressed and clears the shade on any other action, so
            // release, cancel or move all remove it.
            if(event.getAction()==MotionEvent.ACTION_DOWN){
                v.setBackgroundColor(getResources().getColor(R.color.black_30alpha));
            }else{
                v.setBackgroundColor(0x00000000);
            }
            // Returning false lets the view still handle the touch, so the click listener fires.
            return false;
        }
    }

    /**
     * 设置点击
     * 
     * @param view 点击的view
     */
    public void onSettingsClick(View view) {
        startActivity(new Intent(MainActivity.this,
                com.renvavo.mifi.activity.SettingsActivity.class));
    }

    public void onDevListClick(View view) {
        Intent localIntent = new Intent(
                "com.renvavo.mifi.activity.WifiUserManagerActivity");
        startActivity(localIntent);
    }

    public void onShowStatistic(View view) {
        Intent intent = new Intent(MainActivity.this, InfomactionActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResponse(BaseEntityModel baseEntityModel) {
        // A reply that fails the alive check closes any waiting dialog and clears the cache before
        // the result code is examined.
        if (!checkServiceResponseIsAlive(baseEntityModel)) {
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
            MCCache.clearData();
            int result = baseEntityModel.getResultCode();
            // Results 7 and 5 trigger an automatic login and then ask for the status again.
            if (result == 7
                    || result == 5) {
                executeAutoLogin(true, new AutoLoginCallBack() {
                    @Override
                    public void onLoginSuccessCallBack() {
                        mApiEntity.getStatus1Xml(MainActivity.this);
                    }
                });
            } else if (result == 6) {
                // Result 6 opens the login screen by action string and closes this one.
                Intent intent = new Intent(
                        "com.renvavo.mifi.activity.LoginActivity");
                startActivity(intent);
                finish();
            }
        } else {

            // Action 1003 carries the status model, 3001 the statistics, 300104 the limit reply
            // and 1006 the WAN model.
            if (baseEntityModel.getModelAction() == 1003) {

                if (baseEntityModel instanceof Status1XmlBean) {
                    status1XmlBean = (Status1XmlBean) baseEntityModel;
                    // The status model is replaced in the cache under "status1" before the views
                    // are redrawn from it.
                    MCCache.removeModelMapData("status1");
                    MCCache.setModelData("status1", status1XmlBean);
                    refreshViews();
                    Log.v("hhs", "action_get_status1");
                }
            } else if (baseEntityModel.getModelAction() == 3001) {

                if (baseEntityModel instanceof StatisticsXmlBean) {
                    statisticsXmlBean = (StatisticsXmlBean) baseEntityModel;
                    refreshWlanStatisticsViews();
                    refreshWanRxTxViews();
                }
            } else if (baseEntityModel.getModelAction() == 300104) {
                // A limit reply that is not a statistics model is handed to sendNetworkStatus and
                // ends here without the success toast.
                if (!(baseEntityModel instanceof StatisticsXmlBean)) {
                    sendNetworkStatus(baseEntityModel);
                    return;
                }
                final StatisticsXmlBean statisticsXml = (StatisticsXmlBean) baseEntityModel;
                StatisticsBean statistics = statisticsXml.getStatistics();
                if (statistics != null) {
                    WanStatisticsBean wanStatisticsBean = statistics.getWanStatistics();
                    // The stored limit follows the reply, so the next quota dialog is prefilled
                    // with the new value.
                    msTotelMonth = wanStatisticsBean.getUpperValueMonth();
                }

                Toast.makeText(this, getString(R.string.set_data_success), Toast.LENGTH_SHORT).show();
            } else if (baseEntityModel.getModelAction() == 1006) {
                int result = baseEntityModel.getResultCode();
                // Only result 1 opens an address; the model is then read as a WAN model.
                if (result == 1) {
                    WanXmlBean wanXmlBean = (WanXmlBean) baseEntityModel;
                    if (wanXmlBean != null) {
                        String sImsi = wanXmlBean.getWan().getIMSI();
                        if (sImsi != null) {
                            // The first five IMSI digits form the network code, so an IMSI
                            // starting "12345" is looked up as "12345"; shorter IMSIs open
                            // nothing.
                            if (sImsi.length() >= 5) {// plmn 5or6 bit
                                String sPlmnCode = sImsi.substring(0, 5);
                                Logger.v("hhs", "sPlmnCode="+sPlmnCode+" address="+mPlmnMap.get(sPlmnCode));
                                openNetAddress(mPlmnMap.get(sPlmnCode));
                            }

                        }
                    }

                }

            }
        }

    }

    @Override
    public void dismissDialog() {
        // The flag is cleared even when no dialog is showing, so hints and toasts come back either
        // way.
        isConnecting = false;
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
            // The timeout timer is cancelled only when a showing dialog was closed here.
            if(timer!=null)timer.cancel();
        }
    }

    @Override
    protected void showFloatHint(int hintview) {
        // Float hints are suppressed while a scanned connection is pending.
        if( !isConnecting) {
            super.showFloatHint(hintview);
        }
    }

    @Override
    public void showToast(int resId) {
        // Toasts are suppressed the same way while isConnecting is set.
        if (!isConnecting) {
            super.showToast(resId);
        }
    }
}
