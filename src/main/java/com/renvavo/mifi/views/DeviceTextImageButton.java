/*
 * Draws a filled oval badge with a number centred inside it. Its height comes from size converted
 * from dp to pixels, and the text size comes from size in sp. The oval widens as the number gains
 * digits. updateDeviceNum stores the number and requests a redraw; setmNum and the three-argument
 * constructor only store it.
 */
package com.renvavo.mifi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import speedup.id.R;

public class DeviceTextImageButton extends View {

	private Paint paint;
	private RectF oval2;
	private int mNum = 0;
	/**
	 * radius is the oval's full height in pixels, not half of it; modify is the extra width for
	 * extra digits and is recomputed on each draw; size keeps the raw dp/sp value.
	 */
	int modify = 0, radius = 0,size = 0;
	

	public DeviceTextImageButton(Context paramContext,int size) {
		super(paramContext);
		init(paramContext,size);
	}
	public DeviceTextImageButton(Context paramContext,int size,int num) {
		super(paramContext);
		init(paramContext,size);
		mNum = num;
	}

	public DeviceTextImageButton(Context paramContext,
			AttributeSet paramAttributeSet,int size) {
		super(paramContext, paramAttributeSet);
		init(paramContext,size);
	}

	public DeviceTextImageButton(Context paramContext,
			AttributeSet paramAttributeSet, int paramInt, int size) {
		super(paramContext, paramAttributeSet, paramInt);
		init(paramContext,size);
	}
	/**
	 * Adds 0.5 before truncating so the result rounds; 10 dp at density 2.75 gives 27.5 + 0.5 = 28
	 * px.
	 */
	public static int dip2px(float dpValue, Context context) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Each character width is rounded up before summing, so the total can exceed the string's
	 * measured width; null or empty gives 0.
	 */
	public static int getTextWidth(Paint paint, String str) {
		int iRet = 0;
		if (str != null && str.length() > 0) {
			int len = str.length();
			float[] widths = new float[len];
			paint.getTextWidths(str, widths);
			for (int j = 0; j < len; j++) {
				iRet += (int) Math.ceil(widths[j]);
			}
		}
		return iRet;
	}

	private void init(Context paramContext,int size) {
		radius = dip2px(size, paramContext);
		paint = new Paint();
		oval2 = new RectF();
		this.size = size;
	}

	/**
	 * Uses scaledDensity, so the text follows the user's font scale.
	 */
	public static int sp2px(float spValue, Context context) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * ascent is negative, so descent minus ascent is the full line height, rounded up.
	 */
	public int getFontHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	public int getmNum() {
		return mNum;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		modify = 0;
		paint.setColor(getResources().getColor(
				R.color.speedup_device_num_color));
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		
		String mNumStr = new StringBuilder().append(mNum).toString();
		// Each extra digit adds half the radius of width; "123" with radius 20 gives modify 20 and
		// a 40×20 oval, while a single digit stays a circle. A minus sign counts as a digit.
		modify = radius * (mNumStr.length() - 1) / 2;
		oval2.top = 0;
		oval2.bottom = radius;
		oval2.left = 0;
		oval2.right = radius + modify;

		canvas.drawOval(oval2, paint);

		paint.setColor(getResources().getColor(
				R.color.speedup_device_num_txt_color));
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// Text is drawn at size - 1 sp; size 10 gives 9 sp.
		paint.setTextSize(sp2px(size - 1, getContext()));

		int textWidth = getTextWidth(paint, mNumStr);
		int fountHeight = getFontHeight(paint);
		// Centres the text across the oval's width.
		float textX = (radius + modify - textWidth) / 2.0f;
		float textY = 0.0f;
		// The baseline starts at half the font height plus half the oval height and subtracts the
		// gap between font height and an sp size; above 10 that size is size - 2, while the paint
		// still uses size - 1.
		if (size <= 10) {
			textY = fountHeight / 2 + (radius) / 2
					- (fountHeight - sp2px(size - 1, getContext()));
		} else {
			textY = fountHeight / 2 + (radius) / 2
					- (fountHeight - sp2px(size - 2, getContext()));
		}
		canvas.drawText(mNumStr, textX, textY, paint);
	}

	public void setmNum(int mNum) {
		this.mNum = mNum;
	}
	
	/**
	 * invalidate schedules onDraw so the new number appears; setmNum skips this.
	 */
	public void updateDeviceNum(int num){
		mNum = num;
		this.invalidate();
	}
}
