/*
 * ViewPager whose touch paging can be switched off with setScrollable.
 */
package com.renvavo.sharefile;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ShareViewPager extends ViewPager
{
    private float preX = 0;
    private boolean mbScrollable = true;
    
    public ShareViewPager(Context context)
    {
        super(context);
    }
    
    public ShareViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // When disabled, it never intercepts, so child views still get their touches.
        if(!mbScrollable)
        {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // When disabled, returning true consumes the event, so the pager neither pages nor passes
        // the event up.
        if (!mbScrollable)
        {
            return true;
        }
        return super.onTouchEvent(ev);
    }
    
    public void setScrollable(boolean bCanScroll)
    {
        mbScrollable = bCanScroll;
    }
}
