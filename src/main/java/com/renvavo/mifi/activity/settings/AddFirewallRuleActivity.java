/*
 * Collects a custom firewall rule from a form, validates it and sends it to the device through
 * mApiEntity.addFwCustomRule. onSaveClick reads every field and asks isValidRule, which uses
 * isIPFULL and is_valid_netmask_num, for a numeric status code. An empty rule name overrides that
 * code with 6, and any nonzero code shows its toast; otherwise the address and port strings are
 * built, with "NA" for an unset field. addSpecificFirewallRule fills the bean and shows the shared
 * waiting dialog. onResponse closes the dialog, clears MCCache and logs in again when the session
 * is gone, and on a successful add (action 2007) drops the cached "custom_firewall_rule_settings"
 * entry and closes the screen.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.CustomFwXmlBean;
import com.renvavo.mifi.newmodel.FirewallCustomRulesListItemBean;
import com.renvavo.mifi.views.SlipButtonView;

import speedup.id.R;

public class AddFirewallRuleActivity extends BaseActivity implements
		IEntitiy.IEntityResponseCallback {

	private static final String TAG = AddFirewallRuleActivity.class
			.getSimpleName();
	
	private EditText mRulenameText = null;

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
	
	@Override
	protected void initComplete() {
	}

	@Override
	protected void initView() {
		// Binds every form field once; onSaveClick reads them all without null checks, so each id
		// must exist in this layout.
		setContentView(R.layout.add_firewall_rule_layout);

		mRulenameText = (EditText) findViewById(R.id.rule_name_text);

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
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Closes a waiting dialog still open from an unanswered add, so it does not outlive the
		// activity's window.
		if (mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}
	}

	/**
	 * Takes a View so it can be wired as the save button's click handler; nothing is sent unless
	 * the final code is 0.
	 */
	public void onSaveClick(View view) {

		String rulename = mRulenameText.getText().toString();
		String sourceIp = mSourceIPEditText.getText().toString();
		String sourceIpMask = mSourceIpMaskEditText.getText().toString();

		String sourcePort1 = mSourcePortOneEditText.getText().toString();
		String sourcePort2 = mSourcePortTwoEditText.getText().toString();

		String DstIp = mDestinationIPEditText.getText().toString();
		String DstIpMask = mDestinationIpMaskEditText.getText().toString();

		String DstPort1 = mDestinationPortOneEditText.getText().toString();
		String DstPort2 = mDestinationPortTwoEditText.getText().toString();

		// validate the rule input
		int flag = isValidRule(sourceIp, sourceIpMask, sourcePort1, sourcePort2,
				DstIp, DstIpMask, DstPort1, DstPort2);

		// The name check runs after validation, so it wins over any other error: an empty name
		// with a bad source IP shows the empty-name message, not code 1.
		if (rulename.length() == 0) {
			flag = 6 ;
		}
		
		if (flag == 0) {
			// add fireware rules
			String enabled = "0";
			// The switch state becomes the string "1" or "0" that the rule bean carries.
			if (mEnableswitch.getCheakState()) {
				enabled = "1";
			} else {
				enabled = "0";
			}

			// The cast assumes the spinner's adapter holds String items.
			String Proto = (String) mProtoSpinner.getSelectedItem();
			String sIp = "";
			if ((sourceIpMask.length() == 0) && (sourceIp.length() != 0)) {
				sIp = sourceIp;
			} else if ((sourceIp.length() == 0) && (sourceIpMask.length() == 0)) {
				sIp = "NA";
			} else {
				sIp = sourceIp + "/" + sourceIpMask;
			}

			String dIp = "";
			if ((DstIpMask.length() == 0) && (DstIp.length() != 0)) {
				dIp = DstIp;
			} else if ((DstIp.length() == 0) && (DstIpMask.length() == 0)) {
				dIp = "NA";
			} else {
				dIp = DstIp + "/" + DstIpMask;
			}

			String sPort = "";
			// Port formatting: "80" and "90" give "80:90", and two empty fields give ":" which
			// becomes "NA"; validation already rejects a half-filled range, so "80:" cannot reach
			// the request.
			sPort = sourcePort1 + ":" + sourcePort2;
			if (sPort.trim().equals(":")) {
				sPort = "NA";
			}

			String dPort = DstPort1 + ":" + DstPort2;
			if (dPort.trim().equals(":")) {
				dPort = "NA";
			}
			addSpecificFirewallRule(rulename,Proto, enabled, sIp, sPort, dIp, dPort);
		} else if (flag == 1) {
			// Codes 1 to 6 each map to one message: 1 source address, 2 destination address, 3
			// malformed or out-of-range port, 4 start port above end port, 5 nothing set, 6 empty
			// name.
			Toast.makeText(
					AddFirewallRuleActivity.this,
					R.string.IDS_settings_fireware_rule_incorrect_src_ip,
					Toast.LENGTH_SHORT).show();
		} else if (flag == 2) {
			Toast.makeText(
					AddFirewallRuleActivity.this,
					R.string.IDS_settings_fireware_rule_incorrect_dst_ip,
					Toast.LENGTH_SHORT).show();
		} else if (flag == 3) {
			Toast.makeText(
					AddFirewallRuleActivity.this,
					R.string.IDS_settings_fireware_rule_port_num_invalide,
					Toast.LENGTH_SHORT).show();
		} else if (flag == 4) {
			Toast.makeText(
					AddFirewallRuleActivity.this,
					R.string.IDS_settings_fireware_rule_start_port_larger,
					Toast.LENGTH_SHORT).show();
		} else if (flag == 5) {
			Toast.makeText(
					AddFirewallRuleActivity.this,
					R.string.IDS_settings_fireware_rule_atleast_one,
					Toast.LENGTH_SHORT).show();
		} else if (flag == 6) {
			Toast.makeText(
					AddFirewallRuleActivity.this,
					R.string.IDS_settings_fireware_rule_empty_name,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * An empty mask counts as valid, letting a bare address through; otherwise it must parse to
	 * 1..32, so "24" passes while "0", "33" and "abc" fail.
	 */
	boolean is_valid_netmask_num(String nm) {
		if (nm.length() > 0) {
			int temp;
			try {
				temp = Integer.parseInt(nm);
			} catch (Exception e) {
				return false;
			}

			if ((temp < 1) || (temp > 32))
				return false;
		}

		return true;
	}

	/**
	 * Returns the code of the first failed check, in this order: nothing set (5), source address
	 * (1), destination address (2), source ports (3 or 4), destination ports (3 or 4); 0 means
	 * valid. Masks do not count toward "at least one", but a mask whose address is empty is still
	 * rejected.
	 */
	private int isValidRule(String ip1, String nm1, String ports1L,
			String ports1H, String ip2, String nm2, String ports2L,
			String ports2H) {
		// at least one should be set
		if (ip1.length() == 0 && ports1L.length() == 0 && ports1H.length() == 0
				&& ip2.length() == 0 && ports2L.length() == 0
				&& ports2H.length() == 0) {
			return 5;
		}

		// source address
		if (ip1.length() != 0) {
			// The address must be a full dotted quad and its mask, if any, 1..32; either failure
			// reports the same code.
			if (!isIPFULL(ip1)) {
				return 1;
			}
			if (!is_valid_netmask_num(nm1)) {
				return 1;
			}
		} else if (nm1.length() != 0) {
			// A mask typed without an address is reported as a source-address error.
			return 1;
		}

		// destination address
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

		// source port range
		if (ports1L.length() != 0 || ports1H.length() != 0) {
			// A range needs both ends: "80" with an empty end port returns 3.
			if (ports1L.length() == 0 || ports1H.length() == 0) {
				return 3;
			}
			int p1l, p1h;
			try {
				p1l = Integer.parseInt(ports1L);
				p1h = Integer.parseInt(ports1H);
			} catch (Exception e) {
				return 3;
			}

			// Each end must parse and lie in 1..65535, so "0", "70000" or "8a" return 3.
			if (p1l > 65535 || p1l < 1) {
				return 3;
			}
			if (p1h > 65535 || p1h < 1) {
				return 3;
			}

			// Equal ends are allowed for a single port ("80" to "80"), but "90" to "80" returns 4.
			if (p1l > p1h) {
				return 4;
			}
		}

		// destination port range
		if (ports2L.length() != 0 || ports2H.length() != 0) {
			// The destination range follows the same rules and codes as the source range.
			if (ports2L.length() == 0 || ports2H.length() == 0) {
				return 3;
			}
			int p2l, p2h;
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
		String[] parts = ip.split("\\.");
		if (parts.length == 4) {
			for (int i = 0; i < 4; i++) {
				int temp = 0;
				try {
					temp = Integer.parseInt(parts[i]);
				} catch (Exception e) {
					return false;
				}

				if (temp > 255 || temp < 0) {
					return false;
				}

				if (i == 0 && temp == 0) {
					return false; //ip invalid
				}
				if (i == 3 && temp == 0) {
					return false; //ip invalid
				}
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * The index is always "0" here. The request goes out first and the dialog is shown afterwards;
	 * the result arrives in onResponse because this activity is passed as the callback.
	 */
	private void addSpecificFirewallRule(String ruleName, String Proto,String enabled, String ip1,
			String ports1, String ip2, String ports2) {

		FirewallCustomRulesListItemBean tempBean = new FirewallCustomRulesListItemBean();
		tempBean.setRulename(ruleName);
		tempBean.setIndex("0");
		tempBean.setProto(Proto);
		tempBean.setEnabled(enabled);
		tempBean.setSrc_ip(ip1);
		tempBean.setSrc_port(ports1);
		tempBean.setDst_ip(ip2);
		tempBean.setDst_port(ports2);
		mApiEntity.addFwCustomRule(tempBean, this);

		if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
			mWaitingText.setText(R.string.IDS_common_add);
			mWaitingDialog.show();
		}

	}

	/**
	 * Inverse of the port formatting in onSaveClick: "80:90" gives {"80", "90"}, while "NA" or
	 * null gives null.
	 */
	private String[] splitPortString(String PortRange) {
		String[] temp = null;
		if (PortRange != null && !PortRange.equals("NA")) {
			temp = PortRange.split(":");
		}
		return temp;
	}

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
		// When the service reports the session is no longer alive, all cached models are cleared;
		// result codes 5 and 7 start an automatic login with a null callback, and 6 opens the
		// login screen by its action string and closes this one.
		if (!checkServiceResponseIsAlive(baseEntityModel)) {
			if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}

			MCCache.clearData();

			int resultCode = baseEntityModel.getResultCode();
			if (resultCode == 7 || resultCode == 5) {
				executeAutoLogin(true, null);
			} else if (resultCode == 6) {
				Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent);
				finish();
			}
		} else {
			// Only action 2007 is handled. Success also requires a CustomFwXmlBean; removing the
			// cached rule list keeps a later read from returning the list as it was before this
			// add.
			if (baseEntityModel.getModelAction() == 2007) {
				if (baseEntityModel instanceof CustomFwXmlBean) {
					MCCache
							.removeModelMapData("custom_firewall_rule_settings");
					finish();
					Toast.makeText(this, getString(R.string.IDS_common_add_successfull),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, getString(R.string.IDS_common_add_failed),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
