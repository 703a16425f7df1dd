/*
 * Settings menu screen with two rows, one opening the network access logs screen and the other the
 * Wi-Fi client access logs screen.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.renvavo.mifi.activity.BaseActivity;

import speedup.id.R;

public class LogsSettingsActivity extends BaseActivity
{
	private LinearLayout accessLogsSettings;
	private LinearLayout wifiClientAccessLogsSettings;

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
	}

	@Override
	protected void initComplete()
	{
	}

	@Override
	protected void initView()
	{
		setContentView(R.layout.logs_settings);

		this.accessLogsSettings = ((LinearLayout)findViewById(R.id.settings_access_logs_settings_linear));
		// The activity itself listens for clicks; onClick tells the rows apart by view id.
		this.accessLogsSettings.setOnClickListener(this);

		this.wifiClientAccessLogsSettings = ((LinearLayout)findViewById(R.id.settings_wifi_client_access_logs_settings_linear));
		this.wifiClientAccessLogsSettings.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// The base class handler runs first for every click; ids other than the two rows do
		// nothing more here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.settings_access_logs_settings_linear:
			this.startActivity(new Intent(this,
					NetworkAccessLogsActivity.class));
			break;
		case R.id.settings_wifi_client_access_logs_settings_linear:
			this.startActivity(new Intent(this,
					WiFiClientAccessLogsActivity.class));
			break;

		}
	}
}
