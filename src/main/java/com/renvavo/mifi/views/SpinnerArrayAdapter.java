package com.renvavo.mifi.views;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * A spinner's adapter over fixed texts, in the platform's spinner item layouts.
 */
public class SpinnerArrayAdapter extends ArrayAdapter<String> {

	public SpinnerArrayAdapter(Context context, String[] items) {
		super(context, android.R.layout.simple_spinner_item, items);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
