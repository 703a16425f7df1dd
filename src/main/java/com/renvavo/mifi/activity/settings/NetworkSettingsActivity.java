/*
 * Menu screen that opens one of four network settings screens when the matching row is tapped.
 * Each row registers this activity as its click listener. onClick routes each tap by view id after
 * BaseActivity's own onClick has run.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.renvavo.mifi.activity.BaseActivity;

import speedup.id.R;

public class NetworkSettingsActivity extends BaseActivity {
    private LinearLayout dialUpSettings;
    private LinearLayout networkSelectionSettings;
    private LinearLayout manualNetworkSettings;
    private LinearLayout apnSettingsLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initComplete() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.network_settings);
        dialUpSettings = (LinearLayout) findViewById(R.id.settings_dial_up_settings_linear);
        // Passing this works because BaseActivity is a View.OnClickListener, so all four rows
        // share the one onClick below.
        dialUpSettings.setOnClickListener(this);
        networkSelectionSettings = (LinearLayout) findViewById(R.id.settings_network_selection_settings_linear);
        networkSelectionSettings.setOnClickListener(this);
        manualNetworkSettings = (LinearLayout) findViewById(R.id.settings_manual_network_settings_linear);
        manualNetworkSettings.setOnClickListener(this);
        apnSettingsLinear = (LinearLayout) findViewById(R.id.settings_apn_settings_linear);
        apnSettingsLinear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every click before any navigation happens. Ids not listed in the
        // switch get only that handling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.settings_dial_up_settings_linear:
                startActivity(new Intent(this, DialUpSettingsActivity.class));
                break;
            case R.id.settings_network_selection_settings_linear:
                startActivity(new Intent(this, NetworkSelectionActivity.class));
                break;
            case R.id.settings_manual_network_settings_linear:
                startActivity(new Intent(this, ManualNetworkActivity.class));
                break;
            case R.id.settings_apn_settings_linear:
                startActivity(new Intent(this, ApnSettingsActivity.class));
                break;
        }
    }
}
