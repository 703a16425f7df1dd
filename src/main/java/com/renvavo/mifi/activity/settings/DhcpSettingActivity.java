/*
 * Edits the router's LAN DHCP settings. On resume, if no LAN bean is held yet, it requests the LAN
 * XML, and the reply fills the form through refreshViews. The apply button checks the visible
 * fields and builds full start and end addresses from the LAN IP's first three octets. It then
 * sends everything in one update request. The DHCP server switch shows or hides every range, lease
 * and DNS row, and the DNS switch shows or hides only the two DNS rows. Load and save replies both
 * replace mLanXmlBean and redraw the form.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.LanXmlBean;
import com.renvavo.mifi.views.SlipButtonView;

import speedup.id.R;

public class DhcpSettingActivity extends BaseActivity implements
		IEntitiy.IEntityResponseCallback, View.OnClickListener {
	private static final String TAG = DhcpSettingActivity.class.getSimpleName();
	private LanXmlBean mLanXmlBean = null;
	private TextView mRouterLanIp = null;
	private SlipButtonView mDhcpServerStatus = null;
	private SlipButtonView mDhcpConfigureStatus = null;
	private EditText mDhcpIpRangeStartLast = null;
	private EditText mDhcpIpRangeEndLast = null;
	private EditText mDhcpLeaseTime = null;
	private EditText mDhcpDns1Ip = null;
	private EditText mDhcpDns2Ip = null;
	private Button mDhcpSettingApplyBtn = null;
	private Button mStaticIpSettingBtn = null;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.dhcp_setting_apply) {					
			// Switch states are sent as "1" or "0", the same encoding refreshViews reads back from
			// the LAN bean.
			String dhcpServerStatus=mDhcpServerStatus.getCheakState()?"1":"0";			
			String startIp = mDhcpIpRangeStartLast.getText().toString();			
			String endIp =mDhcpIpRangeEndLast.getText().toString();
			String leaseTime = mDhcpLeaseTime.getText().toString();			
			String dhcpConfigureStatus=mDhcpConfigureStatus.getCheakState()?"1":"0";			
			String dns1Ip = mDhcpDns1Ip.getText().toString();
			String dns2Ip = mDhcpDns2Ip.getText().toString();
			// Range and lease checks apply only when the DHCP server is on; otherwise the raw
			// field text is sent unchecked.
			if("1".equals(dhcpServerStatus))
			{
				
				//leaseTime
				if(leaseTime.length() == 0)
				{
					Toast.makeText(this, "leaseTime can not be empty", Toast.LENGTH_SHORT).show();
					return;
				}else{
					// Lease must be at least 86400: an entry of 86399 is rejected and 86400
					// passes.
					int lease = Integer.parseInt(leaseTime);
					if (lease < 86400) {
						Toast.makeText(this, "leaseTime must be bigger than 86400", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				// start ip address
				if(startIp.length() == 0)
				{
					Toast.makeText(this, "start ip error", Toast.LENGTH_SHORT).show();
					return;
				}
				int startNum = Integer.parseInt(startIp);
				startIp = getIpPrefix()+startIp;
				if(startNum >255 || startNum<0)
				{
					Toast.makeText(this, "start ip error", Toast.LENGTH_SHORT).show();
					return;
				}
				// end ip address
				if(endIp.length() == 0)
				{
					Toast.makeText(this, "end ip error", Toast.LENGTH_SHORT).show();
					return;
				}
				int endNum = Integer.parseInt(endIp);
				if(endNum >255 || endNum <0)
				{
					Toast.makeText(this, "end ip error", Toast.LENGTH_SHORT).show();
					return;
				}else{
					if(endNum <= startNum)
					{
						Toast.makeText(this, "end must be bigger than start", Toast.LENGTH_SHORT).show();
						return;
					}else{
						endIp =getIpPrefix()+endIp;
					}
				}
			}
			// DNS fields are checked only when DNS configuration is on. An empty field is sent as
			// "0", which refreshViews later keeps out of the text box.
			if ("1".equals(dhcpConfigureStatus)) {
				// dns1 ip address
				if(dns1Ip.length() == 0)
				{
					dns1Ip = "0";
				}else{
					boolean tag = isIPFULL(dns1Ip);
					if(tag == false)
					{
						Toast.makeText(this, "dns1 ip error", Toast.LENGTH_SHORT).show();
						return;
					}	
				}
				// dns2 ip address
				if(dns2Ip.length() == 0)
				{
					dns2Ip = "0";
				}else{
					boolean tag = isIPFULL(dns2Ip);
					if(tag == false)
					{
						Toast.makeText(this, "dns2 ip error", Toast.LENGTH_SHORT).show();
						return;
					}	
				}
			}			
			// Sent only after every shown check has passed; the reply comes back to onResponse
			// under the save action.
			mApiEntity.updateDhcpSetting(dhcpServerStatus,startIp,endIp,leaseTime,dhcpConfigureStatus,dns1Ip,dns2Ip,this);
			if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
				// The waiting text is switched to the save label because getLanSettingStatus sets
				// the loading label on the same dialog.
				mWaitingText.setText(R.string.IDS_common_save);
				mWaitingDialog.show();
			}
		} else if (R.id.dhcp_static_ip_setting == v.getId()) {
			// Opens the static IP rules screen by action string; no LAN data is passed along.
			final Intent intent = new Intent("com.renvavo.mifi.activity.settings.StaticIpRulesActivity");
			startActivity(intent);		
		}
	}
	private boolean isIPFULL(String ip)
	{
		boolean value = false;
		String[] dns = ip.split("\\.");
		if (dns.length == 4) {
			for (int i = 0; i < 4; i++) {
				try {
					int temp = Integer.parseInt(dns[i]);
					if (temp > 255 || temp < 0)
						return value;
				} catch (Exception e) {
					return value;
				}
			}
			value = true;
			return value;
		} else {
			return value;
		}
	}

	@Override
	protected void initComplete() {

	}

	/**
	 * Shows the loading label and requests the LAN XML; onResponse also calls this again after an
	 * auto-login.
	 */
	private void getLanSettingStatus() {
		if (!mWaitingDialog.isShowing()) {
			mWaitingText.setText(R.string.IDS_common_loading_label);
			mWaitingDialog.show();
		}
		mApiEntity.getLanXml(this);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.dhcp_setting_layout);

		mRouterLanIp = (TextView) findViewById(R.id.dhcp_router_lan_ip);

		mDhcpServerStatus = (SlipButtonView) findViewById(R.id.rule_enable_switch);
		mDhcpServerStatus.SetOnChangedListener(new SlipButtonView.OnChangedListener() {

			@Override
			public void OnChanged(boolean CheckState) {
				// Turning the server on reveals every row, so if DNS configuration is off the two
				// DNS rows are hidden again right after.
				if (CheckState == true) {

					setTextVisibility(View.VISIBLE);
					if (!mDhcpConfigureStatus.getCheakState()) {
						((View) mDhcpDns1Ip.getParent())
								.setVisibility(View.GONE);
						((View) mDhcpDns2Ip.getParent())
								.setVisibility(View.GONE);
						findViewById(R.id.dhcp_dns1_ip_line).setVisibility(
								View.GONE);
						findViewById(R.id.dhcp_dns2_ip_line).setVisibility(
								View.GONE);
					}

				} else {
					setTextVisibility(View.GONE);
				}

			}
		});

		mDhcpIpRangeStartLast = (EditText) findViewById(R.id.dhcp_ip_range_start_last);

		mDhcpIpRangeEndLast = (EditText) findViewById(R.id.dhcp_ip_range_end_last);

		mDhcpLeaseTime = (EditText) findViewById(R.id.dhcp_lease_time);

		mDhcpConfigureStatus = (SlipButtonView) findViewById(R.id.dns_configure_switch);
		// Toggles only the DNS entry rows and their divider lines; the server switch's listener
		// handles the other rows.
		mDhcpConfigureStatus.SetOnChangedListener(new SlipButtonView.OnChangedListener() {

			@Override
			public void OnChanged(boolean CheckState) {
				if (CheckState == true) {
					((View) mDhcpDns1Ip.getParent()).setVisibility(View.VISIBLE);
					((View) mDhcpDns2Ip.getParent()).setVisibility(View.VISIBLE);
					findViewById(R.id.dhcp_dns1_ip_line).setVisibility(
							View.VISIBLE);
					findViewById(R.id.dhcp_dns2_ip_line).setVisibility(
							View.VISIBLE);
				} else {
					((View) mDhcpDns1Ip.getParent()).setVisibility(View.GONE);
					((View) mDhcpDns2Ip.getParent()).setVisibility(View.GONE);
					findViewById(R.id.dhcp_dns1_ip_line).setVisibility(
							View.GONE);
					findViewById(R.id.dhcp_dns2_ip_line).setVisibility(
							View.GONE);
				}
			}
		});

		mDhcpDns1Ip = (EditText) findViewById(R.id.dhcp_dns1_ip);
		mDhcpDns2Ip = (EditText) findViewById(R.id.dhcp_dns2_ip);

		mDhcpSettingApplyBtn = (Button) findViewById(R.id.dhcp_setting_apply);
		mDhcpSettingApplyBtn.setOnClickListener(this);

		mStaticIpSettingBtn = (Button) findViewById(R.id.dhcp_static_ip_setting);
		mStaticIpSettingBtn.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads only while no LAN bean is held, so returning from the static IP screen keeps the
		// current field contents instead of reloading them.
		if (mLanXmlBean == null) {
			getLanSettingStatus();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}
	}

	/**
	 * Copies the LAN bean into the form, and the range boxes get only the last octet of the start
	 * and end addresses. Nothing is drawn if the bean or its LAN section is null.
	 */
	private void refreshViews() {
		setNoLoginHint(false);
		setNoConnHint(false);
		hideFloatHint();
		Log.d(TAG, "refreshViews called");

		if (mLanXmlBean != null && mLanXmlBean.getLan() != null) {
			String lanIp = mLanXmlBean.getLan().getIp();
			mRouterLanIp.setText(lanIp);
			String startIp = mLanXmlBean.getLan().getDhcp().getStart();
			String endIp = mLanXmlBean.getLan().getDhcp().getEnd();
			String leaseTime = mLanXmlBean.getLan().getDhcp().getLeaseTime();

			String startLast = getIpLast(startIp);
			String endLast = getIpLast(endIp);
			mDhcpIpRangeStartLast.setText(startLast);
			mDhcpIpRangeEndLast.setText(endLast);
			mDhcpLeaseTime.setText(leaseTime);
			String dns1Ip = mLanXmlBean.getLan().getDns1();
			String dns2Ip = mLanXmlBean.getLan().getDns2();
			// A DNS value of "0" leaves the text box as it was, matching the "0" that apply sends
			// for an empty field.
			if (!"0".equals(dns1Ip)) {
				mDhcpDns1Ip.setText(dns1Ip);
			}
			if (!"0".equals(dns2Ip)) {
				mDhcpDns2Ip.setText(dns2Ip);
			}
			String dhcpConfigureStatus = mLanXmlBean.getLan()
					.getDnsEnable();
			String dhcpServerStatus = mLanXmlBean.getLan()
					.getDhcp().getStatus();
			// Switch states are set first and visibility follows in order: server rows, then DNS
			// rows. The DNS switch therefore has the final say over its two rows.
			if ("1".equals(dhcpServerStatus)) {
				mDhcpServerStatus.setCheck(true);
				setTextVisibility(View.VISIBLE);
			} else {
				mDhcpServerStatus.setCheck(false);
				setTextVisibility(View.GONE);
			}
			if ("1".equals(dhcpConfigureStatus)) {
				mDhcpConfigureStatus.setCheck(true);
				((View) mDhcpDns1Ip.getParent()).setVisibility(View.VISIBLE);
				((View) mDhcpDns2Ip.getParent()).setVisibility(View.VISIBLE);
				findViewById(R.id.dhcp_dns1_ip_line)
						.setVisibility(View.VISIBLE);
				findViewById(R.id.dhcp_dns2_ip_line)
						.setVisibility(View.VISIBLE);
			} else {
				mDhcpConfigureStatus.setCheck(false);
				((View) mDhcpDns1Ip.getParent()).setVisibility(View.GONE);
				((View) mDhcpDns2Ip.getParent()).setVisibility(View.GONE);
				findViewById(R.id.dhcp_dns1_ip_line).setVisibility(View.GONE);
				findViewById(R.id.dhcp_dns2_ip_line).setVisibility(View.GONE);
			}
		}
	}

	private String getIpLast(String ip) {
		String[] sIp = splitIpString(ip);
		if (sIp != null) {
			return sIp[3];
		} else {
			return null;
		}
	}

	private String[] splitIpString(String ip) {
		return (ip != null ? ip.split("\\.") : null);
	}

	private String getIpPrefix() {
		String lanIp = (mLanXmlBean != null && mLanXmlBean.getLan() != null) ? mLanXmlBean.getLan().getIp() : null;
		String[] sIp = splitIpString(lanIp);
		if (sIp != null && sIp.length == 4) {
			return sIp[0] + "." + sIp[1] + "." + sIp[2] + ".";
		}
		return "192.168.1.";
	}

	/**
	 * Applies one visibility value, View.VISIBLE or View.GONE, to the DNS switch row, the range,
	 * lease and DNS entry rows, their divider lines and the static IP button.
	 */
	public void setTextVisibility(final int id) {

		((View) mDhcpConfigureStatus.getParent()).setVisibility(id);
		((View) mDhcpIpRangeStartLast.getParent()).setVisibility(id);
		((View) mDhcpIpRangeEndLast.getParent()).setVisibility(id);
		((View) mDhcpLeaseTime.getParent()).setVisibility(id);
		((View) mDhcpDns1Ip.getParent()).setVisibility(id);
		((View) mDhcpDns2Ip.getParent()).setVisibility(id);
		mStaticIpSettingBtn.setVisibility(id);
		findViewById(R.id.IDS_dhcp_ip_range_start_line).setVisibility(id);
		findViewById(R.id.IDS_dhcp_ip_range_end_line).setVisibility(id);
		findViewById(R.id.dhcp_lease_time_line).setVisibility(id);
		findViewById(R.id.dns_configure_switch_line).setVisibility(id);

		findViewById(R.id.dhcp_dns1_ip_line).setVisibility(id);
		findViewById(R.id.dhcp_dns2_ip_line).setVisibility(id);

	}

	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		Log.d(TAG, "onResponse called");
		mWaitingDialog.dismiss();
		boolean isAlive = true;
		isAlive = checkServiceResponseIsAlive(baseEntityModel);
		if (!isAlive) {
			if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}
			MCCache.clearData();
			int resultCode = baseEntityModel.getResultCode();
			// session lost: log in again automatically, then reload
			if (resultCode == 7
					|| resultCode == 5) {
				executeAutoLogin(true, new AutoLoginCallBack() {
					@Override
					public void onLoginSuccessCallBack() {
						// After auto-login the LAN settings are requested again, so the form fills
						// once the session is back.
						getLanSettingStatus();
					}
				});

			} else if (resultCode == 6) {
				// Result code 6 returns to the login screen and closes this one; other
				// dead-session codes only clear the cache.
				final Intent intent = new Intent(
						"com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent);
				finish();
			}

		}

		else {
			// LAN settings loaded
			if (baseEntityModel.getModelAction() == 2017) {
				// A load reply of any other type shows the load-failure toast and leaves the form
				// unchanged.
				if (baseEntityModel instanceof LanXmlBean) {
					mLanXmlBean = (LanXmlBean) baseEntityModel;
					refreshViews();
					
				} else {
					if (mWaitingDialog.isShowing()) {
						mWaitingDialog.dismiss();
					}
					 Toast.makeText(this,R.string.IDS_common_load_failure, Toast.LENGTH_LONG)
					 .show();
				}
			// LAN settings saved
			} else if (baseEntityModel.getModelAction() == 2018) {
				// The save reply carries a LAN bean, so the form is redrawn from the reply rather
				// than from what was typed.
				if (baseEntityModel instanceof LanXmlBean) {
					mLanXmlBean = (LanXmlBean) baseEntityModel;
					refreshViews();
					Toast.makeText(this,getString(R.string.IDS_common_save_successfull), Toast.LENGTH_SHORT)
									.show();
				} else {
					if (mWaitingDialog.isShowing()) {
						mWaitingDialog.dismiss();
					}
					Toast.makeText(this, getString(R.string.IDS_common_save_failure),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
