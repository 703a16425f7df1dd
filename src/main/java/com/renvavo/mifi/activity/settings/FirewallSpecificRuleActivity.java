/*
 * Lets the user view and edit one custom firewall rule, picked by the intent's "index" extra, from
 * a rules list that is either cached or fetched from the device. onResume reads the cached list
 * under "custom_firewall_rule_settings". If none is cached it calls getCustomFwXml, and onResponse
 * (action 2004) caches the result and fills the fields through refreshViews. onSaveClick validates
 * the input with isValidRule, encodes it in the stored text format and sends a one-item list
 * through updateFwCustomRuleList, whose response (action 2005) drops the cache entry and closes
 * the screen. A failed service response clears the cache and either auto-logs in and refetches or
 * opens the login screen.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.CustomFwBean;
import com.renvavo.mifi.newmodel.CustomFwXmlBean;
import com.renvavo.mifi.newmodel.FirewallCustomRulesListBean;
import com.renvavo.mifi.newmodel.FirewallCustomRulesListItemBean;
import com.renvavo.mifi.views.CustomTitle;
import com.renvavo.mifi.views.SlipButtonView;

import java.util.ArrayList;
import java.util.List;

import speedup.id.R;

public class FirewallSpecificRuleActivity extends BaseActivity implements
		IEntitiy.IEntityResponseCallback {
	/**
	 * Rules list on screen; set from the cache in onResume or from a fetch in onResponse, and null
	 * until one of those succeeds.
	 */
	private CustomFwXmlBean mCustomFwXmlBean;
	private SlipButtonView mEnableswitch = null;
	private EditText mSourceIPEditText = null;
	private EditText mSourceIpMaskEditText = null;

	private EditText mSourcePortOneEditText = null;
	private EditText mSourcePortTwoEditText = null;

	private EditText mDestinationIPEditText = null;
	private EditText mDestinationIpMaskEditText = null;

	private EditText mDestinationPortOneEditText = null;
	private EditText mDestinationPortTwoEditText = null;
	private Spinner mProtoSpinner = null;

	private CustomTitle mCustomTitle = null;

	/**
	 * Name of the rule being edited; filled by refreshViews and sent on save to say which rule to
	 * update, so it stays null until data has loaded.
	 */
	private String mRuleName = null;
	/**
	 * Position of the rule in the list; refreshViews passes it to List.get, so it must be below
	 * the list size.
	 */
	private int mIndex = 0;
	private final static String TAG = FirewallSpecificRuleActivity.class
			.getSimpleName();

	@Override
	protected void initComplete() {
	}

	/***
	 * get the fireware data
	 */
	private void getFwXmlStatus() {
		// The check keeps an already open dialog from being shown again, for example when a
		// refetch follows auto-login.
		if (!mWaitingDialog.isShowing()) {
			mWaitingText.setText(R.string.IDS_common_loading_label);
			mWaitingDialog.show();
		}

		// Answers arrive later in onResponse, where action 2004 is handled as this load.
		mApiEntity.getCustomFwXml(this);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.specific_firewall_rule_layout);
		mCustomTitle = (CustomTitle) findViewById(R.id.specific_firewall_rule_title);

		// Defaults to 0, the first rule, when the caller passes no "index" extra.
		mIndex = getIntent().getIntExtra("index", 0);
		mEnableswitch = (SlipButtonView) findViewById(R.id.rule_enable_switch);
		mSourceIPEditText = (EditText) findViewById(R.id.rule_source_ip_address_edittext);
		mSourceIpMaskEditText = (EditText) findViewById(R.id.rule_source_ip_address_mask_edittext);
		mSourcePortOneEditText = (EditText) findViewById(R.id.rule_source_port_one_edittext);
		mSourcePortTwoEditText = (EditText) findViewById(R.id.rule_source_port_two_edittext);

		mDestinationIPEditText = (EditText) findViewById(R.id.rule_destination_ip_address_edittext);
		mDestinationIpMaskEditText = (EditText) findViewById(R.id.rule_destination_ip_address_mask_edittext);
		mDestinationPortOneEditText = (EditText) findViewById(R.id.rule_destination_port_one_edittext);
		mDestinationPortTwoEditText = (EditText) findViewById(R.id.rule_destination_port_two_edittext);
		mProtoSpinner = (Spinner) findViewById(R.id.firewall_rule_proto);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A cached list skips the network round trip; onResponse removes or clears this entry
		// after saves and failed responses, forcing a fresh fetch.
		mCustomFwXmlBean = (CustomFwXmlBean) MCCache
				.getModelData("custom_firewall_rule_settings");
		if (mCustomFwXmlBean == null) {
			getFwXmlStatus();
		} else {
			refreshViews();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// Dismissed here so the dialog does not outlive the activity's window.
		if (mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}
	}

	/**
	 * Fields use the device's text formats: address "ip/mask" or just "ip", ports "low:high", and
	 * "NA" for an unset value. Nothing is filled until the bean holds a CustomFwBean.
	 */
	private void refreshViews() {
		if (mCustomFwXmlBean != null) {
			if (mCustomFwXmlBean.getCustomFwBean() != null) {
				setNoLoginHint(false);
				setNoConnHint(false);
				hideFloatHint();
				List<FirewallCustomRulesListItemBean> customFireRulesList = mCustomFwXmlBean
						.getCustomFwBean().getCustomRulesList()
						.getCustomRulesList();
				FirewallCustomRulesListItemBean listBean = customFireRulesList
						.get(mIndex);
				listBean.getIndex();
				mRuleName = listBean.getRulename();
				// 1._initial the data

				// 1.1._initial the title
				mCustomTitle.setTitleLabel(listBean.getRulename());
				// 1.2. the enable switch
				boolean enabled = listBean.getEnabled().equals("1");
				// 1.3. the source ip and mask
				String sourceIp = listBean.getSrc_ip();
				Log.d(TAG, "refreshViews,sourceIp=" + sourceIp);
				String[] temp = splitIpString(sourceIp);
				if (temp != null && temp.length == 2) {
					mSourceIPEditText.setText(temp[0]);
					mSourceIpMaskEditText.setText(temp[1]);
				} else if (temp != null && temp.length == 1) {
					mSourceIPEditText.setText(temp[0]);
				}

				// 1.4. the source port range
				String sourcePortRange = listBean.getSrc_port();
				// Example: "1000:2000" fills both port fields; a value without a colon splits into
				// one element and is not shown.
				temp = splitPortString(sourcePortRange);
				if (temp != null && temp.length == 2) {
					mSourcePortOneEditText.setText(temp[0]);
					mSourcePortTwoEditText.setText(temp[1]);
				}
				// 1.5. the destination ip and mask
				String DstIp = listBean.getDst_ip();
				temp = splitIpString(DstIp);
				if (temp != null && temp.length == 2) {
					mDestinationIPEditText.setText(temp[0]);
					mDestinationIpMaskEditText.setText(temp[1]);
				} else if (temp != null && temp.length == 1) {
					mDestinationIPEditText.setText(temp[0]);
				}

				// 1.6. the destination port range
				String dstPortRange = listBean.getDst_port();
				temp = splitPortString(dstPortRange);
				if (temp != null && temp.length == 2) {
					mDestinationPortOneEditText.setText(temp[0]);
					mDestinationPortTwoEditText.setText(temp[1]);
				}
				// 1.7. the proto
				String proto = listBean.getProto();
				// Save sends the spinner's selected item text, so positions 0 and 1 must hold
				// "TCP" and "UDP"; any other protocol selects position 2.
				if (proto.equals("TCP")) {
					mProtoSpinner.setSelection(0);
				} else if (proto.equals("UDP")) {
					mProtoSpinner.setSelection(1);
				} else {
					mProtoSpinner.setSelection(2);
				}
				// set the data to component
				mEnableswitch.setCheck(enabled);
			}
		}
	}

	/**
	 * while the click the save button
	 * 
	 * @param view
	 */
	public void onSaveClick(View view) {
		// 1. get user input data
		String sourceIp = mSourceIPEditText.getText().toString();
		String sourceIpMask = mSourceIpMaskEditText.getText().toString();
		String sourcePort1 = mSourcePortOneEditText.getText().toString();
		String sourcePort2 = mSourcePortTwoEditText.getText().toString();
		String DstIp = mDestinationIPEditText.getText().toString();
		String DstIpMask = mDestinationIpMaskEditText.getText().toString();
		String DstPort1 = mDestinationPortOneEditText.getText().toString();
		String DstPort2 = mDestinationPortTwoEditText.getText().toString();
		Log.d(TAG, "sourceIp length=" + sourceIp.length());
		Log.d(TAG, "sourceIpMask length=" + sourceIpMask.length());
		Log.d(TAG, "sourcePort1 length=" + sourcePort1.length());
		Log.d(TAG, "sourcePort2 length=" + sourcePort2.length());
		Log.d(TAG, "DstIp length=" + DstIp.length());
		// 2. valid the user input ?
		int flag = isValidRule(sourceIp, sourceIpMask, sourcePort1, sourcePort2,
				DstIp, DstIpMask, DstPort1, DstPort2);
		Log.d(TAG, "flag=" + flag);
		// Codes from isValidRule: 1 source address, 2 destination address, 3 bad or incomplete
		// port, 4 start port above end port, 5 nothing entered; nothing is sent on any of them.
		if (flag != 0) {
			if (flag == 1) {
				Toast.makeText(this,
						R.string.IDS_settings_fireware_rule_incorrect_src_ip,
						Toast.LENGTH_SHORT).show();
			} else if (flag == 2) {
				Toast.makeText(this,
						R.string.IDS_settings_fireware_rule_incorrect_dst_ip,
						Toast.LENGTH_SHORT).show();
			} else if (flag == 3) {
				Toast.makeText(this,
						R.string.IDS_settings_fireware_rule_port_num_invalide,
						Toast.LENGTH_SHORT).show();
			} else if (flag == 4) {
				Toast.makeText(this,
						R.string.IDS_settings_fireware_rule_start_port_larger,
						Toast.LENGTH_SHORT).show();
			} else if (flag == 5) {
				Toast.makeText(this,
						R.string.IDS_settings_fireware_rule_atleast_one,
						Toast.LENGTH_SHORT).show();
			}
			return;
		}
		// get the values
		// the enable
		String enabled = "0";
		if (mEnableswitch.getCheakState()) {
			enabled = "1";
		}
		// the proto
		String Proto = (String) mProtoSpinner.getSelectedItem();
		// source ip
		if (sourceIpMask.length() == 0 && sourceIp.length() != 0) {
			sourceIp = sourceIp;
		} else if (sourceIp.length() == 0 && sourceIpMask.length() == 0) {
			sourceIp = "NA";
		} else {
			sourceIp = sourceIp + "/" + sourceIpMask;
		}
		// destination ip
		if (DstIpMask.length() == 0 && DstIp.length() != 0) {
			DstIp = DstIp;
		} else if (DstIp.length() == 0 && DstIpMask.length() == 0) {
			DstIp = "NA";
		} else {
			DstIp = DstIp + "/" + DstIpMask;
		}
		// source port
		sourcePort1 = sourcePort1 + ":" + sourcePort2;
		if (sourcePort1.trim().equals(":")) {
			sourcePort1 = "NA";
		}
		// destination port
		DstPort1 = DstPort1 + ":" + DstPort2;
		if (DstPort1.trim().equals(":")) {
			DstPort1 = "NA";
		}

		updateSpecificFirewallRule(mRuleName, Proto, enabled, sourceIp,
				sourcePort1, DstIp, DstPort1);
	}

	/**
	 * An empty mask passes, meaning no mask; otherwise only integers 1 to 32 pass, so "24" is
	 * valid and "0" or "abc" are not.
	 */
	boolean is_valid_netmask_num(String nm) {
		if (nm.length() > 0) {
			try {
				int temp = Integer.parseInt(nm);
				if (temp > 32 || temp < 1) {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks run in a fixed order and the first failure decides the code: empty rule (5), source
	 * address and mask (1), destination (2), then each port range (3 or 4). Masks do not count
	 * toward the empty-rule check, so a mask alone returns 5.
	 */
	private int isValidRule(String ip1, String nm1, String ports1L,
			String ports1H, String ip2, String nm2, String ports2L,
			String ports2H) {
		int p1l, p1h, p2l, p2h;

		if (ip1.length() == 0 && ports1L.length() == 0
				&& ports1H.length() == 0 && ip2.length() == 0
				&& ports2L.length() == 0 && ports2H.length() == 0) {
			return 5;
		}
		/* Is src ip valid ? */
		if (ip1.length() != 0) {
			if (!isIPFULL(ip1)) {
				return 1;
			}
			if (!is_valid_netmask_num(nm1)) {
				return 1;
			}
		} else if (nm1.length() != 0) {
			return 1;
		}

		/* Is dst ip valid ? */
		if (ip2.length() != 0) {
			if (!isIPFULL(ip2)) {
				return 2;
			}
			if (!is_valid_netmask_num(nm2)) {
				return 2;
			}
		} else if (nm2.length() != 0) {
			return 2;
		}

		/* Are src port range valid ? */
		if (ports1L.length() != 0 || ports1H.length() != 0) {
			// A range needs both ends; only one filled in is code 3, the same as a bad number.
			if ((ports1L.length() == 0 || ports1H.length() == 0)) {
				return 3;
			}
			try {
				p1l = Integer.parseInt(ports1L);
				p1h = Integer.parseInt(ports1H);
			} catch (Exception e) {
				return 3;
			}
			if (p1l > 65535 || p1l < 1) {
				return 3;
			}
			if (p1h > 65535 || p1h < 1) {
				return 3;
			}
			// Equal ends pass, so "80" and "80" is a one-port range.
			if (p1l > p1h) {
				return 4;
			}
		}
		/* Are dst port range valid ? */
		if (ports2L.length() != 0 || ports2H.length() != 0) {
			if (ports2L.length() == 0 || ports2H.length() == 0) {
				return 3;
			}
			try {
				p2l = Integer.parseInt(ports2L);
				p2h = Integer.parseInt(ports2H);
			} catch (Exception e) {
				return 3;
			}
			if (p2l > 65535 || p2l < 1) {
				return 3;
			}
			if (p2h > 65535 || p2h < 1) {
				return 3;
			}
			if (p2l > p2h) {
				return 4;
			}
		}

		return 0;
	}

	private boolean isIPFULL(String ip) {
		int i;
		int temp;
		String[] ipNumbers = ip.split("\\.");
		if (ipNumbers.length != 4) {
			return false;
		}
		for (i = 0; i < 4; i++) {
			try {
				temp = Integer.parseInt(ipNumbers[i]);

				if (temp > 255 || temp < 0) {
					return false;
				}

				if ((i == 0) && (temp == 0)) {
					return false;
				} else if ((i == 3) && (temp == 0)) {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Builds a request that holds only this rule, with index "0" and the rule name to identify it,
	 * then shows the saving dialog; the result comes back to onResponse as action 2005.
	 */
	private void updateSpecificFirewallRule(String ruleName, String Proto,
			String enabled, String sourceip, String sourcePort,
			String destIp, String destPort) {
		CustomFwXmlBean bean = new CustomFwXmlBean();
		CustomFwBean customFwBean = new CustomFwBean();
		FirewallCustomRulesListBean customRulesList = new FirewallCustomRulesListBean();
		List<FirewallCustomRulesListItemBean> list = new ArrayList<FirewallCustomRulesListItemBean>();
		FirewallCustomRulesListItemBean item = new FirewallCustomRulesListItemBean();
		item.setIndex("0");
		item.setRulename(ruleName);
		item.setEnabled(enabled);
		item.setSrc_ip(sourceip);
		item.setSrc_port(sourcePort);
		item.setDst_ip(destIp);
		item.setDst_port(destPort);
		item.setProto(Proto);
		list.add(item);
		customRulesList.setRouterUserList(list);
		customFwBean.setCustomRulesList(customRulesList);
		bean.setCustomFwBean(customFwBean);
		mApiEntity.updateFwCustomRuleList(bean, this);
		if (mWaitingDialog != null) {
			if (!mWaitingDialog.isShowing()) {
				mWaitingText.setText(R.string.IDS_common_saving);
				mWaitingDialog.show();
			}
		}
	}

	/**
	 * Returns null for null or "NA", otherwise the parts between colons.
	 */
	private String[] splitPortString(String PortRange) {
		String[] temp = null;
		if (PortRange != null && !PortRange.equals("NA")) {
			temp = PortRange.split(":");
		}
		return temp;
	}

	/**
	 * Returns null for null or "NA"; without a '/' it wraps the whole string in a one-element
	 * array so callers can test length 1.
	 */
	private String[] splitIpString(String ip) {
		String[] temp = null;
		if (ip != null && !ip.equals("NA")) {
			if (ip.indexOf('/') == -1) {
				temp = new String[1];
				temp[0] = ip;
			} else {
				temp = ip.split("/");
			}
		}
		return temp;
	}

	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		mWaitingDialog.dismiss();
		// On a dead response, result codes 5 and 7 trigger auto-login and then a refetch; code 6
		// opens the login screen and closes this one; any other code just stops here.
		if (!checkServiceResponseIsAlive(baseEntityModel)) {
			if (mWaitingDialog != null) {
				if (mWaitingDialog.isShowing()) {
					mWaitingDialog.dismiss();
				}
			}

			MCCache.clearData();

			int resultCode = baseEntityModel.getResultCode();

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
				finish();
			}

			return;
		}

		if (baseEntityModel.getModelAction() == 2004) {
			if (baseEntityModel instanceof CustomFwXmlBean) {
				mCustomFwXmlBean = (CustomFwXmlBean) baseEntityModel;
				// The old entry is replaced so a later onResume shows this fetched list.
				MCCache.removeModelMapData("custom_firewall_rule_settings");
				MCCache.setModelData("custom_firewall_rule_settings",
						mCustomFwXmlBean);
				refreshViews();
			} else {
				if (mWaitingDialog.isShowing()) {
					mWaitingDialog.dismiss();
				}

				Toast.makeText(this, R.string.IDS_common_load_failure,
						Toast.LENGTH_LONG).show();
			}
		} else if (baseEntityModel.getModelAction() == 2005) {
			if (baseEntityModel instanceof CustomFwXmlBean) {
				// The cached list is dropped after a successful save because it no longer matches
				// the device.
				MCCache.removeModelMapData("custom_firewall_rule_settings");

				finish();
				Toast.makeText(this,
						getString(R.string.IDS_common_save_successfull),
						Toast.LENGTH_SHORT).show();
			} else {
				// A save response of another model type counts as a failure; the screen stays open
				// so the user can retry.
				Toast.makeText(this,
						getString(R.string.IDS_common_save_failure),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
