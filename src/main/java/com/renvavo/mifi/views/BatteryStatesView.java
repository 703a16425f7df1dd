/*
 * Draws a battery gauge: a background image scaled to the view width, a white bar over the
 * uncharged part, and a centred "N%" label. The width starts from a styleable attribute (default
 * 96) and is then replaced by the measured width. The height comes from the scaled image. On each
 * onDraw, drawBackground rescales the image and rebuilds mPaint before drawProgress uses them, so
 * that order must hold.
 */
package com.renvavo.mifi.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import speedup.id.R;

/**
 * 自定义电池状态View
 */
public class BatteryStatesView extends ImageView {
	/**
	 * Fractions of the view width and height that bound the fillable area inside the battery
	 * image; the bar is drawn between them.
	 */
	private static final float SCALE_MIN_X = 0.125f; // 精确scale对应下面二布局图 0.125 ~ 0.8333333
	private static final float SCALE_MIN_Y = 0.19512194f;// 由 0.1951219512195122 ~ 0.8292682926829268
	private static final float SCALE_MAX_X = 0.8333333f;
	private static final float SCALE_MAX_Y = 0.8292683f;

	private int miWidth;
	private int miHeight;
	private int miTextTop = 0;

	private Bitmap mbitmapBg = null;
	private Paint mPaint = null; 

	private int miProgress;
	private static final float SCALE_TEXT_SIZE = 0.54545456f;

	public BatteryStatesView(Context context) {
		super(context);
		initData(context, null);
		Log.v("hhs", "BatteryStatesView width="+getWidth());
	}


	public BatteryStatesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.v("hhs", "BatteryView() 2");
		initData(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBackground(canvas);
		drawProgress(canvas, mPaint,miProgress);
	}

	private void initData(Context ctx, AttributeSet attrs) {
		if (attrs != null) {
			// Only index 0 of the styleable is read, as an int with 96 as fallback.
			TypedArray ar = ctx.obtainStyledAttributes(attrs, R.styleable.battery_state_view);
			miWidth = ar.getInt(0, 96);
			ar.recycle();
		} else {
			miWidth = 96;
		}
		mbitmapBg = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.battery_status2);
	}
	
	private void initPaint() {
		mPaint = new Paint();
		// Text size follows the scaled image height: a 44-pixel image gives a 24-pixel text size.
		mPaint.setTextSize(SCALE_TEXT_SIZE * miHeight);
		mPaint.setAntiAlias(true);
		Rect tmprt = new Rect();
		mPaint.getTextBounds("50%", 0, 2, tmprt);
		miTextTop = (miHeight - tmprt.height())/2;
	}	

	private void initBg() {
		int bitmapWidth = mbitmapBg.getWidth();
		float scale = (float) miWidth / bitmapWidth;
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		// Replaces the field with a uniformly scaled copy whose width equals miWidth; miHeight is
		// read from that result.
		mbitmapBg = Bitmap.createBitmap(mbitmapBg, 0, 0, mbitmapBg.getWidth(), mbitmapBg.getHeight(), matrix ,true);
		miHeight = mbitmapBg.getHeight();	/* 仅加载了图片时才能调用.	*/
	}
	
	private void drawBackground(Canvas canvas) {
		initBg();
		initPaint();
		canvas.drawBitmap(mbitmapBg, 0, 0, mPaint);
	}

	private void drawProgress(Canvas canvas, Paint paint,int progress) {
		mPaint.setColor(Color.WHITE);
		canvas.drawRect(getRect(progress), mPaint);

		mPaint.setColor(Color.BLACK);
		String txt =new StringBuilder(String.valueOf(progress)).append("%").toString();
		Log.v("hhs", "miTextTop="+miTextTop);
		// The baseline uses integer division: with miHeight 110, 110*45/110 = 45 is added to
		// miTextTop.
		canvas.drawText(txt, getTextStartPoint(txt).x, miTextTop + miHeight*45/110, mPaint);
		Rect rt = new Rect();
	}

	private Point getTextStartPoint(String txt) {
		Point pt = new Point();
		// Centres the text: a view width of 96 and a text width of 30 give x = 33.
		pt.x = (miWidth - (int) mPaint.measureText(txt)) / 2;
		return pt;
	}

	private Rect getRect(int progress) {
		Rect rt = new Rect();
		// The left edge moves from SCALE_MIN_X toward SCALE_MAX_X as progress rises, so the white
		// bar shrinks as charge grows. With miWidth 96 and progress 0: left = 12, right = (int)
		// 79.99997 = 79.
		rt.left = (int) (miWidth * SCALE_MIN_X
				+ miWidth * (SCALE_MAX_X - SCALE_MIN_X) * progress / 100.0f);
		rt.right = (int) (miWidth * SCALE_MAX_X);
		rt.top = (int) (miHeight * SCALE_MIN_Y);
		rt.bottom = (int) (miHeight * SCALE_MAX_Y);
		Log.v("hhs", rt.toString());
		return rt;
	}

	public void setProgress(int progress) {
		// Values outside 0..100 are ignored and the previous progress stays.
		if (progress > 100 || progress < 0) {
			return;
		}
		miProgress = progress;
		invalidate();
	}

	public void setViewWidth(int value) {
		miWidth = value;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		// The measured width overrides the attribute value and any setViewWidth value, and the
		// next draw rescales to it.
		miWidth = widthSpecSize;
		setMeasuredDimension(widthSpecSize, heightSpecSize);
		Log.v("hhs", "measure width="+getWidth());
	}

}
