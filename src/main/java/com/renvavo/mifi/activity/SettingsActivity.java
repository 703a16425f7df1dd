/*
 * Shows the top-level settings menu, where each of eight rows opens its own settings screen.
 * initView binds every row to this activity as click listener, and onClick maps the clicked row's
 * id to the matching sub-activity through an explicit Intent. Besides the view references the
 * screen holds no state and sends no requests.
 */
package com.renvavo.mifi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvavo.mifi.activity.settings.DeviceSettingsActivity;
import com.renvavo.mifi.activity.settings.FirewallSettingsActivity;
import com.renvavo.mifi.activity.settings.LogsSettingsActivity;
import com.renvavo.mifi.activity.settings.NetworkSettingsActivity;
import com.renvavo.mifi.activity.settings.RouterSettingsActivity;
import com.renvavo.mifi.activity.settings.SoftwareUpgradeActivity;
import com.renvavo.mifi.activity.settings.Tr069SettingActivity;
import com.renvavo.mifi.activity.settings.WifiSettingsActivity;
import com.renvavo.mifi.views.MenuLinearLayout;

import speedup.id.R;

/**
 * The class implements View.OnClickListener so that one onClick can dispatch all eight rows. It
 * still calls BaseActivity's onClick first.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    private MenuLinearLayout networkSettingsLinear;
    private MenuLinearLayout wifiSettingsLinear;
    private MenuLinearLayout deviceSettingsLinear;
    private MenuLinearLayout firewallSettingsLinear;
    private MenuLinearLayout routerSettingsLinear;
    private MenuLinearLayout logsSettingsLinear;
    private MenuLinearLayout softwareUpgradeSettingsLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to base creation; layout and listeners are set up in initView.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initComplete() {
    }

    @Override
    protected void initView() {
        // Every id below must exist in the settings layout, and all but the TR-069 row are cast to
        // MenuLinearLayout.
        setContentView(R.layout.settings);
        networkSettingsLinear = (MenuLinearLayout) findViewById(R.id.settings_network_settings_linear);
        networkSettingsLinear.setOnClickListener(this);
        wifiSettingsLinear = (MenuLinearLayout) findViewById(R.id.settings_wifi_settings_linear);
        wifiSettingsLinear.setOnClickListener(this);
        deviceSettingsLinear = (MenuLinearLayout) findViewById(R.id.settings_device_settings_linear);
        deviceSettingsLinear.setOnClickListener(this);
        firewallSettingsLinear = (MenuLinearLayout) findViewById(R.id.settings_firewall_settings_linear);
        firewallSettingsLinear.setOnClickListener(this);
        routerSettingsLinear = (MenuLinearLayout) findViewById(R.id.settings_router_settings_linear);
        routerSettingsLinear.setOnClickListener(this);
        logsSettingsLinear = (MenuLinearLayout) findViewById(R.id.settings_logs_settings_linear);
        logsSettingsLinear.setOnClickListener(this);
        // The TR-069 row is not kept in a field. It only needs a listener, so the plain View from
        // findViewById is enough.
        findViewById(R.id.settings_tr069_settings_linear).setOnClickListener(this);
        softwareUpgradeSettingsLinear = (MenuLinearLayout) findViewById(R.id.settings_software_upgrade_settings_linear);
        softwareUpgradeSettingsLinear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // An id without a case falls through with no action, because the switch has no default
        // branch.
        switch (v.getId()) {
            case R.id.settings_network_settings_linear:
                startActivity(new Intent(SettingsActivity.this, NetworkSettingsActivity.class));
                break;
            case R.id.settings_wifi_settings_linear:
                startActivity(new Intent(SettingsActivity.this, WifiSettingsActivity.class));
                break;
            case R.id.settings_device_settings_linear:
                startActivity(new Intent(SettingsActivity.this, DeviceSettingsActivity.class));
                break;
            case R.id.settings_firewall_settings_linear:
                startActivity(new Intent(SettingsActivity.this, FirewallSettingsActivity.class));
                break;
            case R.id.settings_router_settings_linear:
                startActivity(new Intent(SettingsActivity.this, RouterSettingsActivity.class));
                break;
            case R.id.settings_logs_settings_linear:
                startActivity(new Intent(SettingsActivity.this, LogsSettingsActivity.class));
                break;
            case R.id.settings_tr069_settings_linear:
                startActivity(new Intent(SettingsActivity.this, Tr069SettingActivity.class));
                break;
            case R.id.settings_software_upgrade_settings_linear:
                startActivity(new Intent(SettingsActivity.this, SoftwareUpgradeActivity.class));
                break;
        }
    }
}
