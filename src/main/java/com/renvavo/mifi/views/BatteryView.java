/*
 * Draws a round battery meter: a wave image raised with the charge and clipped to an inner circle,
 * a stroked outer ring, the percentage or a charging message in the centre, and a wrapped tip
 * below. All sizes are computed in init from dp values and held in static fields, so every
 * instance shares them; isCoulometerEnabled is static as well. The setters only store values, so a
 * redraw needs an invalidate from elsewhere.
 */
package com.renvavo.mifi.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import speedup.id.R;

/**
 * 圆形电池电量界面：波纹图片按电量高度绘制并裁剪在圆内，中间显示百分比，下方显示提示文字
 */
public class BatteryView extends View{

    private static float cycleRadius; //外圆的半径
    private static float cyclePoint;  //内圆的圆心
    private static float bitmapCycleRadius;//内圆的半径
    private static float waveHeight;
    private static float waveWidth;
    private static float waveInterver;//波纹的跨度
    private static float bitmapHeight; //边框Bitmap的高
    private static float percentHeight;//电池内百分比的X轴位置
    private static float percentWidth;//电池内百分比的Y轴位置
    private static float textRectTop;//电池下方文字的左边界
    private static float textRectBottom;//电池下方文字的右边界
    private static float textRectLeft;//电池下方文字的上边界
    private static float initOffset;//边距
    private static float waveOffset;//波纹距离顶点的位置
    private static float percentOffset;//电池内百分比的Y轴偏移量
    private static float tipOffset; //电池下方文字可以适应的宽度
    private static float tipHeightOffset; //电池下方文字实际显示的位置
    private static boolean isCoulometerEnabled = false;
    /**
     * Charge as a fraction from 0.0 to 1.0; it is multiplied by 100 for display and by the inner
     * diameter for the wave height.
     */
    private double mBatteryPercent;
    private Bitmap bitmap, outBitmap;
    private Paint paint;//进行波纹、百分比、文字的绘制
    private RectF percentRect, layerRectF;
    private Matrix matrix;
    private int width = 0;// waveWidth to circle radius (x axis)线性动画的变量
    private PorterDuffXfermode xfermode;
    private Context mBatteryContext;
    private TextPaint textPaint;
    private RectF textRect;
    private StaticLayout layout, batterylayout;
    private String mBatteryTip = "";
    private int mBatteryStatue;



