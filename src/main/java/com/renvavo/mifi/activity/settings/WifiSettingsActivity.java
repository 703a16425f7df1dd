/*
 * Shows a menu of four Wi-Fi settings rows and opens the matching settings screen when one is
 * tapped. initView sets the layout and registers this activity as each row's click listener, and
 * onClick maps the tapped row's id to the screen to start.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.renvavo.mifi.activity.BaseActivity;

import speedup.id.R;

public class WifiSettingsActivity extends BaseActivity {

	private LinearLayout basicSettingsLinear;
	private LinearLayout advancedSelectionSettingsLinear;
	private LinearLayout wpsSettingsLinear;
	private LinearLayout wirelessMacSettingsLinear;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initComplete() {
		
	}
	@Override
	protected void initView() {
		setContentView(R.layout.wifi_settings);
		basicSettingsLinear = (LinearLayout)findViewById(R.id.settings_basic_settings_linear);
		// Each row uses this activity as its listener, so every tap is routed to onClick below.
		basicSettingsLinear.setOnClickListener(this);
		
		advancedSelectionSettingsLinear = (LinearLayout)findViewById(R.id.settings_advanced_selection_settings_linear);
		advancedSelectionSettingsLinear.setOnClickListener(this);
		
		wpsSettingsLinear = (LinearLayout)findViewById(R.id.settings_wps_settings_linear);
		wpsSettingsLinear.setOnClickListener(this);
		
		wirelessMacSettingsLinear = (LinearLayout)findViewById(R.id.settings_wireless_mac_settings_linear);
		wirelessMacSettingsLinear.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The base class handling runs first for every click, then the row ids below pick a
		// screen; any other id does nothing further.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.settings_basic_settings_linear:
			// Each screen starts on top of this menu without finishing it, so pressing back
			// returns here.
			startActivity(new Intent(this,WifiBasicSettingsActivity.class));
			break;
		case R.id.settings_advanced_selection_settings_linear:
			startActivity(new Intent(this,WirelessAdvancedSettingsActivity.class));
			break;
		case R.id.settings_wps_settings_linear:
			startActivity(new Intent(this,WPSSettingsActivity.class));
			break;
		case R.id.settings_wireless_mac_settings_linear:
			startActivity(new Intent(this,WirelessMACFiltersActivity.class));
			break;
		default:
			break;
		}
	}
}
