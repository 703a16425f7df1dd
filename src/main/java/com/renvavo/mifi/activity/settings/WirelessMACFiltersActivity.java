/*
 * Shows and edits the device's wireless MAC filter settings: an on/off switch, a whitelist or
 * blacklist mode, and the MAC list for the chosen mode. Settings come from a cache entry or, on a
 * miss, from a fetch whose reply reaches onResponse; refreshViews then copies them into the
 * spinners and lists. Each change (apply, add, delete, whitelist confirm) builds a fresh request
 * bean with only the fields for that change, shows the waiting dialog and sends it. A set reply
 * drops the cache and fetches again after 15000 ms. Ticked rows are tracked as position strings in
 * allowSet and denySet, which a delete request sends as a comma list.
 */
package com.renvavo.mifi.activity.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.UapxWlanMacFiltersXmlBean;
import com.renvavo.mifi.newmodel.WlanMacFiltersAllowItemBean;
import com.renvavo.mifi.newmodel.WlanMacFiltersAllowListBean;
import com.renvavo.mifi.newmodel.WlanMacFiltersBean;
import com.renvavo.mifi.newmodel.WlanMacFiltersDenyItemBean;
import com.renvavo.mifi.newmodel.WlanMacFiltersDenyListBean;
import com.renvavo.mifi.utils.CommonUtil;
import com.renvavo.mifi.views.SpinnerArrayAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import speedup.id.R;

/**
 * API replies arrive through onResponse, and both spinners report through the single
 * onItemSelected.
 */
