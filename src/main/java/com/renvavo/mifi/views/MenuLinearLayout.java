package com.renvavo.mifi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of a settings menu.
 */
public class MenuLinearLayout extends LinearLayout {

	public MenuLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
