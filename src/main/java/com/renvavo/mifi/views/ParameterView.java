/*
 * Draws a circular gauge: a scaled background image, a 270-degree ring whose swept length follows
 * miProgress, white divider lines over the ring, and a centre image on top. setProgress maps a
 * 0–100 percentage onto 0–270 degrees and requests a redraw. The ring is drawn in up to three
 * arcs, each with its own linear gradient, so the colour shifts as the ring grows. The view always
 * measures itself as a miWidth square, so the layout size comes from miWidth and the scaled
 * bitmaps.
 */
package com.renvavo.mifi.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import speedup.id.R;

public class ParameterView extends View{

	//要显示的参数指示图的尺寸，它是一个参数，可在xml中设置
	private int miWidth = 0;
	//下载总量
	private int miDownloadTotal = 0;
	//上传总量
	private int miUploadTotal = 0;
	//当前速度所在刻度，0~270
	private int miProgress = 0;
	//开始渐变色
	private int miStartColor = 0xa7;
	//结束渐变色
	private int miEndColor = 0x52;

	//参数指示图背景
	private Bitmap mBitmapBg = null;
	//中心圆背景图
	private Bitmap mBitmapBgC = null;

	//用来画图的对象
	private Paint mPaint = null;

	//参数指示图的参数
	private static final float SCALE_PROGRESS_WIDTH = 0.15107913f;
	/**
	 * Divider thickness as a fraction of miWidth, used for both the cross bands and the diagonal
	 * lines.
	 */
	private static final float SCALE_DIVIDE_WIDTH = 0.010791367f; 

	//计算渐变色的结束点
	private Point getGradientEndPoint(int progress){
		// Maps progress to one of six fixed points around the ring, roughly where the arc sits at
		// angle 135+progress: 45 gives the left middle (0, w/2), 135 the top middle (w/2, 0), 225
		// the right middle (w, w/2). Progress above 270 matches no branch and leaves the point at
		// (0,0).
		Point point = new Point();
		if(progress <= 45)
		{
			Log.v("hhs","<45");
			point.x = 0;
			point.y = miWidth/2;
		}
		else if(progress <= 90)
		{
			Log.v("hhs","<90");
			point.x = miWidth/6;
			point.y = miWidth/6;
		}
		else if(progress <= 135)
		{
			Log.v("hhs","<135");
			point.x = (miWidth)/2;
			point.y = 0;
		}
		else if(progress <= 180)
		{
			Log.v("hhs","<180");
			point.x = (miWidth)*5/6;
			point.y = miWidth/6;
		}
		else if(progress <= 225)
		{
			Log.v("hhs","<225");
			point.x = miWidth;
			point.y = miWidth/2;
		}
		else if(progress <= 270)
		{
			Log.v("hhs","<270");
			point.x = (miWidth)*5/6;
			point.y = (miWidth)*5/6;
		}
		return point;
	}

	/**
	 * Drawing order matters: the dividers must come after the arcs to cut visible gaps in them,
	 * and the centre image is drawn last so it covers the middle.
	 */
	@Override
	public void draw(Canvas canvas){
		super.draw(canvas);
		//画背景
		drawBg(canvas);
		//画当前进度
		drawProgress(canvas,miProgress);
		//画分割线
		drawDivideLine(canvas);
		//画中心图
		drawTotalText(canvas,miDownloadTotal,miUploadTotal);
	}

