/*
 * Shows a menu with three rows that open the device information, statistics and traffic settings
 * screens. initView sets this activity as the click listener for each row. onClick maps the
 * clicked row's id to the activity it starts with an explicit Intent.
 */
package com.renvavo.mifi.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.renvavo.mifi.activity.BaseActivity;

import speedup.id.R;

/**
 * Information base information
 * 
 */
public class InfomactionActivity extends BaseActivity {
	/**
	 * information layout
	 */
	private LinearLayout informationLayout;
	/**
	 * statistics layout
	 */
	private LinearLayout statisticsLayout;
	/**
	 * traffic settings layout
	 */
	private LinearLayout trafficLayout;

	/**
	 * Only passes through to the base class.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initComplete() {
	}

	@Override
	protected void initView() {
		this.setContentView(R.layout.information_settings);
		informationLayout = (LinearLayout) this
				.findViewById(R.id.IDS_information_device_information_linear);
		// Passing this routes the row's clicks to the onClick method below. The same is done for
		// the other two rows.
		informationLayout.setOnClickListener(this);

		statisticsLayout = (LinearLayout) this
				.findViewById(R.id.IDS_information_statistics_linear);
		statisticsLayout.setOnClickListener(this);
		trafficLayout = (LinearLayout) this
				.findViewById(R.id.IDS_information_traffic_settings_linear);
		trafficLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, and then the row id chooses the screen. Ids that
		// are not in the switch start nothing.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.IDS_information_device_information_linear:// Device
															// Information
			Intent intent1 = new Intent(this, DeviceInformationActivity.class);
			startActivity(intent1);
			break;
		case R.id.IDS_information_statistics_linear:// Statistics
			Intent intent2 = new Intent(this, StatisticsActivity.class);
			startActivity(intent2);
			break;
		case R.id.IDS_information_traffic_settings_linear:// Traffic Settings
			Intent intent3 = new Intent(this, TrafficSettingsActivity.class);
			startActivity(intent3);
			break;
		default:
			break;
		}
	}
}
