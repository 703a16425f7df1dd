package com.renvavo.mifi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The home screen's status icons (signal, connection).
 */
public class CustomImageView extends ImageView {

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