	public ParameterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.v("hhs","x="+context.getResources().getDisplayMetrics().widthPixels);
		// initDate must run first, because initPaint uses the Paint it creates and the final
		// miWidth it sets.
		initDate(context,attrs);
		initPaint();
	}

	private void initDate(Context context,AttributeSet attrs){
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.parameter_view);
		// If the attribute is not set, the size defaults to 59.5% of the screen width in pixels.
		miWidth = typedArray.getInt(0,(int)(context.getResources().getDisplayMetrics().widthPixels*0.595));
		typedArray.recycle();

		//根据设置的尺寸调整图片尺寸
		mBitmapBg = BitmapFactory.decodeResource(context.getResources(), R.drawable.parameter_1);
		int iWidth = mBitmapBg.getWidth();
		// The scale factor fits the background image's width to miWidth. miWidth is then re-read
		// from the scaled bitmap, so later geometry matches the pixels actually drawn.
		float fScale = ((float)miWidth)/iWidth;
		Matrix matrix=new Matrix();
		matrix.setScale(fScale,fScale);
		mBitmapBg = Bitmap.createBitmap(mBitmapBg,0,0,mBitmapBg.getWidth(),mBitmapBg.getHeight(),matrix,true);
		miWidth = mBitmapBg.getWidth();

		mBitmapBgC = BitmapFactory.decodeResource(context.getResources(), R.drawable.parameter_12);
		// The same matrix is applied to the centre image, so it keeps its size relative to the
		// background.
		mBitmapBgC = Bitmap.createBitmap(mBitmapBgC,0,0,mBitmapBgC.getWidth(),mBitmapBgC.getHeight(),matrix,true);

		mPaint = new Paint();
		mPaint.setTextSize(20f);
	}
	private void initPaint(){
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);//空心
		// The arc stroke is a fixed fraction of the width, less one pixel; drawSubProcess insets
		// the arc rectangle by half of this fraction.
		mPaint.setStrokeWidth(miWidth*SCALE_PROGRESS_WIDTH-1);
	}

	private void drawBg(Canvas canvas){
		canvas.drawBitmap(mBitmapBg, 0,0,mPaint);
	}

	//颜色渐变有一定的规律，所以以45份为一个分割线
	private void drawProgress(Canvas canvas, int progress){
		//绘制当前渐变区间
		if(progress <= 45){
			// Up to 45 degrees only the first segment is drawn, starting at 135 degrees (lower
			// left, since 0 is three o'clock and angles run clockwise).
			LinearGradient sharder = getGradient(progress,1);
			mPaint.setShader(sharder);
			drawSubProcess(canvas,mPaint,135,miProgress);
		}else if(progress <= 225){
			// Example: progress 135 draws 135→180 with gradient 1, then 180 sweeping 90 degrees
			// with gradient 2. The segment boundaries 45 and 225 match those in getGradient.
			LinearGradient sharder = getGradient(progress,1);
			mPaint.setShader(sharder);
			drawSubProcess(canvas,mPaint,135,45);
			sharder = getGradient(progress,2);
			mPaint.setShader(sharder);
			drawSubProcess(canvas,mPaint,180,miProgress-45);
		}else{
			// Above 225 both earlier segments are drawn in full, and the third starts at 360
			// (three o'clock), so a full 270 reaches 45 degrees on the lower right.
			LinearGradient sharder = getGradient(progress,1);
			mPaint.setShader(sharder);
			drawSubProcess(canvas,mPaint,135,45);
			sharder = getGradient(progress,2);
			mPaint.setShader(sharder);
			drawSubProcess(canvas,mPaint,180,180);
			sharder = getGradient(progress,3);
			mPaint.setShader(sharder);
			drawSubProcess(canvas,mPaint,360,miProgress-225);
		}

	}
	//画分割线
	private void drawDivideLine(Canvas canvas){
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(false);
		paint.setStyle(Paint.Style.FILL);
		// A fresh Paint on each call; FILL applies to the rectangles, while the stroke width sets
		// the thickness of the two diagonal lines.
		paint.setStrokeWidth(miWidth*SCALE_DIVIDE_WIDTH);
		//十字
		Rect rect = new Rect();
		// A horizontal band of divider thickness centred on the middle row, followed by a vertical
		// band centred on the middle column.
		rect.set(0, (int)(miWidth*(0.5-SCALE_DIVIDE_WIDTH/2)), miWidth, (int)(miWidth*(0.5+SCALE_DIVIDE_WIDTH/2)));
		canvas.drawRect(rect, paint);
		rect.set((int)(miWidth*(0.5-SCALE_DIVIDE_WIDTH/2)), 0, (int)(miWidth*(0.5+SCALE_DIVIDE_WIDTH/2)), miWidth);
		canvas.drawRect(rect, paint);
		//对角线
		canvas.drawLine(0,0,miWidth,miWidth, paint);
		canvas.drawLine(0,miWidth,miWidth,0, paint);
	}

	private void drawSubProcess(Canvas canvas, Paint paint,int startAngle, int sweepAngle){
		RectF rF = new RectF();
		//四周边缘空出笔头宽度的一半
		rF.set(miWidth*SCALE_PROGRESS_WIDTH/2,miWidth*SCALE_PROGRESS_WIDTH/2,miWidth*(1-SCALE_PROGRESS_WIDTH/2),miWidth*(1-SCALE_PROGRESS_WIDTH/2));
		// useCenter is false, so only the stroked arc is drawn, with no wedge to the centre.
		canvas.drawArc(rF,startAngle,sweepAngle,false,paint);
	}

	//画中心圆背景图，上传下载总量未使用
	private void drawTotalText(Canvas canvas,int downloadTotal,int uploadTotal){
		// The totals are not drawn; only the centre image is painted over the middle of the gauge.
		canvas.drawBitmap(mBitmapBgC, 0, 0, mPaint);
	}

	//颜色渐变有一定的规律，所以以45份为一个分割线
	private LinearGradient getGradient(int progress,int area){
		LinearGradient sharder = null;
		Point pointS = null;
		Point pointE = null;

		switch(area)
		{
			case 1:
				if(progress <= 45){
					pointE = getGradientEndPoint(progress);
					// The first segment runs from (w/4, 3w/4) toward the point for the current
					// progress, using the fixed start and end colours. MIRROR reflects the colours
					// beyond the end points.
					sharder = new LinearGradient(miWidth/4,miWidth*3/4, pointE.x, pointE.y,
							Color.argb(255, 0xff, 0xa6, 0xa8), Color.argb(255, 0xff, 0x53, 0x52), Shader.TileMode.MIRROR);
				}
				else
				{
					pointE = getGradientEndPoint(45);
					// Once progress passes 45, this segment ends at the 45 point, and its end
					// colour is interpolated by getColorValue.
					sharder = new LinearGradient(miWidth/4,miWidth*3/4, pointE.x, pointE.y,
							Color.argb(255, 0xff, 0xa6, 0xa8), Color.argb(255, 0xff, getColorValue(progress,45), getColorValue(progress,45)), Shader.TileMode.MIRROR);
				}
				break;
			case 2:
				if(progress <= 225)
				{
					pointS = getGradientEndPoint(45);
					pointE = getGradientEndPoint(progress);
					// Segment two starts at the 45 point (0, w/2) with the colour where segment
					// one ended, so the colours meet at the boundary.
					sharder = new LinearGradient(pointS.x, pointS.y, pointE.x, pointE.y,
							Color.argb(255, 0xff, getColorValue(progress,45), getColorValue(progress,45)), Color.argb(255, 0xff, 0x53, 0x52), Shader.TileMode.MIRROR);
				}
				else
				{
					pointS = getGradientEndPoint(45);
					pointE = getGradientEndPoint(225);
					sharder = new LinearGradient(pointS.x, pointS.y, pointE.x, pointE.y,
							Color.argb(255, 0xff, getColorValue(progress,45), getColorValue(progress,45)), Color.argb(255, 0xff, getColorValue(progress,225), getColorValue(progress,225)), Shader.TileMode.MIRROR);
				}
				break;
			case 3:
				if(progress > 225)
				{
					pointS = getGradientEndPoint(225);
					pointE = getGradientEndPoint(270);
					// Segment three starts from the 225 point with the interpolated colour there
					// and ends at the 270 point with the fixed end colour.
					sharder = new LinearGradient(pointS.x, pointS.y, pointE.x, pointE.y,
							Color.argb(255, 0xff, getColorValue(progress,225), getColorValue(progress,225)), Color.argb(255, 0xff, 0x53, 0x52), Shader.TileMode.MIRROR);
				}
				break;
		}
		// Null is returned when no branch applies; drawProgress asks for area 3 only when progress
		// is above 225.
		return sharder;
	}
	private int getColorValue(int curProgress,int position)
	{
		// Linear interpolation from miStartColor toward miEndColor by position/curProgress, using
		// integer division. Example: (135, 45) gives 167 - 85*45/135 = 167 - 28 = 139.
		return (miStartColor-(miStartColor-miEndColor)*position/curProgress);
	}
	public void setDownloadTotal(int total){
		miDownloadTotal = total;
	}

	public void setUploadTotal(int total){
		miUploadTotal = total;
	}

	public void setParameterWidth(int width){
		// Only miWidth changes; the bitmaps and stroke width sized in the constructor keep their
		// sizes.
		miWidth = width;
	}

	public void setProgress(int progress) {
		Log.v("hhs","ParameterView setProgress progress="+progress);
		if (progress >= 0 && progress <= 100) {
			// Values outside 0–100 are ignored. Example: 50 gives 270*50/100 = 135 degrees.
			miProgress = 270 * progress / 100;
			invalidate();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Whatever the specs request, the measured size ends up as a miWidth by miWidth square.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		//以参数图宽度为准的正方形
		setMeasuredDimension(miWidth, miWidth);
	}
}