    //构造函数
    public BatteryView(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    public BatteryView(Context context)
    {
        super(context);
        init(context);
    }

    private StaticLayout getBatteryLayout(){
        // A new layout is built on every call with a wrap width of tipOffset (160 dp), so tip or
        // text size changes show on the next draw.
        batterylayout = new StaticLayout(mBatteryTip, textPaint, (int)tipOffset, Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, true);

        return batterylayout;
    }

    //获取绘图偏移的位移距离（X）
    private int getBitmapOffsetWidth()
    {
        // 初始设为波纹跨度
        width = (int) waveInterver;
        // 超出波纹宽度时归零
        if (width < 0 - waveWidth) {
            width = 0;
        }
        return width;
    }

    private Bitmap getRoundedCornerBitmap() //生成圆形遮罩
    {
        // Square mask the size of the view: an opaque disc of radius bitmapCycleRadius at the
        // centre, transparent elsewhere, used with DST_IN to keep only the wave pixels inside it.
        Bitmap output = Bitmap.createBitmap((int)bitmapHeight, (int)bitmapHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        canvas.drawCircle(cyclePoint, cyclePoint, bitmapCycleRadius, paint);
        return output;
    }

    private void init(Context context)
    {
        mBatteryContext = context;
        initOffset = dip2px(context, 7.0F);
        waveInterver = dip2px(context, 6.0F);
        bitmapHeight = dip2px(context, 204.0F);
        textRectTop = dip2px(context, 30.0F);
        percentHeight = dip2px(context, 150.0F);
        percentWidth = dip2px(context, 65.0F);
        textRectLeft = dip2px(context, 150.0F);
        textRectBottom = dip2px(context, 178.0F);
        waveHeight = dip2px(context, 206.0F);
        waveWidth = dip2px(context, 190.0F);
        cyclePoint = dip2px(context, 102.0F);
        cycleRadius = dip2px(context, 100.0F);
        bitmapCycleRadius = dip2px(context, 95.0F);
        waveOffset = dip2px(context, 197.0F);
        percentOffset = dip2px(context, 15.0F);
        tipOffset = dip2px(context, 160.0F);
        tipHeightOffset = dip2px(context, 125.0F);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bettery);
        outBitmap = getRoundedCornerBitmap();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);//消除锯齿
        //设置绘制的区域
        percentRect = new RectF(0, 0, bitmapHeight,  bitmapHeight);
        layerRectF = new RectF(0, 0, bitmapHeight,  bitmapHeight);
        // RectF takes left, top, right, bottom, so this is left 30 dp, top 150 dp, right 178 dp;
        // only its centerX, 104 dp, is used.
        textRect = new RectF(textRectTop, textRectLeft, textRectBottom, bitmapHeight);

        // 文字
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(android.graphics.Color.WHITE);
        textPaint.setTextSize(22f);

        paint.setAlpha(255);
        paint.setAntiAlias(true);
        //采用缩放的方式改变波纹的大小
        matrix = new Matrix();
        // Stretches the wave to 190 by 206 dp, taller than the 190 dp inner diameter so it can
        // cover the whole circle.
        matrix.postScale(waveWidth / bitmap.getWidth(), waveHeight / bitmap.getHeight());
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    //获取绘制文字的string
    private String setBatteryToString(double i)
    {
        // Truncates rather than rounds: 0.456 gives "45".
        return String.valueOf((int)(i * 100));
    }

    public boolean getBatteryCoulometerEnable()
    {
        return isCoulometerEnabled;
    }

    public double getBatteryPercent()
    {
        return mBatteryPercent;
    }

    public int getBatteryStatue()
    {
        return mBatteryStatue;
    }

    //绘制界面
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // An offscreen layer makes DST_IN mask only the wave, not what is already on the canvas.
        canvas.saveLayerAlpha(layerRectF, 255, Canvas.ALL_SAVE_FLAG);
        // The wave top rises by the inner diameter times the percent. At density 1 it sits at 197
        // for 0.0 (bottom of the inner circle, 102+95), 102 for 0.5 and 7 for 1.0 (top).
        canvas.drawBitmap(
                bitmap,
                getBitmapOffsetWidth(),
                waveOffset - (int)(getBatteryPercent() * 2 * bitmapCycleRadius), //每一个百分比的距离
                paint);

        paint.setXfermode(xfermode);
        canvas.drawBitmap(outBitmap, 0, 0, paint);
        // Cleared before the ring is drawn, or the stroke would also be composited with DST_IN.
        paint.setXfermode(null);
        canvas.restore();

        //画电池的边框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);//线条宽度
        paint.setARGB(255, 73, 120, 166);//画笔颜色
        canvas.drawCircle(cyclePoint, cyclePoint, cycleRadius, paint);//画圆

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dip2px(mBatteryContext, 65));
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // Status -1 shows the percentage in red. Status 1 shows it only when the coulometer flag
        // is set, and otherwise shows a charging string and clears the tip. Any other status shows
        // it in white.
        if(getBatteryStatue() == -1)
        {
            paint.setColor(Color.RED);
            canvas.drawText(setBatteryToString(mBatteryPercent), percentRect.centerX(), percentRect.centerY() + percentOffset, paint);//绘制电池内百分比
            paint.setTextSize(dip2px(mBatteryContext, 22));
            canvas.drawText("%", percentHeight, percentWidth, paint);//画百分号 %
        }else if(getBatteryStatue() == 1)
        {
            if(getBatteryCoulometerEnable()){//允许显示电池百分比
                canvas.drawText(setBatteryToString(mBatteryPercent), percentRect.centerX(), percentRect.centerY() + percentOffset, paint);//绘制电池内百分比
                paint.setTextSize(dip2px(mBatteryContext, 22));
                canvas.drawText("%", percentHeight, percentWidth, paint);//画百分号 %
            }else{
                textPaint.setTextSize(dip2px(mBatteryContext, 22));
                canvas.drawText(getResources().getString(R.string.IDS_plugin_battery_charing),percentRect.centerX(), percentRect.centerY(), textPaint);
                setBatteryTip("");//设置底部提示语
            }
        }else{
            canvas.drawText(setBatteryToString(mBatteryPercent), percentRect.centerX(), percentRect.centerY() + percentOffset, paint);//绘制电池内百分比
            paint.setTextSize(dip2px(mBatteryContext, 22));
            canvas.drawText("%", percentHeight, percentWidth, paint);//画百分号 %
        }

        textPaint.setTextSize(22);
        layout = getBatteryLayout();
        // Moves the origin to the centre of textRect and 125 dp down, where the tip layout is
        // drawn.
        canvas.translate(textRect.centerX(), tipHeightOffset);
        layout.draw(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always a 204 dp square, whatever the parent's measure specs.
        int width = (int)bitmapHeight;
        int height = (int)bitmapHeight;
        //测量视图大小（宽、高）
        setMeasuredDimension(width, height);
    }

    public void recycleBitmap()
    {
        // Only the wave bitmap is released; the mask outBitmap is kept.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void setBatteryCoulometerEnabled(boolean mbCoulometerEnabled) //是否显示百分比
    {
        isCoulometerEnabled = mbCoulometerEnabled;
    }

    public void setBatteryPercent(double percent)
    {
        mBatteryPercent = percent;
    }

    public void setBatteryStatue(int s)
    {
        mBatteryStatue = s;
    }

    public void setBatteryTip(String tip)
    {
        mBatteryTip = tip;
    }

    public static int dip2px(Context context, float dipValue)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest: 7 dp at density 1.5 gives (int)(10.5 + 0.5) = 11.
        return (int)(dipValue * scale + 0.5F);
    }
}
