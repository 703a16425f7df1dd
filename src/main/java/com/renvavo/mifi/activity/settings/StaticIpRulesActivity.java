/*
 * Lists the device's static IP rules, each a MAC address paired with an IP, and lets the user add
 * or delete them. onResume requests the LAN settings; each load, add or delete reply carrying a
 * LanXmlBean replaces mLanXmlBean, and refreshViews rebuilds the list from its custom rules.
 * Adding goes through one AlertDialog built in initView, whose ten fields pass checkMac and
 * checkIp before addStaticIpRule is sent; deleting uses the row position recorded by the context
 * menu. Replies that fail checkServiceResponseIsAlive clear MCCache and then either log in again
 * and reload, or open the login screen.
 */
package com.renvavo.mifi.activity.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.FixedIpListItemBean;
import com.renvavo.mifi.newmodel.LanXmlBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import speedup.id.R;

public class StaticIpRulesActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback {
    private static final String TAG = StaticIpRulesActivity.class.getSimpleName();

    /**
     * The last LAN model from the device; getDataSource reads it, and deleteStaticIpRule receives
     * it with a row index.
     */
    private LanXmlBean mLanXmlBean;
    private ListView mList;
    private SimpleAdapter listItemAdapter;
    private ArrayList<HashMap<String, Object>> mListItemData;
    /**
     * Row index of the last long-pressed item, set in the context menu listener and used by the
     * delete action.
     */
    private int mSelectedPosition;
    /**
     * The add-rule dialog, created once in initView and reused by every onNewClick.
     */
    private AlertDialog mAlertDialog;

    private static final int MENU_ITEM_DELETE = 0;

    private EditText mac1;
    private EditText mac2;
    private EditText mac3;
    private EditText mac4;
    private EditText mac5;
    private EditText mac6;
    private EditText ip1;
    private EditText ip2;
    private EditText ip3;
    private EditText ip4;
    /**
     * These hold the last results of checkIp and checkMac from the add dialog; each is null when
     * its check fails.
     */
    private String ipAddress;
    private String macAddress;

    /**
     * All fields start empty; views and the dialog are bound later in initView.
     */
    public StaticIpRulesActivity() {
        mLanXmlBean = null;
        mList = null;
        listItemAdapter = null;
        mListItemData = null;
        mSelectedPosition = 0;
        mAlertDialog = null;
        mac1 = null;
        mac2 = null;
        mac3 = null;
        mac4 = null;
        mac5 = null;
        mac6 = null;
        ip1 = null;
        ip2 = null;
        ip3 = null;
        ip4 = null;
        ipAddress = null;
        macAddress = null;
    }

    @Override
    protected void initComplete() {

    }

    /**
     * The waiting dialog is shown only if not already up, so repeated calls do not stack it;
     * onResponse dismisses it when the reply arrives.
     */
    private void getLanSettingStatus() {
        if (!mWaitingDialog.isShowing()) {
            mWaitingText.setText(R.string.IDS_common_loading_label);
            mWaitingDialog.show();
        }
        mApiEntity.getLanXml(this);
    }

    /**
     * Each part must be exactly two characters; they are joined with colons, e.g.
     * "aa","bb","cc","dd","ee","ff" gives "aa:bb:cc:dd:ee:ff", while a single "a" in any field
     * gives null. Only lengths are tested.
     */
    private String checkMac(String macAd1, String macAd2, String macAd3, String macAd4, String macAd5, String macAd6) {
        String macAddress = null;
        if (macAd1.length() == 2 && macAd2.length() == 2 && macAd3.length() == 2 && macAd4.length() == 2
                && macAd5.length() == 2 && macAd6.length() == 2) {
            macAddress = macAd1 + ":" + macAd2 + ":" + macAd3 + ":" + macAd4 + ":" + macAd5 + ":" + macAd6;
        }
        return macAddress;
    }

    private String checkIp(String ipAd1, String ipAd2, String ipAd3, String ipAd4) {
        String ipAddress = null;
        if (ipAd1.length() == 0 || ipAd2.length() == 0 || ipAd3.length() == 0 || ipAd4.length() == 0) {
            ipAddress = null;
        } else if ("192".equals(ipAd1) && "168".equals(ipAd2) && "1".equals(ipAd3) && !"1".equals(ipAd4)) {
            int num = Integer.parseInt(ipAd4);
            
            if (num > 1 && num < 255) {
                ipAddress = ipAd1 + "." + ipAd2 + "." + ipAd3 + "." + ipAd4;
            }
        }
        return ipAddress;
    }

