package com.renvavo.mifi.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import speedup.id.R;

/**
 * A home tile: an icon over its name. The home screen builds one per shortcut to carry its icon
 * and name, then copies them onto the tiles of the pager's pages.
 */
public class ModuleView extends LinearLayout {
	private FrameLayout mIconFrame;
	private ImageView mIcon;
	private TextView mText;
	private Drawable mIconDrawable;
	private String mModuleText;
	private View mOtherView;

	public ModuleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		mIconFrame = new FrameLayout(context);
		mIcon = new ImageView(context);
		mIconFrame.addView(mIcon);
		mText = new TextView(context);
		mText.setGravity(Gravity.CENTER);
		addView(mIconFrame);
		addView(mText);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.module_view);
		mIcon.setImageDrawable(a.getDrawable(R.styleable.module_view_module_icon));
		mText.setText(a.getString(R.styleable.module_view_module_name));
		a.recycle();
	}

	public void setModuleIconDrawable(int resId) {
		mIconDrawable = getResources().getDrawable(resId);
	}

	public Drawable getModuleIconDrawable() {
		return mIconDrawable;
	}

	public void setModuleViewText(int resId) {
		mModuleText = getResources().getString(resId);
	}

	public String getModuleViewText() {
		return mModuleText;
	}

	/** A view of its own that the tile shows over its icon (such as a badge), or null. */
	public View getView() {
		return mOtherView;
	}

	public void addOtherView(View view) {
		mOtherView = view;
		if (view.getParent() != null) {
			((FrameLayout) view.getParent()).removeView(view);
		}
		mIconFrame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
	}

	public void setModuleIcon(Drawable drawable) {
		mIcon.setImageDrawable(drawable);
	}

	public void setContentText(String text) {
		mText.setText(text);
	}
}
