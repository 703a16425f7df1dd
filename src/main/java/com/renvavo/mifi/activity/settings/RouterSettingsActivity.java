/*
 * A settings menu screen with three rows that open the DHCP, time and account password screens.
 * initView sets the layout and registers the activity as the click listener on each row. onClick
 * maps the clicked view's id to the activity it starts, and any other id does nothing here.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.renvavo.mifi.activity.BaseActivity;

import speedup.id.R;

public class RouterSettingsActivity extends BaseActivity {

	private LinearLayout dhcpSettings;
	private LinearLayout timeSettings;
	private LinearLayout accountSettings;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
	}

	@Override
	protected void initComplete() {

	}

	@Override
	protected void initView() {
		setContentView(R.layout.router_settings);
		dhcpSettings = (LinearLayout) findViewById(R.id.settings_dhcp_settings_linear);
		dhcpSettings.setOnClickListener(this);
		timeSettings = (LinearLayout) findViewById(R.id.settings_time_settings_linear);
		timeSettings.setOnClickListener(this);
		accountSettings = (LinearLayout) findViewById(R.id.settings_account_settings_linear);
		accountSettings.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class gets the click first, before any navigation below.
		super.onClick(v);

		switch (v.getId()) {
		case R.id.settings_dhcp_settings_linear:
			startActivity(new Intent(this, DhcpSettingActivity.class));
			break;
		case R.id.settings_time_settings_linear:
			startActivity(new Intent(this, TimeSettingActivity.class));
			break;
		case R.id.settings_account_settings_linear:
			startActivity(new Intent(this, DsPasswordActivity.class));
			break;

		default:
			break;
		}

	}

}
