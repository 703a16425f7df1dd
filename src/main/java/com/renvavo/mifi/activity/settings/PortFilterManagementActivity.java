/*
 * Shows the router's port filter settings as a mode switch and a list of custom rule names. Each
 * resume sends a status query through mApiEntity. The reply arrives in onResponse, which stores
 * the returned PortFilterXmlBean and rebuilds the switch and list in refreshViews. Toggling the
 * switch sends a mode update, and the long-press menu deletes the pressed rule. Replies to those
 * requests also return fresh beans, and onResponse tells them apart by model action 2008, 2010 or
 * 2011. Tapping a row opens the detail screen with that rule's fields as extras.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.util.Log;
import android.view.ContextMenu;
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
import com.renvavo.mifi.newmodel.PortFilterListItemBean;
import com.renvavo.mifi.newmodel.PortFilterXmlBean;
import com.renvavo.mifi.views.SlipButtonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import speedup.id.R;

public class PortFilterManagementActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback, SlipButtonView.OnChangedListener{
    private static final String TAG = PortFilterManagementActivity.class.getSimpleName();
    public SlipButtonView mPortFilterModeSwtich;
    /**
     * Holds the last bean received. It stays null until the first successful reply, and list
     * positions index into its rule list.
     */
    private PortFilterXmlBean mPortFilterXmlBean = null;
    private static final int MENU_ITEM_DELETE = 0;
    private ListView mList = null;
    private SimpleAdapter listItemAdapter = null;
    private ArrayList<HashMap<String, Object>> mListItemData = null;
    /**
     * Set when the context menu opens and read when Delete is picked, so the delete targets the
     * row last long-pressed.
     */
    private int mSelectedPosition = 0;
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if(item.getItemId() == MENU_ITEM_DELETE) {
            if(mWaitingDialog != null && !mWaitingDialog.isShowing()) {
                mWaitingText.setText(R.string.IDS_common_delete);
                mWaitingDialog.show();
            }
            // Sends the current bean together with the pressed index. The reply comes back as
            // model action 2011 carrying the updated rule list.
            mApiEntity.deletePortFilterRule(mPortFilterXmlBean, mSelectedPosition, this);
        }
        return super.onContextItemSelected(item);
    }
    
    @Override
    protected void initComplete() {
    }
    
    private void queryPortFilterStatus() {
        // Called from onResume and again from the auto-login success callback. Its reply arrives
        // as model action 2008.
        if(!mWaitingDialog.isShowing()) {
            mWaitingText.setText(R.string.IDS_common_loading_label);
            mWaitingDialog.show();
        }
		mApiEntity.queryPortFilterStatus(this);
	}
    
	@Override
	protected void initView() {
		setContentView(R.layout.port_filter_management_layout);
		mPortFilterModeSwtich = (SlipButtonView) findViewById(R.id.port_filter_mode_switch);
		mPortFilterModeSwtich.SetOnChangedListener(this);
		mList = (ListView) findViewById(R.id.custom_rules_listview);
		mList.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v,
                    ContextMenu.ContextMenuInfo menuInfo) {
                AdapterView.AdapterContextMenuInfo temp = (AdapterView.AdapterContextMenuInfo)menuInfo;
                // The adapter position equals the index into getRealPortFilterList, because
                // getDataSource adds one row per rule in list order.
                mSelectedPosition = temp.position;
                menu.add(0, MENU_ITEM_DELETE, 0, "Delete Rule");
            }});
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Uses the same position-to-index mapping as the context menu, so it reads the
                // rule whose name was tapped.
                PortFilterListItemBean tempBean = (PortFilterListItemBean)mPortFilterXmlBean.getPortFilter()
                .getPortFilterList().getRealPortFilterList().get(position);
                String name = tempBean.getRuleName();
                String sourcePort = tempBean.getTrigger_port();
                String dstPort = tempBean.getResponse_port();
                String proto = tempBean.getProtocol();
                // Starts the detail screen by action string. That screen reads back exactly these
                // four extra keys.
                Intent intent = new Intent("com.renvavo.mifi.activity.settings.ShowSpecificPortFilterRuleActivity");
                intent.putExtra("ruleName", name);
                intent.putExtra("sourcePort", sourcePort);
                intent.putExtra("dstPort", dstPort);
                intent.putExtra("proto", proto);
                startActivity(intent);
            }
		    
		});
		TextView emptyView = (TextView)findViewById(R.id.list_empty_text);
		emptyView.setText("click + to add rule");
		// The text is shown whenever the adapter has no rows, for example when getDataSource
		// returns an empty list.
		mList.setEmptyView(emptyView);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Queries on every resume, so returning from the add or detail screen shows the rule
        // added or edited there.
        queryPortFilterStatus();
    }
    
    /**
     * Has the public one-View-argument form that Android layout onClick handlers need.
     */
    public void onNewClick(View view) {
        Intent intent = new Intent("com.renvavo.mifi.activity.settings.AddPortFilterRuleActivity");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing, so its window is not left attached to the destroyed
        // activity.
        if(mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }
    
    private void refreshViews() {
        if(mPortFilterXmlBean == null) {
            Log.d(TAG,"refreshViews,mPortFilterXmlBean==null");
            return;
        }
        // A reply with data means the session and link are up, so the no-login, no-connection and
        // floating hints are cleared.
        setNoLoginHint(false);
        setNoConnHint(false);
        hideFloatHint();
        //set status
        int status = Integer.parseInt(mPortFilterXmlBean.getPortFilter().getPortFilterMode());
        Log.i(TAG, "----refreshViews status = "+status);
        if(status == 0) {
            mPortFilterModeSwtich.setCheck(false);
        } else {
            mPortFilterModeSwtich.setCheck(true);
        }
        mListItemData = getDataSource();
        // A new adapter is built on each refresh. It binds only the "RuleName" key of each row map
        // to device_info_tx.
        listItemAdapter = new SimpleAdapter(this,mListItemData,R.layout.custom_rule_list_item_layout,
                new String[] {"RuleName"},
                new int[] {R.id.device_info_tx}
                );
        mList.setAdapter(listItemAdapter);
    }
    
    private ArrayList<HashMap<String, Object>> getDataSource() {
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String,Object>>();
        List<PortFilterListItemBean> portFilterList = mPortFilterXmlBean.getPortFilter().getPortFilterList().getRealPortFilterList();
        // A null or empty rule list yields an empty row list, which brings up the empty view.
        if(portFilterList != null && portFilterList.size() != 0) {
            int length = portFilterList.size();
            for(int i = 0; i < length; i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                PortFilterListItemBean temp = portFilterList.get(i);
                Log.d(TAG,"RuleName="+temp.getRuleName());
                map.put("RuleName",temp.getRuleName());
                listItem.add(map);
            }
        }
        return listItem;
    }

    @Override
    public void onResponse(BaseEntityModel baseEntityModel) {
        mWaitingDialog.dismiss();
		if (!checkServiceResponseIsAlive(baseEntityModel)) {
			// relogin or request failure
			if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}
			// Cached model data is dropped once the session fails, so later screens do not reuse
			// it.
			MCCache.clearData();
			int resultCode = baseEntityModel.getResultCode();
			// Codes 7 and 5 retry the login and then re-run the status query. Code 6 opens the
			// login screen and closes this one. Any other failure code only dismisses the dialog.
			if (resultCode == 7 || resultCode == 5) {
				executeAutoLogin(true, new AutoLoginCallBack() {
					@Override
					public void onLoginSuccessCallBack() {
						queryPortFilterStatus();
					}
				});
			} else if (resultCode == 6) {
				Intent intent = new Intent(
						"com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent);
				finish();
			}
        } else {
			// Status reply. Any payload other than a PortFilterXmlBean is reported as a load
			// failure.
			if (baseEntityModel.getModelAction() == 2008) {
				if (baseEntityModel instanceof PortFilterXmlBean) {
					mPortFilterXmlBean = (PortFilterXmlBean) baseEntityModel;
					refreshViews();
				} else {
					if(mWaitingDialog.isShowing()) {
						mWaitingDialog.dismiss();
					}
					Toast.makeText(this, R.string.IDS_common_load_failure, Toast.LENGTH_LONG)
					.show();
				}
			} else if(baseEntityModel.getModelAction() == 2010){
	            // Mode update reply. On success the returned bean replaces the old one, so the
	            // switch reflects the router's stored mode.
	            if (baseEntityModel instanceof PortFilterXmlBean) {
	                mPortFilterXmlBean = (PortFilterXmlBean) baseEntityModel;
	                refreshViews();
	                Toast.makeText(this, getString(R.string.IDS_common_update_successfull), Toast.LENGTH_SHORT)
	                .show();
	            } else {
	                Toast.makeText(this, getString(R.string.IDS_common_update_failure), Toast.LENGTH_SHORT)
	                .show();
	            }
			} else if(baseEntityModel.getModelAction() == 2011) {
			    // Delete reply. The returned bean holds the list without the removed rule, and
			    // refreshViews rebuilds the rows from it.
			    if (baseEntityModel instanceof PortFilterXmlBean) {
                    mPortFilterXmlBean = (PortFilterXmlBean) baseEntityModel;
                    refreshViews();
                    Toast.makeText(this, getString(R.string.IDS_common_delete_successfull), Toast.LENGTH_SHORT)
                    .show();
                } else {
                    Toast.makeText(this, getString(R.string.IDS_common_delete_failure), Toast.LENGTH_SHORT)
                    .show();
                }
			}
		}
    }

    @Override
    public void OnChanged(boolean CheckState) {
        // Maps the switch to "1" or "0", the inverse of how refreshViews reads the mode.
        String s = CheckState ? "1" : "0";
        // The request goes out before the dialog is shown. Its reply is handled as model action
        // 2010.
        mApiEntity.updatePortFilterMode(s, this);
        if(mWaitingDialog != null && !mWaitingDialog.isShowing()) {
            mWaitingText.setText(R.string.IDS_common_updating);
            mWaitingDialog.show();
        }
    }
}
