/*
 * Grid adapter that shows thumbnails for the image entries in ShareCache.imageItemList. getView
 * binds each cell to an entry's path, tags its ImageView with that path, and shows either a cached
 * bitmap or a default drawable. The scroll listener records the visible range. When scrolling
 * stops, or while the static first-enter flag is set, it calls loadBitmaps, which starts a
 * DownloadBitmapAsyncTask for each visible path missing from the LruCache. Each task decodes the
 * local file at cell size and stores it in the cache; back on the UI thread it finds the ImageView
 * still tagged with that path and shows the bitmap.
 */
package com.renvavo.sharefile;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvavo.sharefile.model.ItemModel;
import com.renvavo.sharefile.model.ShareCache;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

import speedup.id.R;

public class ImageLoaderAdapter extends BaseAdapter {
    /**
     * When true, getView shows each cell's check box with the item's selection; when false the box
     * is hidden but keeps its space (INVISIBLE).
     */
    private boolean mbIsSelectState = false;
    private static final String TAG = "ImageLoaderAdapter";

    /**
     * 图片缓存技术的核心类，用于缓存所有下载好的图片，在程序内存达到设定值时会 将最少最近使用的图片移除掉。
     */
    private LruCache<String, Bitmap> mLruCache;

    /**
     * GridView的实例
     */
    private GridView mGridView;

    /**
     * 第一张可见图片的下标
     */
    private int mFirstVisibleItem;

    /**
     * 一屏有多少张图片可见
     */
    private int mVisibleItemCount;

    /**
     * 记录所有正在下载或等待下载的任务。
     */
    private HashSet<DownloadBitmapAsyncTask> mDownloadBitmapAsyncTaskHashSet;

    /**
     * Static, so every adapter instance shares it; the constructor sets it true and otherwise only
     * setFirstEnterThisActivity changes it. While true, every onScroll callback loads the visible
     * range, so thumbnails appear before the user scrolls.
     */
    private static boolean msIsFirstEnter = true;
    private Context mContext;
    private LayoutInflater mInflater;

    public ImageLoaderAdapter(Context ctx, GridView gridView) {
        // The cap is a third of the maximum heap in bytes, because sizeOf counts bytes: with a 192
        // MB heap the cap is 64 MB, and a 200x200 bitmap at 4 bytes per pixel (rowBytes 800 × 200)
        // costs 160,000 of it.
        mLruCache = new LruCache<String, Bitmap>((int) Runtime.getRuntime().maxMemory() / 3) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
        mInflater = LayoutInflater.from(ctx);
        mDownloadBitmapAsyncTaskHashSet = new HashSet<DownloadBitmapAsyncTask>();

        msIsFirstEnter = true;
        mContext = ctx;
        mGridView = gridView;
        // Replaces any scroll listener already set on the grid; the adapter relies on it to learn
        // the visible range.
        mGridView.setOnScrollListener(new ScrollListenerImpl());
    }

    public static boolean isFirstEnterThisActivity() {
        return msIsFirstEnter;
    }

    public static void setFirstEnterThisActivity(boolean msIsFirstEnter) {
        ImageLoaderAdapter.msIsFirstEnter = msIsFirstEnter;
    }

    public void setSelectState(boolean bIsSelectSate) {
        mbIsSelectState = bIsSelectSate;
    }

    public boolean isSelectState() {
        return mbIsSelectState;
    }

