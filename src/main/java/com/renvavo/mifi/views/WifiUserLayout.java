/*
 * Builds one row of a connected-device list: it inflates a layout into itself, keeps references to
 * its child views, and stores the device's name, IP and MAC. The name and IP setters update both
 * the stored field and the text shown. Tapping anywhere on the row passes the stored name, IP and
 * MAC to a listener, if one is set.
 */
package com.renvavo.mifi.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import speedup.id.R;

public class WifiUserLayout extends LinearLayout {
    private static final String TAG = WifiUserLayout.class.getSimpleName();
    private TextView connectedTime = null;
    private TextView connectedTimeTitle;
    private Context context = null;
    private TextView deleteText = null;
    private TextView deviceName = null;
    private ImageView deviceUserPicture = null;
    private LinearLayout deviceUserLayout;
    private View myDeviceLine = null;
    private TextView ipText;

    /**
     * These start empty, so a click before the setters run reports empty strings.
     */
    private String ip = "";
    private String mac = "";
    private String name = "";

    private MyOnClick mMyOnClickL = null;

    public WifiUserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With this as the root, the inflated children are attached directly to this LinearLayout,
        // so findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.user_list_item_layout, this);
        this.ipText = (TextView) findViewById(R.id.device_connected_ip);
        this.deviceUserPicture = (ImageView) findViewById(R.id.device_user_pictrue);
        this.deviceName = (TextView) findViewById(R.id.device_name);
        this.connectedTimeTitle = (TextView)findViewById(R.id.device_connected_time_title);
        this.connectedTime = (TextView) findViewById(R.id.device_connected_time);
        this.deleteText = (TextView) findViewById(R.id.device_disconnect);
        this.myDeviceLine = findViewById(R.id.wifiuser_line);
        this.deviceUserLayout = (LinearLayout)findViewById(R.id.device_user_layout);
        // The fields are read when the click happens, so the listener gets the values from the
        // latest setter calls.
        this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mMyOnClickL != null){
					Log.v("hhs","click myOnClick 1");
					mMyOnClickL.onClick(name, ip, mac);
				}
				else{
					Log.v("hhs","click myOnClick 2");
				}
			}
		});
    }
    
	public void hideDeleteButton(){
		// INVISIBLE keeps the button's space in the layout, so the row's alignment does not shift.
		deleteText.setVisibility(View.INVISIBLE);
	}

	public TextView getDeleteText() {
		return deleteText;
	}

	public TextView getDeviceName() {
		return deviceName;
	}

	public TextView getIpText() {
		return ipText;
	}

	public void setConnectTimeHint(String time) {
		// A null time is ignored and the current text is kept.
		if (time != null) {
			this.connectedTime.setText(time);
		}
	}

	public void setConnectTimeTitleStr(String time){
		connectedTimeTitle.setText(time);
	}
	
	public void setContext(Context paramContext) {
		this.context = paramContext;
	}

	public void setDeviceName(String name) {
		// The name is stored even if the view is missing, so clicks still report it.
		this.name = name;
		if (this.deviceName != null) {
			this.deviceName.setText(name);
		}
	}

	public void setIpTextStr(String ip) {
		this.ip = ip;
		if (this.ipText != null) {
			this.ipText.setText(ip);
		}
	}

	public void setMyDeviceLineTransparent() {
		this.myDeviceLine.setVisibility(View.INVISIBLE);
	}

	public void setUserPicture(Drawable picture) {
		if (this.deviceUserPicture != null) {
			this.deviceUserPicture.setImageDrawable(picture);
		}
	}
	
	public void setMac(String mac) {
		// Only the stored value changes; the MAC is not shown in any view here.
		this.mac = mac;
	}
	
	public String getMac() {
		return this.mac;
	}
	
	public void setMyOnClickL(MyOnClick myOnClick){
		// Pass null to stop click reports; the click handler then only logs.
		mMyOnClickL = myOnClick;
	}
	
	public interface MyOnClick{
		void onClick(String name,String ip,String mac);
	}
}
