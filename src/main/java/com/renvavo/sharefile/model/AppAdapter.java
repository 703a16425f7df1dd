/*
 * List adapter that reads rows directly from the static ShareCache.appItemList, so count, items
 * and views follow whatever that list holds at call time. getView reuses row views through a
 * ViewHolder kept in each view's tag and shows the item's name, size and cached icon. The
 * selection flag only decides whether the checkbox is visible; the checked state comes from each
 * item's mIsSelected.
 */
package com.renvavo.sharefile.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import speedup.id.R;

/**
 * 功能：应用列表适配器
 */
public class AppAdapter extends BaseAdapter
{
    private static final String TAG = "AppAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    private boolean mIsSelectState = false;
    
    public AppAdapter(Context mContext)
    {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * 方法：getCount()	
     */
    @Override
    public int getCount()
    {
        return ShareCache.appItemList.size();
    }

    /**
     * 方法：getItem(int arg0)	
     */
    @Override
    public Object getItem(int arg0)
    {
        return ShareCache.appItemList.get(arg0);
    }

    /**
     * 方法：getItemId(int arg0)	
     */
    @Override
    public long getItemId(int arg0)
    {
        // The position doubles as the id, so ids shift when the list changes.
        return arg0;
    }

    public static class ViewHolder
    {
        public ImageView imageView;
        public TextView txName;
        public TextView txSize;
        public CheckBox cbSelect;
        public int mIndex;
    }

    /**
     * 方法：getView(int paramInt, View paramView, ViewGroup paramViewGroup)	
     */
    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        ViewHolder holder;
        
        // A row is inflated only when no recycled view is offered; the holder saves repeating the
        // child lookups.
        if (paramView == null)
        {
            Log.d(TAG, "getView convertView == null");
            paramView = mInflater.inflate(R.layout.app_item_info, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) paramView
                    .findViewById(R.id.share_item_app_image);
            holder.cbSelect = (CheckBox) paramView.findViewById(R.id.share_item_app_Select);
            holder.txName = (TextView) paramView.findViewById(R.id.share_item_app_name);
            holder.txSize = (TextView) paramView.findViewById(R.id.share_item_app_size);
            paramView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) paramView.getTag();
        }
        ItemModel itemModel = ShareCache.appItemList.get(paramInt);

        // Recycled holders are overwritten, so mIndex always holds the position the row is showing
        // now.
        holder.mIndex = paramInt;
        holder.txName.setText(itemModel.mName);
        holder.txSize.setText(itemModel.mSize);
        
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        holder.imageView.setPadding(1, 1, 1, 1);
        // A null cacheDrawable clears the icon instead of keeping a recycled row's old picture.
        Drawable drawable = ShareCache.appItemList.get(paramInt).cacheDrawable;
        holder.imageView.setImageDrawable(drawable);
        if (mIsSelectState)
        {
            holder.cbSelect.setVisibility(View.VISIBLE);
            holder.cbSelect.setChecked(itemModel.mIsSelected);
        }
        else
        {
            // INVISIBLE keeps the checkbox's space, so rows do not shift when selection mode
            // toggles. The checked state is not refreshed in this branch.
            holder.cbSelect.setVisibility(View.INVISIBLE);
        }
        return (paramView);
    }

    /**
     * Takes effect only on later getView calls; the caller has to refresh the list.
     */
    public void setSelectState(boolean state)
    {
        mIsSelectState = state;
    }

    public boolean isSelectState()
    {
        return mIsSelectState;
    }
}
