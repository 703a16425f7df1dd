package com.renvavo.mifi.views;

import android.content.Context;

/**
 * The home screen's battery gauge: BatteryView under the setter name the home screen calls.
 */
public class MainBatteryView extends BatteryView {

	public MainBatteryView(Context context) {
		super(context);
	}

	public void setBatteryStatus(int status) {
		setBatteryStatue(status);
	}
}
