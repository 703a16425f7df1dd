/*
 * Shows the custom firewall rules as a list and lets the user open, add or delete them. onResume
 * first tries the cached CustomFwXmlBean under "custom_firewall_rule_settings". If nothing is
 * cached, it shows a loading dialog and asks mApiEntity for the rules; onResponse stores the reply
 * in the cache and rebuilds the list. Long-pressing a row records its position, and choosing
 * Delete sends that position with the current bean, with the reply going back through onResponse.
 * Tapping a row opens a detail screen with the row index.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.CustomFwXmlBean;
import com.renvavo.mifi.newmodel.FirewallCustomRulesListItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import speedup.id.R;

public class FirewallCustomFireRulesActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback {
    private static final String TAG = FirewallCustomFireRulesActivity.class.getSimpleName();

    /**
     * Item id that onContextItemSelected checks to recognise the delete entry added in the context
     * menu listener.
     */
    private static final int MENU_ITEM_DELETE = 0;

    private ListView mList = null;

    private SimpleAdapter listItemAdapter = null;

    /**
     * One map per rule with the single key "RuleName", rebuilt from mCustomFwXmlBean on every
     * refresh.
     */
    private ArrayList<HashMap<String, Object>> mListItemData = null;

    /**
     * 当前长按选中的位置
     */
    private int mSelectedPosition = 0;

    /**
     * Current rule set, taken from the cache or from a response; getDataSource reads it, so it is
     * set before refreshViews runs.
     */
    private CustomFwXmlBean mCustomFwXmlBean;

    @Override
    protected void initView() {
        setContentView(R.layout.firewall_custom_rules_layout_notion);
        mList = (ListView) findViewById(R.id.custom_rules_listview);

        mList.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                AdapterView.AdapterContextMenuInfo temp = (AdapterView.AdapterContextMenuInfo) menuInfo;
                // Stored so the later onContextItemSelected call can send this row index with the
                // delete request.
                mSelectedPosition = temp.position;
                menu.add(Menu.NONE, MENU_ITEM_DELETE, Menu.NONE, "Delete Rule");
            }
        });

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startSpecificRuleActivity(position);
            }
        });

        // ListView shows this text by itself whenever the adapter has no rows, e.g. when
        // getDataSource returns an empty list.
        TextView emptyView = (TextView) findViewById(R.id.list_empty_text);
        emptyView.setText("click + to add rule");
        mList.setEmptyView(emptyView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A cached bean skips the network request; null falls through to a fetch whose reply
        // arrives in onResponse.
        mCustomFwXmlBean = (CustomFwXmlBean) MCCache.getModelData("custom_firewall_rule_settings");
        if (mCustomFwXmlBean == null) {
            getFwXmlStatus();
        } else {
            refreshViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the entry here means the next time this screen is opened it fetches again
        // instead of reusing old data.
        MCCache.removeModelMapData("custom_firewall_rule_settings");
        if (mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    @Override
    protected void initComplete() {

    }

    private void getFwXmlStatus() {
        // The loading text is set and the dialog shown only if it is not already visible.
        if (!mWaitingDialog.isShowing()) {
            mWaitingText.setText(R.string.IDS_common_loading_label);
            mWaitingDialog.show();
        }
        // Asynchronous; this activity is the callback, so the result comes back through
        // onResponse.
        mApiEntity.getCustomFwXml(this);
    }

    /*刷新页面信息*/
    private void refreshViews() {
        setNoLoginHint(false);
        setNoConnHint(false);
        hideFloatHint();
        if (mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        mListItemData = getDataSource();

        // A new adapter is built on each refresh, binding each row's "RuleName" to the row's text
        // view.
        listItemAdapter = new SimpleAdapter(this, mListItemData, R.layout.custom_rule_list_item_layout,
                new String[]{"RuleName"},
                new int[]{R.id.device_info_tx});

        mList.setAdapter(listItemAdapter);
    }

    private ArrayList<HashMap<String, Object>> getDataSource() {
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        List<FirewallCustomRulesListItemBean> customFireRulesList = mCustomFwXmlBean.getCustomFwBean().getCustomRulesList().getCustomRulesList();
        // Null or empty yields zero rows, which makes the empty view appear.
        if (customFireRulesList == null || customFireRulesList.size() == 0) {
            return listItem;
        }
        int length = customFireRulesList.size();
        for (int i = 0; i < length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Rows keep the list order, e.g. rules A and B give [{RuleName=A}, {RuleName=B}], so a
            // row position equals the rule's index for both the detail and delete calls.
            map.put("RuleName", customFireRulesList.get(i).getRulename());
            listItem.add(map);
        }
        return listItem;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean consume = true;
        if (item.getItemId() == MENU_ITEM_DELETE) {
            if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
                mWaitingText.setText(R.string.IDS_common_delete);
                mWaitingDialog.show();
            }
            // The stored row position is sent as the rule index inside the current bean; the
            // dialog stays up until onResponse dismisses it.
            mApiEntity.deleteFwCustomRule(mCustomFwXmlBean, mSelectedPosition, this);
        } else {
            consume = super.onContextItemSelected(item);
        }
        return consume;
    }

    /**
     * Add new rule list item
     */
    public void onNewClick(View view) {
        Intent intent = new Intent("com.renvavo.mifi.activity.settings.AddFirewallRuleActivity");
        startActivity(intent);
    }

    /**
     * go to specified firewall rule activity
     */
    private void startSpecificRuleActivity(int index) {
        // Opened by action string; when the user comes back, onResume reloads from the cache.
        Intent intent = new Intent("com.renvavo.mifi.activity.settings.FirewallSpecificRuleActivity");
        intent.putExtra("index", index);
        startActivity(intent);
    }

    @Override
    public void onResponse(BaseEntityModel baseEntityModel) {
        // Dismissed before the response is checked, so both success and failure paths end with no
        // dialog.
        mWaitingDialog.dismiss();
        if (checkServiceResponseIsAlive(baseEntityModel)) {
            // Action 2004 is treated as a load result and 2006 as a delete result; any other
            // action only closes the dialog.
            if (baseEntityModel.getModelAction() == 2004) {
                if (baseEntityModel instanceof CustomFwXmlBean) {
                    mCustomFwXmlBean = (CustomFwXmlBean) baseEntityModel;
                    // Replacing the cache entry makes later onResume calls show these rules
                    // without another request.
                    MCCache.removeModelMapData("custom_firewall_rule_settings");
                    MCCache.setModelData("custom_firewall_rule_settings", mCustomFwXmlBean);
                    refreshViews();
                } else {
                    Toast.makeText(this, R.string.IDS_common_load_failure, Toast.LENGTH_LONG).show();
                }
            } else if (baseEntityModel.getModelAction() == 2006) {
                if (baseEntityModel instanceof CustomFwXmlBean) {
                    // The delete reply is used as the new rule set, replacing both the field and
                    // the cached copy.
                    mCustomFwXmlBean = (CustomFwXmlBean) baseEntityModel;
                    MCCache.removeModelMapData("custom_firewall_rule_settings");
                    MCCache.setModelData("custom_firewall_rule_settings", mCustomFwXmlBean);
                    refreshViews();
                    Toast.makeText(this, this.getString(R.string.IDS_common_delete_successfull), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, this.getString(R.string.IDS_common_setting_failed), Toast.LENGTH_SHORT).show();
                }

            }
        } else {
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
            // On a failed response the whole cache is cleared, not just this screen's entry.
            MCCache.clearData();
            int resultCode = baseEntityModel.getResultCode();
            // Codes 7 or 5 run auto-login and refetch on success; 6 opens the login screen and
            // closes this one; any other code does nothing further.
            if (resultCode == 7 || resultCode == 5) {
                executeAutoLogin(true, new AutoLoginCallBack() {
                    @Override
                    public void onLoginSuccessCallBack() {
                        getFwXmlStatus();
                    }
                });
            } else if (resultCode == 6) {
                Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
                startActivity(intent);
                this.finish();
            }
        }
    }

}