    protected void initView() {
        setContentView(R.layout.static_ip_rules_layout_notion);
        mList = (ListView) findViewById(R.id.custom_rules_listview);
        // Long-pressing a row records its position before the menu shows, so the delete action
        // knows which rule to remove.
        mList.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                AdapterView.AdapterContextMenuInfo temp = (AdapterView.AdapterContextMenuInfo) menuInfo;
                mSelectedPosition = temp.position;
                menu.add(0, MENU_ITEM_DELETE, Menu.NONE, "Delete Rule");
            }
        });

        TextView emptyView = (TextView) findViewById(R.id.list_empty_text);
        emptyView.setText("click + to add rule");
        // With no rows in the adapter, the list shows this hint instead.
        mList.setEmptyView(emptyView);


        LayoutInflater inflater = getLayoutInflater();
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.add_static_ip_list_item_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(ll);

        // The fields belong to the dialog's layout, so they are looked up on ll rather than on the
        // activity.
        mac1 = (EditText) ll.findViewById(R.id.mac_address_one);
        mac2 = (EditText) ll.findViewById(R.id.mac_address_two);
        mac3 = (EditText) ll.findViewById(R.id.mac_address_three);
        mac4 = (EditText) ll.findViewById(R.id.mac_address_four);
        mac5 = (EditText) ll.findViewById(R.id.mac_address_five);
        mac6 = (EditText) ll.findViewById(R.id.mac_address_six);
        ip1 = (EditText) ll.findViewById(R.id.ip_address_one);
        ip2 = (EditText) ll.findViewById(R.id.ip_address_two);
        ip3 = (EditText) ll.findViewById(R.id.ip_address_three);
        ip4 = (EditText) ll.findViewById(R.id.ip_address_four);

		
		builder.setTitle(R.string.IDS_static_ip_setting);
		// the positive button listener is set in onNewClick so invalid input keeps the dialog open
		builder.setPositiveButton(android.R.string.ok, null);
		// Cancel clears every field so the next open starts empty; the dialog dismisses itself for
		// this button.
		builder.setNegativeButton(android.R.string.cancel,new DialogInterface.OnClickListener() { 
            public void onClick(DialogInterface dialog, int which) { 
                cleanText();
            }
        });

        mAlertDialog = builder.create();
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case MENU_ITEM_DELETE:
            // The position indexes into mLanXmlBean's rules, which matches because getDataSource
            // adds rows in getCustomRulesList order. The waiting dialog is shown after the request
            // is sent.
            mApiEntity.deleteStaticIpRule(mLanXmlBean, mSelectedPosition, this); 
            if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
                mWaitingText.setText(R.string.IDS_common_delete);
                mWaitingDialog.show();
            }
            return true;
        default:
            return super.onContextItemSelected(item);
        }
    }

    private void cleanText(){
        mac1.setText("");
        mac2.setText("");
        mac3.setText("");
        mac4.setText("");
        mac5.setText("");
        mac6.setText("");
        ip1.setText("");
        ip2.setText("");
        ip3.setText("");
        ip4.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rules are reloaded on every resume, so returning to the screen shows current device
        // data.
        getLanSettingStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed so none remains attached to the finished activity.
        if (mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        if (mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    private void refreshViews() {
        setNoLoginHint(false);
        setNoConnHint(false);
        hideFloatHint();

        // A new adapter is built on each refresh instead of updating the old one; the "Mac" and
        // "Ip" keys must match those written in getDataSource.
        mListItemData = getDataSource();
        listItemAdapter = new SimpleAdapter(
                this,
                mListItemData,
                R.layout.static_ip_list_item_layout,
                new String[] { "Mac", "Ip" },
                new int[] { R.id.device_info_tx_one, R.id.device_info_tx_two });
        mList.setAdapter(listItemAdapter);
    }

    private ArrayList<HashMap<String, Object>> getDataSource() {
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        // Before the first load reply there is no model, so the list is empty and shows the
        // empty-view hint.
        if (null == mLanXmlBean) {
            return listItem;
        }

        List<FixedIpListItemBean> fixIpList = mLanXmlBean.getLan().getFixedIPList().getCustomRulesList();
        if (null != fixIpList && 0 != fixIpList.size()) {
            int length = fixIpList.size();
            for (int i = 0; i < length; i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                FixedIpListItemBean temp = fixIpList.get(i);
                map.put("Mac", temp.getMac());
                map.put("Ip", temp.getIp());
                listItem.add(map);
            }
        }

        return listItem;
    }

    public void onNewClick(View view) {
        // Fields are cleared only when the dialog was closed, so a tap while it is still showing
        // keeps the typed text.
        if (!mAlertDialog.isShowing()) {
            cleanText();
        }
        mAlertDialog.show();
        
        // getButton is called after show() because the dialog's buttons exist only once it is
        // shown; the listener is set again on every open, replacing the previous one.
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String macAd1 = mac1.getText().toString();
                String macAd2 = mac2.getText().toString();
                String macAd3 = mac3.getText().toString();
                String macAd4 = mac4.getText().toString();
                String macAd5 = mac5.getText().toString();
                String macAd6 = mac6.getText().toString();
                macAddress = checkMac(macAd1, macAd2, macAd3, macAd4, macAd5, macAd6);
                // The MAC is validated first; the IP fields are read only when it passes, and each
                // failure shows its own toast.
                if (macAddress == null) {
                    Toast.makeText(StaticIpRulesActivity.this, "mac address err", Toast.LENGTH_SHORT).show();
                } else {
                    String ipAd1 = ip1.getText().toString();
                    String ipAd2 = ip2.getText().toString();
                    String ipAd3 = ip3.getText().toString();
                    String ipAd4 = ip4.getText().toString();
                    ipAddress = checkIp(ipAd1, ipAd2, ipAd3, ipAd4);
                    if (ipAddress == null) {
                        Toast.makeText(StaticIpRulesActivity.this, "ip address err", Toast.LENGTH_SHORT).show();
                    } else {
                        // Dismissed before the request; the waiting dialog, labelled for adding,
                        // stays up until the reply arrives.
                        mAlertDialog.dismiss();
                        mApiEntity.addStaticIpRule(ipAddress, macAddress, StaticIpRulesActivity.this); 
                        if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
                            mWaitingText.setText(R.string.IDS_common_add);
                            mWaitingDialog.show();
                        }
                    }
                }
            }
        });     
    }

    @Override
    public void onResponse(BaseEntityModel baseEntityModel) {
        // Dismissed at once for every reply; checkServiceResponseIsAlive then chooses between
        // handling the action and the session-error path.
        mWaitingDialog.dismiss();
        if (checkServiceResponseIsAlive(baseEntityModel)) { 
            // Load reply: a LanXmlBean replaces the model and redraws the list; anything else
            // shows a load-failure toast.
            if(baseEntityModel.getModelAction() == 2017) {
                if (baseEntityModel instanceof LanXmlBean) {
                    mLanXmlBean = (LanXmlBean) baseEntityModel;
                    refreshViews();
                } else {
                    if (mWaitingDialog.isShowing()) {
                        mWaitingDialog.dismiss();
                    }
                    Toast.makeText(this, R.string.IDS_common_load_failure, Toast.LENGTH_LONG).show();
                }
            } else if (baseEntityModel.getModelAction() == 2020) {
                // The returned LanXmlBean becomes the model and is redrawn directly, without
                // another getLanXml call.
                if (baseEntityModel instanceof LanXmlBean) {
                    mLanXmlBean = (LanXmlBean) baseEntityModel;
                    refreshViews(); 
                    Toast.makeText(StaticIpRulesActivity.this, getString(R.string.IDS_common_delete_successfull), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(StaticIpRulesActivity.this, getString(R.string.IDS_common_setting_failed), Toast.LENGTH_SHORT).show();
                }
            } else if (baseEntityModel.getModelAction() == 2019) {
                // As with delete, the returned model is shown directly, followed by the
                // add-success toast.
                if (baseEntityModel instanceof LanXmlBean) {
                    mLanXmlBean = (LanXmlBean) baseEntityModel;
                    refreshViews(); 
                    Toast.makeText(StaticIpRulesActivity.this, getString(R.string.IDS_common_add_successfull), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(StaticIpRulesActivity.this, getString(R.string.IDS_common_add_failed), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // clear cached data
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
            MCCache.clearData();
            
            // Result 7 or 5 runs an automatic login and reloads the rules on success; 6 opens the
            // login activity by its action string and closes this one; any other code only clears
            // the cache.
            int resultCode = baseEntityModel.getResultCode();
            if (resultCode == 7 || resultCode == 5) {
                executeAutoLogin(true, new AutoLoginCallBack() {
                    @Override
                    public void onLoginSuccessCallBack() {
                        getLanSettingStatus();
                    }
                });
            } else if (resultCode == 6) {
                Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
                startActivity(intent);
                finish();
            }
        }
    }
}
