/*
 * Collects a port filter rule made of a name, a protocol and two port ranges, validates it and
 * sends it to the device through mApiEntity.addPortFilterRule. onSaveClick asks
 * isValidPortFilterRule for a status code, lets an empty name override it with 6, and either shows
 * the matching toast or formats each range as "low:high" or "NA". addSpecificPortFilterRule stores
 * the source range as the trigger port and the destination range as the response port, then shows
 * the shared waiting dialog. onResponse closes that dialog, handles a lost session by clearing
 * MCCache and logging in again, and on a successful add (action 2009) removes the same
 * "custom_firewall_rule_settings" cache entry as the firewall screen and closes.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.PortFilterListItemBean;
import com.renvavo.mifi.newmodel.PortFilterXmlBean;

import speedup.id.R;

public class AddPortFilterRuleActivity extends BaseActivity implements
		IEntitiy.IEntityResponseCallback {

	private static final String TAG = AddPortFilterRuleActivity.class
			.getSimpleName();
	
	private EditText mRulenameText = null;
	
	private EditText mSourcePortOneEditText = null;

	private EditText mSourcePortTwoEditText = null;

	private EditText mDestinationPortOneEditText = null;

	private EditText mDestinationPortTwoEditText = null;

	private Spinner mProtoSpinner = null;
	
	private String mRuleName = null;
	
	@Override
	protected void initComplete() {
	}

	@Override
	protected void initView() {
		// The layout must supply the name field, four port fields and the protocol spinner bound
		// below.
		setContentView(R.layout.add_port_filter_rule_layout);

		mRulenameText = (EditText) findViewById(R.id.rule_name_text);

		mSourcePortOneEditText = (EditText) findViewById(R.id.rule_source_port_one_edittext);

		mSourcePortTwoEditText = (EditText) findViewById(R.id.rule_source_port_two_edittext);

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
		
		// Closes a waiting dialog left open by an unanswered add before the activity goes away.
		if (mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}
	}

	public void onSaveClick(View view) {

		String rulename = mRulenameText.getText().toString();
		
		String sourcePort1 = mSourcePortOneEditText.getText().toString();

		String sourcePort2 = mSourcePortTwoEditText.getText().toString();

		String DstPort1 = mDestinationPortOneEditText.getText().toString();

		String DstPort2 = mDestinationPortTwoEditText.getText().toString();

		// Logs the raw field lengths, useful for telling an empty field from one holding only
		// spaces.
		Log.d(TAG, "sourcePort1 length=" + sourcePort1.length());
		Log.d(TAG, "sourcePort2 length=" + sourcePort2.length());
		
		// validate the rule input
		int flag = isValidPortFilterRule(sourcePort1, sourcePort2,
				DstPort1, DstPort2);

		// Checked after validation, so an empty name hides any port error: empty name plus "90" to
		// "80" shows the empty-name message, not code 4.
		if (rulename.length() == 0) {
			flag = 6 ;
		}
		
		Log.d(TAG, "flag=" + flag);
		if (flag == 0) {
			// add port filter rule
			String Proto = (String) mProtoSpinner.getSelectedItem();

			String sPort = "";
			// Both ports empty gives ":" which becomes "NA"; "1000" and "2000" give "1000:2000".
			// Half-filled ranges were already rejected.
			sPort = sourcePort1 + ":" + sourcePort2;
			if (sPort.trim().equals(":")) {
				sPort = "NA";
			}

			String dPort = DstPort1 + ":" + DstPort2;
			if (dPort.trim().equals(":")) {
				dPort = "NA";
			}
			
			Log.d(TAG, "rule name="+rulename + 
					"proto=" + Proto + 
					"sourcePort=" + sPort+
					"dstPort=" + dPort);
			addSpecificPortFilterRule(rulename, Proto, sPort, dPort);
		} 
		else if (flag == 1) {
			Toast.makeText(
					AddPortFilterRuleActivity.this,
					R.string.IDS_settings_fireware_rule_incorrect_src_ip,
					Toast.LENGTH_SHORT).show();
		} else if (flag == 2) {
			Toast.makeText(
					AddPortFilterRuleActivity.this,
					R.string.IDS_settings_fireware_rule_incorrect_dst_ip,
					Toast.LENGTH_SHORT).show();
		} else if (flag == 3) {
			// Only codes 3 to 6 can arise here: the validator returns 0, 3, 4 or 5, and 6 comes
			// from the name check.
			Toast.makeText(
					AddPortFilterRuleActivity.this,
					R.string.IDS_settings_fireware_rule_port_num_invalide,
					Toast.LENGTH_SHORT).show();
		} else if (flag == 4) {
			Toast.makeText(
					AddPortFilterRuleActivity.this,
					R.string.IDS_settings_fireware_rule_start_port_larger,
					Toast.LENGTH_SHORT).show();
		} else if (flag == 5) {
			Toast.makeText(
					AddPortFilterRuleActivity.this,
					R.string.IDS_settings_fireware_rule_atleast_one,
					Toast.LENGTH_SHORT).show();
		} else if (flag == 6) {
			Toast.makeText(
					AddPortFilterRuleActivity.this,
					R.string.IDS_settings_fireware_rule_empty_name,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns 5 when all four fields are empty, 3 for a half-filled, unparsable or out-of-range
	 * port, 4 when a start port exceeds its end port, and 0 otherwise; the source range is checked
	 * before the destination range.
	 */
	private int isValidPortFilterRule(String ports1L,String ports1H, String ports2L, String ports2H) {
		
		// at least one should be set
		if (ports1L.length() == 0 && ports1H.length() == 0
				&& ports2L.length() == 0 && ports2H.length() == 0){
			return 5;
		}

		// source port range
		if (ports1L.length() != 0 || ports1H.length() != 0) {
			// One end without the other returns 3, so "80" with an empty end port is rejected.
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

			// Each end must lie in 1..65535; "0" or "65536" returns 3.
			if (p1l > 65535 || p1l < 1) {
				return 3;
			}
			if (p1h > 65535 || p1h < 1) {
				return 3;
			}

			// A single port needs equal ends such as "80" to "80"; "90" to "80" returns 4.
			if (p1l > p1h) {
				return 4;
			}
		}

		// destination port range
		if (ports2L.length() != 0 || ports2H.length() != 0) {
			// The destination range follows the same rules and codes.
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

	/**
	 * The index is always "0". The source range becomes the trigger port and the destination range
	 * the response port, each already "low:high" or "NA".
	 */
	private void addSpecificPortFilterRule(String ruleName, String Proto,
			String ports1, String ports2) {

		PortFilterListItemBean tempBean = new PortFilterListItemBean();
		tempBean.setRuleName(ruleName);
		tempBean.setIndex("0");
		tempBean.setProtocol(Proto);
		tempBean.setTrigger_port(ports1);
		tempBean.setResponse_port(ports2);
		
		mApiEntity.addPortFilterRule(tempBean, this);

		if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
			mWaitingText.setText(R.string.IDS_common_add);
			mWaitingDialog.show();
		}

	}

	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		mWaitingDialog.dismiss();
		// A dead session clears every cached model; codes 5 and 7 start an automatic login with a
		// null callback, and 6 opens the login screen and closes this one.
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
			// Only action 2009 counts, and only a PortFilterXmlBean is treated as success; any
			// other model type shows the failure toast and keeps the screen open.
			if (baseEntityModel.getModelAction() == 2009) {
				if (baseEntityModel instanceof PortFilterXmlBean) {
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