public class WirelessMACFiltersActivity extends BaseActivity implements
		IEntitiy.IEntityResponseCallback, AdapterView.OnItemSelectedListener {
	
	/**
	 * Index 0 pairs with enable "1" when loading and sending; index 1 pairs with "0".
	 */
	private static final String[] MAC_ENABLE_TYPE = {"Enabled", "Disabled"};
	
	/**
	 * Index 0 is shown for mode "1" and sent as "1"; index 1 is shown for any other mode and sent
	 * as "2".
	 */
	private static final String[] MAC_MODE_TYPE = {"Whitelist", "Blacklist"};
	
	private Spinner macEnableSpinner;
	
	private Spinner macModeSpinner;
	
	private Button applyBtn;
	
	private LinearLayout listLinear;
	
	private ListView allowListView;
	
	private ListView denyListView;
	
	private TextView listTitleText;
	
	private Button addBtn;
	
	private Button deleteBtn;
	
	private CheckBox headCheckBox;
	
	/**
	 * Adapter positions of ticked allow rows, kept as strings so a delete request can join them;
	 * cleared in refreshViews and onDestroy.
	 */
	private Set<String> allowSet = new HashSet<String>();
	
	/**
	 * Adapter positions of ticked deny rows, with the same rules as allowSet.
	 */
	private Set<String> denySet = new HashSet<String>();
	
	/**
	 * Entry list of the last loaded bean, or null when it has no allow list; the adapter, the
	 * empty hint and the duplicate and size checks all read it.
	 */
	private List<WlanMacFiltersAllowItemBean> allowList;
	
	private List<WlanMacFiltersDenyItemBean> denyList;
	
	/**
	 * Last loaded settings, taken from the cache in onResume or from a fetch reply; refreshViews
	 * reads all view state from it.
	 */
	private UapxWlanMacFiltersXmlBean uapxWlanMacFiltersXmlBean;
	
	/**
	 * Built on first need and reused for later apply attempts.
	 */
	private AlertDialog chooseWhitelistDialog;

	@Override
	protected void initView() {
		setContentView(R.layout.wireless_mac_filters_settings);
		macEnableSpinner = (Spinner)findViewById(R.id.settings_wireless_mac_filters_enable_spinner);
		macEnableSpinner.setSelection(0, false);
		macEnableSpinner.setAdapter(new SpinnerArrayAdapter(
				this, MAC_ENABLE_TYPE));
		macEnableSpinner.setOnItemSelectedListener(this);	
		
		macModeSpinner = (Spinner)findViewById(R.id.settings_wireless_mac_filters_mode_spinner);
		macModeSpinner.setSelection(0, false);
		macModeSpinner.setAdapter(new SpinnerArrayAdapter(
				this, MAC_MODE_TYPE));
		macModeSpinner.setOnItemSelectedListener(this);
		
		applyBtn = (Button)findViewById(R.id.settings_wireless_mac_filters_apply_button);
		applyBtn.setOnClickListener(applyBtnListener);
		
		listLinear = (LinearLayout)findViewById(R.id.settings_wireless_mac_filters_list_liner);		
		allowListView = (ListView)findViewById(R.id.settings_wireless_mac_filters_allow_list);
		allowListView.setOnItemClickListener(allowListOnItemClick);
		denyListView = (ListView)findViewById(R.id.settings_wireless_mac_filters_deny_list);
		denyListView.setOnItemClickListener(denyListOnItemClick);
		listTitleText = (TextView)findViewById(R.id.settings_wireless_mac_filters_list_title_text);	
		addBtn = (Button)findViewById(R.id.settings_wireless_mac_filters_add_button);
		addBtn.setOnClickListener(addBtnListener);
		deleteBtn = (Button)findViewById(R.id.settings_wireless_mac_filters_delete_button);
		deleteBtn.setOnClickListener(deleteBtnListener);
		headCheckBox = (CheckBox)findViewById(R.id.settings_wireless_mac_filters_allow_head_checkbox);
		headCheckBox.setOnCheckedChangeListener(listHeadCheckboxChangeListener);
	}

	@Override
	protected void initComplete() {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The entry is removed in onDestroy and after each set reply, so a miss here leads to a
		// fetch whose reply reaches onResponse.
		uapxWlanMacFiltersXmlBean = (UapxWlanMacFiltersXmlBean) MCCache.getModelData("uapx_wlan_mac_filters");
		if (uapxWlanMacFiltersXmlBean != null) {
			refreshViews();
		} else {
			mApiEntity.getUapxWlanMacFiltersXml(this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the entry makes the next opening of this screen fetch again instead of showing
		// old settings.
		MCCache.removeModelMapData("uapx_wlan_mac_filters");
		allowSet.clear();
		denySet.clear();
	}
	
	private void refreshViews() {
		setNoLoginHint(false);
		setNoConnHint(false);
		hideFloatHint();
		// This runs after a fetch reply, so a waiting dialog shown for an earlier set request
		// closes only once the reloaded settings arrive.
		if (mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}
		String enabled = uapxWlanMacFiltersXmlBean.getWlanMacFilters().getEnable();
		String mode = uapxWlanMacFiltersXmlBean.getWlanMacFilters().getMode();

		if (uapxWlanMacFiltersXmlBean.getWlanMacFilters().getAllowList() != null) {
			allowList = uapxWlanMacFiltersXmlBean.getWlanMacFilters().getAllowList().getAllowlist();
		} else {
			allowList = null;
		}
		
		if (uapxWlanMacFiltersXmlBean.getWlanMacFilters().getDenyList() != null) {
			denyList = uapxWlanMacFiltersXmlBean.getWlanMacFilters().getDenyList().getDenylist();
		} else {
			denyList = null;
		}
		
		// Enable "1" selects "Enabled"; any other value, for example "0", selects "Disabled". A
		// changed selection reaches onItemSelected, which shows or hides the mode row and list.
		if (enabled.equals("1")) {
			macEnableSpinner.setSelection(0, true);
		} else {
			macEnableSpinner.setSelection(1, true);
		}
		
		// Mode "1" selects "Whitelist"; any other value selects "Blacklist".
		if (mode.equals("1")) {
			macModeSpinner.setSelection(0, true);
		} else {
			macModeSpinner.setSelection(1, true);
		}
		Log.i("macfilter", "----enabled = " + enabled + " mode = " + mode);
		// The rows are bound unticked again, so no earlier tick may stay in the sets.
		allowSet.clear();
		denySet.clear();
		initListView();
		// Called directly with the current mode position, so the shown list matches it even when
		// the selection did not change and no callback fires.
		displayListViews(macModeSpinner.getSelectedItemPosition() == 0 ? true : false);
	}
	
	private void initListView() {
		// An adapter is set when the list has entries or an adapter was set before, so an
		// emptied list also replaces the earlier adapter.
		if (allowList != null && allowList.size() > 0 || allowListView.getAdapter() != null) {
			// The adapter reads allowList on each call, so setting a new instance makes the
			// ListView bind the newly loaded list.
			MyAllowAdapter allowAdapter = new MyAllowAdapter(this);
			allowListView.setAdapter(allowAdapter);
		}
		
		if (denyList != null && denyList.size() > 0 || denyListView.getAdapter() != null) {
			MyDenyAdapter denyAdapter = new MyDenyAdapter(this);
			denyListView.setAdapter(denyAdapter);
		}
	}
	
	/**
	 * Binds allowList entries to checkbox rows, reading the activity field on each call, so its
	 * count and rows follow whatever refreshViews last stored.
	 */
	private class MyAllowAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAllowAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return allowList == null ? 0 : allowList.size();
		}

		@Override
		public Object getItem(int position) {
			return allowList == null ? null : allowList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			Log.v("MyListViewBase", "getView " + position + " " + convertView);

			// Inflated rows are reused through the holder tag, so findViewById runs once per row
			// view.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.multiple_checkbox_main_row, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.multiple_title);				
				holder.bt = (CheckBox) convertView.findViewById(R.id.multiple_checkbox);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.title.setText(allowList.get(position).getMac());
			// Each bind shows the row unticked; ticks are recorded by position in allowSet, not
			// kept in the row.
			holder.bt.setChecked(false);
			return convertView;
		}

		public class ViewHolder {
			public TextView title;
			public CheckBox bt;
		}
	}
	
	/**
	 * Binds denyList the same way as MyAllowAdapter, with the same row layout and unticked
	 * binding.
	 */
	private class MyDenyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyDenyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return denyList == null ? 0 : denyList.size();
		}

		@Override
		public Object getItem(int position) {
			return denyList == null ? null : denyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			Log.v("MyListViewBase", "getView " + position + " " + convertView);

			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.multiple_checkbox_main_row, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.multiple_title);				
				holder.bt = (CheckBox) convertView.findViewById(R.id.multiple_checkbox);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.title.setText(denyList.get(position).getMac());
			holder.bt.setChecked(false);
			return convertView;
		}

		public class ViewHolder {
			public TextView title;
			public CheckBox bt;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// The parent view id tells the spinners apart. Enable position 0 shows the mode row and
		// list and 1 hides them; mode position 0 shows the allow list and 1 the deny list.
		if (parent.getId() == R.id.settings_wireless_mac_filters_enable_spinner) {
			displayModeViews(position == 0 ? true : false);
		} else if (parent.getId() == R.id.settings_wireless_mac_filters_mode_spinner) {
			displayListViews(position == 0 ? true : false);
		}
		
		// Switching lists changes which checkboxes decide the delete button, so it is rechecked
		// after either spinner.
		checkDeleteDisplay();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	private void displayModeViews(boolean display) {
		if (display) {
			findViewById(R.id.settings_wireless_mac_filters_mode_liner).setVisibility(View.VISIBLE);
			findViewById(R.id.settings_wireless_mac_filters_mode_line).setVisibility(View.VISIBLE);
			listLinear.setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.settings_wireless_mac_filters_mode_liner).setVisibility(View.GONE);
			findViewById(R.id.settings_wireless_mac_filters_mode_line).setVisibility(View.GONE);
			listLinear.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows only the list for the chosen mode with its title, then updates the empty hint.
	 */
	private void displayListViews(boolean isAllow) {
		if (isAllow) {
			listTitleText.setText(R.string.IDS_settings_wireless_mac_filters_allow_text);			
			allowListView.setVisibility(View.VISIBLE);
			denyListView.setVisibility(View.GONE);
		} else {
			listTitleText.setText(R.string.IDS_settings_wireless_mac_filters_deny_text);			
			allowListView.setVisibility(View.GONE);
			denyListView.setVisibility(View.VISIBLE);	
		}
		displayEmpty();
	}
	
	private void displayEmpty() {
		// The mode spinner decides which list is checked; for example position 1 with an empty or
		// null denyList shows the no-entries text and hides the head checkbox.
		if (macModeSpinner.getSelectedItemPosition() == 0) {
			if (allowList == null || allowList.size() <= 0) {
				displayEmptyViews(true);
			} else {
				displayEmptyViews(false);
			}
		} else {
			if (denyList == null || denyList.size() <= 0) {
				displayEmptyViews(true);
			} else {
				displayEmptyViews(false);
			}
		}
	}
	
	private void displayEmptyViews(boolean display) {
		if (display) {
			findViewById(R.id.settings_wireless_mac_filters_list_no_entries_text).setVisibility(View.VISIBLE);
			findViewById(R.id.settings_wireless_mac_filters_list_no_entries_line).setVisibility(View.VISIBLE);
			headCheckBox.setVisibility(View.GONE);
		} else {
			findViewById(R.id.settings_wireless_mac_filters_list_no_entries_text).setVisibility(View.GONE);
			findViewById(R.id.settings_wireless_mac_filters_list_no_entries_line).setVisibility(View.GONE);
			headCheckBox.setVisibility(View.VISIBLE);
		}
	}
	
	private AdapterView.OnItemClickListener allowListOnItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {			
			// A tap anywhere on the row toggles its checkbox.
			CheckBox checkBox = (CheckBox)view.findViewById(R.id.multiple_checkbox);
			checkBox.setChecked(!checkBox.isChecked());
			// checkDeleteDisplay reads the checkboxes rather than allowSet, so calling it before
			// the set update still sees the new state.
			checkDeleteDisplay();
			if (checkBox.isChecked()) {
				// A tick on the fourth row adds "3"; an untick removes it, and the set keeps one
				// copy per position.
				allowSet.add(String.valueOf(position));
			} else {
				allowSet.remove(String.valueOf(position));
			}
		}
	};
	
	private AdapterView.OnItemClickListener denyListOnItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Same toggle as the allow list, recorded in denySet.
			CheckBox checkBox = (CheckBox)view.findViewById(R.id.multiple_checkbox);
			checkBox.setChecked(!checkBox.isChecked());
			checkDeleteDisplay();
			if (checkBox.isChecked()) {
				denySet.add(String.valueOf(position));
			} else {
				denySet.remove(String.valueOf(position));
			}
		}
	};
	
	private CompoundButton.OnCheckedChangeListener listHeadCheckboxChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Acts only on the list of the current mode.
			if (macModeSpinner.getSelectedItemPosition() == 0) {
				checkedAllAllow(isChecked);
			} else {
				checkedAllDeny(isChecked);
			}
		}
	};
	
	private void checkedAllAllow(boolean isChecked) {
		// Only rows currently attached to the ListView are walked, and the adapter position of
		// child i is what gets added to or removed from allowSet.
		int count = allowListView.getChildCount();
		for(int i = 0; i < count; i++) {
			View view = allowListView.getChildAt(i);
			CheckBox cb = (CheckBox)view.findViewById(R.id.multiple_checkbox);
			cb.setChecked(isChecked);
			if (isChecked) {
				// Child i maps to adapter position first visible plus i; with first visible 5,
				// child 2 adds "7".
				allowSet.add(String.valueOf(allowListView.getFirstVisiblePosition() + i));
			} else {
				allowSet.remove(String.valueOf(allowListView.getFirstVisiblePosition() + i));
			}
		}
		checkDeleteDisplay();
	}
	
	private void checkedAllDeny(boolean isChecked) {
		int count = denyListView.getChildCount();
		for(int i = 0; i < count; i++) {
			View view = denyListView.getChildAt(i);
			CheckBox cb = (CheckBox)view.findViewById(R.id.multiple_checkbox);
			cb.setChecked(isChecked);
			if (isChecked) {
				denySet.add(String.valueOf(denyListView.getFirstVisiblePosition() + i));
			} else {
				denySet.remove(String.valueOf(denyListView.getFirstVisiblePosition() + i));
			}
		}
		checkDeleteDisplay();
	}
	
	/**
	 * The delete button is visible when at least one attached row checkbox of the current mode's
	 * list is ticked; allowSet and denySet are not read here.
	 */
	private void checkDeleteDisplay() {		
		if (macModeSpinner.getSelectedItemPosition() == 0) {
			int count = allowListView.getChildCount();
			boolean isChecked = false;
			
			for(int i = 0; i < count; i++) {
				View view = allowListView.getChildAt(i);
				CheckBox cb = (CheckBox)view.findViewById(R.id.multiple_checkbox);
				if (cb.isChecked()) {
					isChecked = true;
					break;
				}
			}

			if (isChecked) {
				deleteBtn.setVisibility(View.VISIBLE);
			} else {
				deleteBtn.setVisibility(View.GONE);
			}
		} else {
			int count = denyListView.getChildCount();
			boolean isChecked = false;
			
			for(int i = 0; i < count; i++) {
				View view = denyListView.getChildAt(i);
				CheckBox cb = (CheckBox)view.findViewById(R.id.multiple_checkbox);
				if (cb.isChecked()) {
					isChecked = true;
					break;
				}
			}
			if (isChecked) {
				deleteBtn.setVisibility(View.VISIBLE);
			} else {
				deleteBtn.setVisibility(View.GONE);
			}
		}
	}
	
	
	private View.OnClickListener applyBtnListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only enable and mode are set; an apply sends no list entries.
			UapxWlanMacFiltersXmlBean bean = new UapxWlanMacFiltersXmlBean();
			WlanMacFiltersBean wlanMacFilters = new WlanMacFiltersBean();			
			// Position 1 sends enable "0" with no mode and skips the whitelist check.
			if(macEnableSpinner.getSelectedItemPosition() == 1) {
				wlanMacFilters.setEnable("0");

			} else if (macModeSpinner.getSelectedItemPosition() == 0) {
				// Warn before a whitelist that would lock this device out
				if (!checkLocalMacAddressIsInWhitelist(CommonUtil.getMacAddress(WirelessMACFiltersActivity.this), allowList)) {
					if (chooseWhitelistDialog == null) {
						chooseWhitelistDialog = createWhitelistDialog();
					}
					// Nothing is sent here; the dialog's OK button sends its own request.
					chooseWhitelistDialog.show();
					return;
				}
				wlanMacFilters.setEnable("1");
				wlanMacFilters.setMode("1");
			} else {
				wlanMacFilters.setEnable("1");
				wlanMacFilters.setMode("2");
			}
			bean.setWlanMacFilters(wlanMacFilters);
			// The waiting dialog stays up until refreshViews or a failed response closes it.
			if (mWaitingDialog != null) {
				mWaitingDialog.show();
			}
			mApiEntity.setWirelessMacFiltersSettings(bean, WirelessMACFiltersActivity.this);
		}
	};
	
	private View.OnClickListener addBtnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The dialog and its six fields are built once; clearAddMacEdit needs those fields, so
			// it runs after creation.
			if (addMacDialog == null) {
				addMacDialog = createAddMacDialog();
			}
			// Earlier input is wiped on each opening; emptying the fields moves no focus, because
			// the watchers react only to two or more characters.
			clearAddMacEdit();
			addMacDialog.show();
		}
	};
	
	private View.OnClickListener deleteBtnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The button follows the checkboxes while the request uses the set, so an empty set is
			// stopped here with a toast.
			if(macModeSpinner.getSelectedItemPosition() == 0) {
				if (allowSet.size() == 0) {
					Toast.makeText(WirelessMACFiltersActivity.this, 
							R.string.IDS_settings_wireless_mac_filters_dialog_delete_mac_toast1,
							Toast.LENGTH_LONG).show();
					return;
				} 
			} else {
				if (denySet.size() == 0) {
					Toast.makeText(WirelessMACFiltersActivity.this, 
							R.string.IDS_settings_wireless_mac_filters_dialog_delete_mac_toast1,
							Toast.LENGTH_LONG).show();
					return;				
				}
			}
			if (deleteMacDialog == null) {
				deleteMacDialog = createDeleteMacDialog();
			}
			deleteMacDialog.show();
		}
	};
	
	private AlertDialog deleteMacDialog;
	
	/**
	 * Shown when a whitelist apply fails the local MAC check; both buttons share one listener that
	 * tells them apart by which.
	 */
	private AlertDialog createWhitelistDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.IDS_settings_wireless_mac_filters_dialog_choose_whitelist_title);
		builder.setMessage(R.string.IDS_settings_wireless_mac_filters_dialog_choose_whitelist_mesasge);
		
		builder.setPositiveButton(android.R.string.ok, whitelistDialogOnClickListener);
		builder.setNegativeButton(android.R.string.cancel, whitelistDialogOnClickListener);
		return builder.create();
	}
	
	private AlertDialog addMacDialog;
	
	private EditText addMac1Edit;
	
	private EditText addMac2Edit;
	
	private EditText addMac3Edit;
	
	private EditText addMac4Edit;
	
	private EditText addMac5Edit;
	
	private EditText addMac6Edit;
	
	/**
	 * Fields 1 to 5 get watchers that move focus to the next field; field 6 has none.
	 */
	private AlertDialog createAddMacDialog() {
		View layout = LayoutInflater.from(this).inflate(R.layout.wireless_add_mac_dialog, null);
		addMac1Edit = (EditText)layout.findViewById(R.id.add_mac1_edit);
		addMac2Edit = (EditText)layout.findViewById(R.id.add_mac2_edit);
		addMac3Edit = (EditText)layout.findViewById(R.id.add_mac3_edit);
		addMac4Edit = (EditText)layout.findViewById(R.id.add_mac4_edit);
		addMac5Edit = (EditText)layout.findViewById(R.id.add_mac5_edit);
		addMac6Edit = (EditText)layout.findViewById(R.id.add_mac6_edit);
		
		addMac1Edit.addTextChangedListener(addMac1TextWatcher);
		addMac2Edit.addTextChangedListener(addMac2TextWatcher);
		addMac3Edit.addTextChangedListener(addMac3TextWatcher);
		addMac4Edit.addTextChangedListener(addMac4TextWatcher);
		addMac5Edit.addTextChangedListener(addMac5TextWatcher);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.IDS_settings_wireless_mac_filters_dialog_add_mac_title);
		builder.setView(layout);
		builder.setPositiveButton(R.string.IDS_settings_wireless_mac_filters_add_button, 
				addMacDialogOnClickListener);
		builder.setNegativeButton(android.R.string.cancel,
				addMacDialogOnClickListener);
		return builder.create();
	}
	
	/**
	 * Focus returns to the first field before clearing, so typing restarts there.
	 */
	private void clearAddMacEdit() {
		addMac1Edit.requestFocus();
		addMac1Edit.setFocusable(true);
		addMac1Edit.setText("");
		addMac2Edit.setText("");
		addMac3Edit.setText("");
		addMac4Edit.setText("");
		addMac5Edit.setText("");
		addMac6Edit.setText("");
	}
	
	/**
	 * Both buttons share one listener; OK sends the positions held in the set for the current
	 * mode.
	 */
	private AlertDialog createDeleteMacDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.IDS_settings_wireless_mac_filters_dialog_delete_mac_title);
		builder.setMessage(R.string.IDS_settings_wireless_mac_filters_dialog_delete_mac_message);
		builder.setPositiveButton(android.R.string.ok, deleteMacDialogOnClickListener);
		builder.setNegativeButton(android.R.string.cancel, deleteMacDialogOnClickListener);
		return builder.create();
	}
	
	private DialogInterface.OnClickListener whitelistDialogOnClickListener =  new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// OK sends enable "0" with mode "1"; cancel only dismisses.
			if (which == DialogInterface.BUTTON_POSITIVE) {
				UapxWlanMacFiltersXmlBean bean = new UapxWlanMacFiltersXmlBean();
				WlanMacFiltersBean wlanMacFilters = new WlanMacFiltersBean();
				wlanMacFilters.setEnable("0");
				wlanMacFilters.setMode("1");
				bean.setWlanMacFilters(wlanMacFilters);
				if (mWaitingDialog != null) {
					mWaitingDialog.show();
				}
				mApiEntity.setWirelessMacFiltersSettings(bean, WirelessMACFiltersActivity.this);
			} else {
				dialog.dismiss();
			}
			
		}
	};
	
	private DialogInterface.OnClickListener addMacDialogOnClickListener =  new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The six fields are joined with colons: "aa","BB","01","23","45","67" gives
			// "aa:BB:01:23:45:67", which passes; an empty field, giving "aa::01:23:45:67", fails
			// and shows the invalid toast.
			if (which == DialogInterface.BUTTON_POSITIVE) {
				StringBuffer sb = new StringBuffer();
				sb.append(addMac1Edit.getText());
				sb.append(":").append(addMac2Edit.getText());
				sb.append(":").append(addMac3Edit.getText());
				sb.append(":").append(addMac4Edit.getText());
				sb.append(":").append(addMac5Edit.getText());
				sb.append(":").append(addMac6Edit.getText());
				
				if(checkMacAddress(sb.toString())) {
					UapxWlanMacFiltersXmlBean bean = new UapxWlanMacFiltersXmlBean();
					WlanMacFiltersBean wlanMacFilters = new WlanMacFiltersBean();
					if (macModeSpinner.getSelectedItemPosition() == 0) {
						// Duplicates are matched ignoring case, so "AA:BB:01:23:45:67" matches a
						// stored "aa:bb:01:23:45:67".
						if (checkLocalMacAddressIsInWhitelist(sb.toString(), allowList)) {
							Toast.makeText(WirelessMACFiltersActivity.this, 
									R.string.IDS_settings_wireless_mac_filters_toast_mac_isexist, Toast.LENGTH_LONG).show();
							return;
						}
						// With 8 or more entries the add is refused; a null list counts as having
						// room.
						if (allowList != null && allowList.size() >=8) {
							Toast.makeText(WirelessMACFiltersActivity.this, 
									R.string.IDS_settings_wireless_mac_filters_toast_mac_maximum, Toast.LENGTH_LONG).show();
							return;
						}						
						// The request holds only the new entry, with index "1", plus enable "1"
						// and mode "1".
						WlanMacFiltersAllowListBean wlanMacFiltersAllowList = new WlanMacFiltersAllowListBean();
						List<WlanMacFiltersAllowItemBean> list = new ArrayList<WlanMacFiltersAllowItemBean>();
						WlanMacFiltersAllowItemBean item = new WlanMacFiltersAllowItemBean();
						item.setIndex("1");
						item.setMac(sb.toString());
						list.add(item);
						wlanMacFiltersAllowList.setAllowlist(list);
						wlanMacFilters.setAllowList(wlanMacFiltersAllowList);
						wlanMacFilters.setEnable("1");
						wlanMacFilters.setMode("1");						
					} else {
						// Same checks and request shape as the whitelist branch, but on denyList
						// and with mode "2".
						if (checkLocalMacAddressIsInDenylist(sb.toString(), denyList)) {
							Toast.makeText(WirelessMACFiltersActivity.this, 
									R.string.IDS_settings_wireless_mac_filters_toast_mac_isexist, Toast.LENGTH_LONG).show();
							return;
						}
						if (denyList != null && denyList.size() >=8) {
							Toast.makeText(WirelessMACFiltersActivity.this, 
									R.string.IDS_settings_wireless_mac_filters_toast_mac_maximum, Toast.LENGTH_LONG).show();
							return;
						}
						WlanMacFiltersDenyListBean wlanMacFiltersDenyList = new WlanMacFiltersDenyListBean();
						List<WlanMacFiltersDenyItemBean> list = new ArrayList<WlanMacFiltersDenyItemBean>();
						WlanMacFiltersDenyItemBean item = new WlanMacFiltersDenyItemBean();
						item.setIndex("1");
						item.setMac(sb.toString());
						list.add(item);
						wlanMacFiltersDenyList.setDenylist(list);
						wlanMacFilters.setDenyList(wlanMacFiltersDenyList);
						wlanMacFilters.setEnable("1");
						wlanMacFilters.setMode("2");						
					} 
					bean.setWlanMacFilters(wlanMacFilters);
					if (mWaitingDialog != null) {
						mWaitingDialog.show();
					}
					mApiEntity.setWirelessMacFiltersSettings(bean, WirelessMACFiltersActivity.this);
				} else {
					Toast.makeText(WirelessMACFiltersActivity.this, 
							R.string.IDS_settings_wireless_mac_filters_toast_mac_invalid, Toast.LENGTH_LONG).show();
				}
			} else {
				dialog.dismiss();
			}
			
		}
	};
	
	private DialogInterface.OnClickListener deleteMacDialogOnClickListener =  new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				UapxWlanMacFiltersXmlBean bean = new UapxWlanMacFiltersXmlBean();
				WlanMacFiltersBean wlanMacFilters = new WlanMacFiltersBean();
				if(macModeSpinner.getSelectedItemPosition() == 0) {
					// Each position is followed by a comma; ticks on rows 0 and 2 give "0,2," or
					// "2,0,", since HashSet order is not defined.
					Iterator<String> it = allowSet.iterator();
					StringBuffer deleteIndex = new StringBuffer();	
					while(it.hasNext()) {
						deleteIndex.append(it.next()+",");
					}
					wlanMacFilters.setAllowDeleteIndex(deleteIndex.toString());
					wlanMacFilters.setEnable("1");
					wlanMacFilters.setMode("1");
				} else {
					Iterator<String> it = denySet.iterator();
					StringBuffer deleteIndex = new StringBuffer();
					while(it.hasNext()) {
						deleteIndex.append(it.next()+",");
					}
					wlanMacFilters.setDenyDeleteIndex(deleteIndex.toString());
					wlanMacFilters.setEnable("1");
					wlanMacFilters.setMode("2");
				}
				bean.setWlanMacFilters(wlanMacFilters);
				if (mWaitingDialog != null) {
					mWaitingDialog.show();
				}
				mApiEntity.setWirelessMacFiltersSettings(bean, WirelessMACFiltersActivity.this);
			} else {
				dialog.dismiss();
			}
			
		}
	}; 

	/**
	 * Replies to fetches and set requests both arrive here; a failed liveness check first closes
	 * the waiting dialog and clears the whole cache.
	 */
	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		if (!checkServiceResponseIsAlive(baseEntityModel)) {
			if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}
			MCCache.clearData();
			int resultCode = baseEntityModel.getResultCode();
			// Codes 7 and 5 run an auto login whose success fetches the settings again; code 6
			// starts the activity for the LoginActivity action string and finishes this one; other
			// codes do nothing more.
			if (resultCode == 7 || resultCode == 5) {
				executeAutoLogin(true, new AutoLoginCallBack() {

					@Override
					public void onLoginSuccessCallBack() {
						mApiEntity.getUapxWlanMacFiltersXml(WirelessMACFiltersActivity.this);
					}
					
				});
			} else if (resultCode == 6) {
				Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent);
				this.finish();
			}
		} else {
			// A fetch reply: a filter bean is cached and shown, while any other model closes the
			// waiting dialog and shows a load failure toast.
			if (baseEntityModel.getModelAction() == 1007) {
				if(baseEntityModel instanceof UapxWlanMacFiltersXmlBean) {
					uapxWlanMacFiltersXmlBean = (UapxWlanMacFiltersXmlBean)baseEntityModel;
					MCCache.removeModelMapData("uapx_wlan_mac_filters");
					MCCache.setModelData("uapx_wlan_mac_filters", uapxWlanMacFiltersXmlBean);
					refreshViews();
				} else {
					if (mWaitingDialog.isShowing()) {
						mWaitingDialog.dismiss();
					}
					Toast.makeText(this, R.string.IDS_common_load_failure, Toast.LENGTH_LONG).show();					
				}
				
			} else if (baseEntityModel.getModelAction() == 1008) {
				// After a set request the cache entry is removed, and the waiting dialog stays
				// open until the delayed fetch reaches refreshViews.
				MCCache.removeModelMapData("uapx_wlan_mac_filters");
				// Reload the filter settings after the device has had time to apply them
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						mApiEntity.getUapxWlanMacFiltersXml(WirelessMACFiltersActivity.this);							
					}
					
				}, 15000L);				
			}
		}
		
	}
	
	// Six colon-separated hex byte pairs
	private boolean checkMacAddress(String mac) {
		// ^ and $ make find match the whole string, and each {2}+ is an exact possessive count, so
		// every field must be two hex digits; "AA:BB:CC:DD:EE" with five fields fails, and so does
		// "AAA:BB:CC:DD:EE:FF".
		String patternMac = "^[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}$";
		Pattern pa = Pattern.compile(patternMac);
        return pa.matcher(mac).find();
	}
	
	/**
	 * Returns false for a null or empty list or address; otherwise returns true on the first entry
	 * whose MAC equals the address ignoring case. Apply uses it for the local device check and add
	 * uses it for duplicates.
	 */
	private boolean checkLocalMacAddressIsInWhitelist(String macAddress, List<WlanMacFiltersAllowItemBean> list) {
		boolean result = false;
		Log.i("macfilter", "macAddress = " + macAddress);
		if (list != null && list.size() > 0 && macAddress != null && macAddress.length() > 0) {
			Iterator<WlanMacFiltersAllowItemBean> it = list.iterator();
			while (it.hasNext()) {
				WlanMacFiltersAllowItemBean bean = it.next();
				if (bean.getMac().equalsIgnoreCase(macAddress)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Same rule over deny entries, used only for the duplicate check on add.
	 */
	private boolean checkLocalMacAddressIsInDenylist(String macAddress, List<WlanMacFiltersDenyItemBean> list) {
		boolean result = false;
		Log.i("macfilter", "macAddress = " + macAddress);
		if (list != null && list.size() > 0 && macAddress != null && macAddress.length() > 0) {
			Iterator<WlanMacFiltersDenyItemBean> it = list.iterator();
			while (it.hasNext()) {
				WlanMacFiltersDenyItemBean bean = it.next();
				if (bean.getMac().equalsIgnoreCase(macAddress)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Moves focus to the second field once the first holds two characters; pasting longer text
	 * also triggers the move.
	 */
	private TextWatcher addMac1TextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() >= 2) {
				addMac2Edit.requestFocus();
				addMac2Edit.setFocusable(true);				
			}			
		}
	};
	
	/**
	 * Moves focus to the third field once the second holds two characters.
	 */
	private TextWatcher addMac2TextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() >= 2) {
				addMac3Edit.requestFocus();
				addMac3Edit.setFocusable(true);				
			}			
		}
	};
	
	/**
	 * Moves focus to the fourth field once the third holds two characters.
	 */
	private TextWatcher addMac3TextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() >= 2) {
				addMac4Edit.requestFocus();
				addMac4Edit.setFocusable(true);				
			}			
		}
	};
	
	/**
	 * Moves focus to the fifth field once the fourth holds two characters.
	 */
	private TextWatcher addMac4TextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() >= 2) {
				addMac5Edit.requestFocus();
				addMac5Edit.setFocusable(true);				
			}			
		}
	};
	
	/**
	 * Moves focus to the sixth field once the fifth holds two characters.
	 */
	private TextWatcher addMac5TextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() >= 2) {
				addMac6Edit.requestFocus();
				addMac6Edit.setFocusable(true);				
			}			
		}
	};

}
