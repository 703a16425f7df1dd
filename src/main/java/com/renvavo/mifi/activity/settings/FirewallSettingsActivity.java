/*
 * Entry screen for firewall settings with two rows: one opens the custom rule list and the other
 * opens port filter management, each through an action-string Intent.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.renvavo.mifi.activity.BaseActivity;

import speedup.id.R;

public class FirewallSettingsActivity extends BaseActivity {

    public LinearLayout mCustomFirewallRules;

    public LinearLayout mPortFilter;

    @Override
    protected void initComplete() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Views with other ids fall through without starting anything.
        switch (id) {
            case R.id.custom_firewall_rules: {
                Intent intent = new Intent("com.renvavo.mifi.activity.settings.FirewallCustomFireRulesActivity");
                startActivity(intent);
                break;
            }
            case R.id.port_filter: {
                Intent intent = new Intent("com.renvavo.mifi.activity.settings.PortFilterManagementActivity");
                startActivity(intent);
                break;
            }
        }
        // Called after the switch so the base class can still handle clicks it knows about.
        super.onClick(view);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.firewall_layout_notion);
        mCustomFirewallRules = (LinearLayout) findViewById(R.id.custom_firewall_rules);
        // The activity itself is the listener, so both rows route through onClick.
        mCustomFirewallRules.setOnClickListener(this);

        mPortFilter = (LinearLayout) findViewById(R.id.port_filter);
        mPortFilter.setOnClickListener(this);
    }

}
