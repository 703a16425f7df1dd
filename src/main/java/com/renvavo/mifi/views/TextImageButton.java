/*
 * Builds an icon and a label side by side in code, with no layout file, and callers fill both
 * through the setters; a null drawable passed to setIcon hides the icon, so the label alone takes
 * the row.
 */
package com.renvavo.mifi.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title-bar button: an icon and a word side by side (CustomTitle's back and menu buttons).
 */
public class TextImageButton extends LinearLayout {
	private ImageView mIcon;
	private TextView mText;

	public TextImageButton(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		mIcon = new ImageView(context);
		mText = new TextView(context);
		addView(mIcon);
		addView(mText);
	}

	public void setBackgroundDra(Drawable drawable) {
		setBackgroundDrawable(drawable);
	}

	public void setIcon(Drawable drawable) {
		mIcon.setImageDrawable(drawable);
		// GONE rather than INVISIBLE, so a button without an icon leaves no empty space before its
		// text.
		mIcon.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
	}

	public void setIcon(int resId) {
		setIcon(getResources().getDrawable(resId));
	}

	public void setText(String text) {
		mText.setText(text);
	}

	public void setText(int resId) {
		mText.setText(resId);
	}

	public void setTextColor(int color) {
		mText.setTextColor(color);
	}

	public void setTextVisibility(int visibility) {
		mText.setVisibility(visibility);
	}
}
