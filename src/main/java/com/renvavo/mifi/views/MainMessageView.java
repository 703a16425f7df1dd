package com.renvavo.mifi.views;

import android.content.Context;

/**
 * The home screen's unread SMS badge: the number in an oval of DeviceTextImageButton.
 */
public class MainMessageView extends DeviceTextImageButton {

	public MainMessageView(Context context) {
		super(context, 10);
	}

	public void setSmsUnreadNum(int num) {
		setmNum(num);
	}

	public void updateUnreadNum(int num) {
		updateDeviceNum(num);
	}
}
