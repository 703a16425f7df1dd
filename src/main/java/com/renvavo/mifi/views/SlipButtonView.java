package com.renvavo.mifi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import speedup.id.R;

/**
 * An on/off switch. A tap turns it over and tells the listener; setCheck only shows a state and
 * tells no one, so a screen can show the router's state without sending it back.
 */
public class SlipButtonView extends ImageView implements View.OnClickListener {
	private boolean mChecked;
	private OnChangedListener mListener;

	public interface OnChangedListener {
		void OnChanged(boolean CheckState);
	}

	public SlipButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageResource(R.drawable.slip_off);
		setOnClickListener(this);
	}

	public void SetOnChangedListener(OnChangedListener listener) {
		mListener = listener;
	}

	public void setCheck(boolean checked) {
		mChecked = checked;
		setImageResource(checked ? R.drawable.slip_on : R.drawable.slip_off);
	}

	public boolean getCheakState() {
		return mChecked;
	}

	@Override
	public void onClick(View v) {
		setCheck(!mChecked);
		if (mListener != null) {
			mListener.OnChanged(mChecked);
		}
	}
}