    /**
     * Checks positions firstItem to firstItem+count-1 and starts one task for each path not yet
     * cached. An error at one position, such as an index past the list end, is printed and the
     * loop moves on.
     */
    private void loadBitmaps(int firstItem, int count) {
        for (int i = firstItem; i < firstItem + count; i++) {
            try {
                String imageUrl = ShareCache.imageItemList.get(i).mPath;
                Bitmap bitmap = getBitmapFromLruCache(imageUrl);
                if (bitmap == null) {
                    DownloadBitmapAsyncTask downloadBitmapAsyncTask = new DownloadBitmapAsyncTask();
                    // Tracked so cancelAllTasks can reach it; onPostExecute removes it again.
                    mDownloadBitmapAsyncTaskHashSet.add(downloadBitmapAsyncTask);
                    downloadBitmapAsyncTask.execute(imageUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 为ImageView设置图片。首先从LruCache中取出图片的缓存，设置到 ImageView上。如果LruCache中没有该图片的缓存，则给ImageView设置一张默认图片
     *
     * @param imageUrl  图片的URL地址，用于与ImageView绑定。
     * @param imageView 用于显示图片的控件。
     */
    private void setImageForImageView(String imageUrl, ImageView imageView) {
        Bitmap bitmap = getBitmapFromLruCache(imageUrl);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        else {
            imageView.setImageResource(R.drawable.common_imageview_defaultimage_grid);
        }
    }

    /**
     * 将一张图片存储到LruCache中。
     *
     * @param key URL地址作为key
     * @param bitmap 加载得到的bitmap对象
     */
    public void addBitmapToLruCache(String key, Bitmap bitmap) {
        // Keeps the first bitmap stored for a key, so a second decode of the same path does not
        // replace it.
        if (getBitmapFromLruCache(key) == null) {
            mLruCache.put(key, bitmap);
        }
    }

    /**
     * 取消所有正在下载或等待下载的任务。
     */
    public void cancelAllTasks() {
        // cancel(false) lets a decode already running finish without interruption; a task
        // cancelled before it starts does not run its work.
        if (mDownloadBitmapAsyncTaskHashSet != null) {
            Iterator<DownloadBitmapAsyncTask> iterator = mDownloadBitmapAsyncTaskHashSet.iterator();
            while (iterator.hasNext()) {
                iterator.next().cancel(false);
            }
        }
    }

    public Bitmap getBitmapFromLruCache(String key) {
        return mLruCache.get(key);
    }

    @Override
    public int getCount() {
        return ShareCache.imageItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return ShareCache.imageItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New cells are inflated once, with their child views cached in a ViewHolder tag; recycled
        // cells reuse that holder.
        if (convertView == null) {
            Log.d(TAG, "getView convertView == null");
            convertView = mInflater.inflate(R.layout.image_item_info, null);
            holder = new ViewHolder();
            holder.mcheckSelect = (CheckBox) convertView.findViewById(R.id.share_item_image_Select);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.share_item_image);
            holder.mImageView.setPadding(1, 1, 1, 1);
            // Square cell: both sides use the shared item width, the same size the decode task
            // asks for.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    ShareCache.getImageItemWidth(), ShareCache.getImageItemWidth());
            holder.mImageView.setLayoutParams(param);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        ItemModel item = ShareCache.imageItemList.get(position);

        holder.mIndex = position;
        // The path tag lets onPostExecute find this ImageView with findViewWithTag. A recycled
        // cell gets the new path, so a late result for its old path no longer matches it.
        holder.mImageView.setTag(ShareCache.imageItemList.get(position).mPath);
        setImageForImageView(ShareCache.imageItemList.get(position).mPath, holder.mImageView);
        // Called before visibility and checked state are set, so changes an override makes to
        // those can be overwritten below.
        updateCheckBoxStatus(holder, item);
        if (mbIsSelectState) {
            holder.mcheckSelect.setVisibility(View.VISIBLE);
            holder.mcheckSelect.setChecked(item.mIsSelected);
        }
        else {
            holder.mcheckSelect.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Does nothing here; a subclass can override it to adjust the cell for the item.
     */
    protected void updateCheckBoxStatus(ViewHolder holder, ItemModel item) {

    }

    /**
     * GridView的滚动事件，每次有新图片滚动出来的时候就调用loadBitmaps()方法，从内存中取出图片显示出来，如果内存中没有缓存，
     * 再通过AsyncTask去下载图片。
     */
    private class ScrollListenerImpl implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibileItem, int visibleItemCount,
                int totalItemCount) {
            // Scrolling itself triggers loading only while the static first-enter flag is set;
            // otherwise loading waits for the idle state below.
            if (msIsFirstEnter) {
                Log.v("hhs", "---> 第一次进入该界面");
                loadBitmaps(firstVisibileItem, visibleItemCount);
            }
            // Stored for onScrollStateChanged, which receives no range of its own.
            mFirstVisibleItem = firstVisibileItem;
            mVisibleItemCount = visibleItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 仅当GridView静止时才去下载图片
            if (scrollState == SCROLL_STATE_IDLE) {
                loadBitmaps(mFirstVisibleItem, mVisibleItemCount);
            }
        }
    }

    /**
     * 异步下载图片的任务。
     */
    class DownloadBitmapAsyncTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * 图片的URL地址
         */
        private String imageUrl;

        @Override
        protected Bitmap doInBackground(String... params) {
            // Saved in the task so onPostExecute can look up the matching ImageView.
            imageUrl = params[0];

            // 在后台开始下载图片
            Bitmap bitmap = Utils.loadImageFromUrl(Uri.fromFile(new File(imageUrl)),
                    ShareCache.getImageItemWidth(), ShareCache.getImageItemWidth(),
                    mContext.getContentResolver());
            if (bitmap != null) {
                // 图片下载完成后缓存到LrcCache中
                addBitmapToLruCache(imageUrl, bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // 根据Tag找到相应的ImageView控件，将下载好的图片显示出来。
            ImageView imageView = (ImageView) mGridView.findViewWithTag(imageUrl);
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            mDownloadBitmapAsyncTaskHashSet.remove(this);
        }

    }

    /**
     * Per-cell views cached on the convert view's tag; mIndex records the position last bound.
     */
    protected static class ViewHolder {
        public int       mIndex;
        public ImageView mImageView;
        public CheckBox  mcheckSelect;
    }
}
