/*
 * Menu screen with two rows. One opens WebDavListActivity for SD card files; the other opens
 * SDCardConfigActvity for the card's usage mode. This activity is the click listener for both
 * rows, and a click highlights the chosen row before starting the matching screen.
 */
package com.renvavo.mifi.activity.webdav;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvavo.mifi.activity.BaseActivity;

import speedup.id.R;

public class WebDavActivity extends BaseActivity
{
    private LinearLayout sdcardFileSettings;
    
    private LinearLayout sdcardFileManagementSettings;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initComplete()
    {
    }
    
    @Override
    protected void initView()
    {
        setContentView(R.layout.webdav);
        sdcardFileSettings = (LinearLayout)findViewById(R.id.settings_webdav_sd_card_file_linear);
        sdcardFileSettings.setOnClickListener(this);
        TextView txt = (TextView)findViewById(R.id.settings_webdav_sd_card_file);
        TextView txt1 = (TextView)findViewById(R.id.settings_webdav_sd_card_managment_file);
        // Both labels are set to white in code, overriding whatever colour the layout gives them.
        txt.setTextColor(getResources().getColor(R.color.white));
        txt1.setTextColor(getResources().getColor(R.color.white));
        sdcardFileManagementSettings = (LinearLayout)findViewById(R.id.settings_webdav_sd_card_managment_file_linear);
        sdcardFileManagementSettings.setOnClickListener(this);
        
        // Both rows start with the normal background; selectItemBg switches one of them to the
        // highlight colour.
        sdcardFileSettings.setBackgroundResource(R.color.speedup_sdcard_item_bg_color);
        sdcardFileManagementSettings.setBackgroundResource(R.color.speedup_sdcard_item_bg_color);
    }
    
    @Override
    public void onClick(View v)
    {
        // The base class's onClick runs before either row starts its activity.
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.settings_webdav_sd_card_file_linear:
                selectItemBg(R.id.settings_webdav_sd_card_file_linear);
                
                startActivity(new Intent(this, WebDavListActivity.class));
                break;
            
            case R.id.settings_webdav_sd_card_managment_file_linear:
                
                selectItemBg(R.id.settings_webdav_sd_card_managment_file_linear);
                
                startActivity(new Intent(this, SDCardConfigActvity.class));
                break;
        }
    }
    
    /**
     * Resets both rows to the normal colour before highlighting the given one, so at most one row
     * is highlighted at a time; an unknown id leaves both rows normal.
     */
    private void selectItemBg(int id)
    {
        sdcardFileSettings.setBackgroundResource(R.color.speedup_sdcard_item_bg_color);
        sdcardFileManagementSettings.setBackgroundResource(R.color.speedup_sdcard_item_bg_color);
        switch (id)
        {
            case R.id.settings_webdav_sd_card_file_linear:
                sdcardFileSettings.setBackgroundResource(R.color.speedup_sdcard_titel_bg_color);
                break;
            case R.id.settings_webdav_sd_card_managment_file_linear:
                sdcardFileManagementSettings.setBackgroundResource(R.color.speedup_sdcard_titel_bg_color);
                break;
            default:
                break;
        }
    }
}
