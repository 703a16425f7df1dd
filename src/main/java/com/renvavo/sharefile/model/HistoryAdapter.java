/*
 * Binds HistoryItem entries to rows showing name, start time, direction, peer name, progress and a
 * status text chosen from the four status constants. Icons are cached in an LruCache keyed by file
 * path. For "app" entries the icon is read from the APK archive on the calling thread; for other
 * entries a DownloadBitmapAsyncTask decodes the file in the background and caches it. Each row's
 * ImageView is tagged with its file path, so a finished task finds its view by that tag and skips
 * rows recycled for another file. Pending tasks are kept in a set so cancelAllTasks can reach
 * them.
 */
package com.renvavo.sharefile.model;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvavo.sharefile.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import speedup.id.R;

/**
 * 功能：发送或接收应用消息历史适配器
 */
public class HistoryAdapter extends BaseAdapter
{
    private static final String TAG = "HistoryAdapter";
    private static String friend = "";
    private boolean isFirstEnterThisActivity = true;
    private int mFirstVisibleItem;
    private Context mContext;
    private Handler mHandler;
    private LruCache<String, Bitmap> mLruCache;
    protected LayoutInflater mInflater;
    private ListView mListView;

    /**
     * Replaced wholesale by setList; the adapter reads the caller's list directly, with no copy.
     */
    private List<HistoryItem> mHistoryList = new ArrayList<HistoryItem>();
    private int mVisibleItemCount;
    private HashSet<DownloadBitmapAsyncTask> mDownloadBitmapAsyncTaskHashSet;
    /**
     * Status codes used by the switch in getView. Any other value leaves a recycled row's status
     * text unchanged.
     */
    public static final int INT_WAIT = 0;
    public static final int INT_SENDING = 1;
    public static final int INT_SUCCEED = 2;
    public static final int INT_FAILED = 3;

    public HistoryAdapter(Context context, ListView listView)
    {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mListView = listView;
        // Example: with a 192 MB heap limit the cache holds about 32 MB of bitmap bytes.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxMemory/6;
        // 缓存大小按图片字节数计算
        mLruCache = new LruCache<String, Bitmap>(cacheSize)
        {
            @Override
            protected int sizeOf(String key, Bitmap bitmap)
            {
                // Example: a 100x100 ARGB_8888 bitmap has 400 row bytes, so it costs 40,000 bytes
                // of the budget.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
        mDownloadBitmapAsyncTaskHashSet = new HashSet<DownloadBitmapAsyncTask>();
    }

    /**
     * doInBackground decodes and caches off the UI thread; onPostExecute then runs on the UI
     * thread.
     */
    class DownloadBitmapAsyncTask extends AsyncTask<String, Void, Bitmap>{
        private String imageUrl;

        @Override
        protected Bitmap doInBackground(String... params)
        {
            // Kept in a field because onPostExecute receives only the bitmap but needs the path to
            // find the view.
            imageUrl = params[0];
            Bitmap bitmap = downloadBitmap(imageUrl);
            if (bitmap != null)
            {
                addBitmapToLruCache(params[0], bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            super.onPostExecute(bitmap);
            // The lookup returns null if the row has been recycled to another path, so a late
            // result never lands on the wrong row. The bitmap stays cached for the next bind.
            ImageView imageView = (ImageView) mListView.findViewWithTag(imageUrl);
            if (imageView != null && bitmap != null)
            {
                imageView.setImageBitmap(bitmap);
            }
            // Finished tasks leave the set here.
            mDownloadBitmapAsyncTaskHashSet.remove(this);
        }
    }
    
    /**
     * 方法：downloadBitmap(String imagePath)	
     */
    private Bitmap downloadBitmap(String imagePath) {
        // The path becomes a file Uri and is decoded by Utils.loadImageFromUrl, with
        // ShareCache.getImageItemWidth() passed as both bounds. A null result caches nothing.
        File f2 = new File(imagePath);
        Uri batbUri = Uri.fromFile(f2);
        Log.v(TAG, batbUri.toString());
        final ContentResolver cr = mContext.getContentResolver();

        Bitmap b = Utils.loadImageFromUrl(batbUri, ShareCache.getImageItemWidth(), ShareCache.getImageItemWidth(), cr);
        return b;
    }
    
    /**
     * 方法：getUninstallAPKDrawble(Context paramContext, String apkPath)	
     */
    private Bitmap getUninstallAPKDrawble(Context paramContext, String apkPath)
    {
        PackageManager localPackageManager = paramContext.getPackageManager();
        // A null result for an unreadable archive makes this method return null.
        PackageInfo localPackageInfo = localPackageManager.getPackageArchiveInfo(apkPath, 1);
        ApplicationInfo localApplicationInfo = null;

        if (localPackageInfo != null)
        {
            Log.v("hhs", "getUninstallAPKDrawble() localPackageInfo != null");
            localApplicationInfo = localPackageInfo.applicationInfo;
            // Pointing both source paths at the archive lets loadIcon read resources from an APK
            // that is not installed.
            localApplicationInfo.sourceDir = apkPath;
            localApplicationInfo.publicSourceDir = apkPath;
        }
        Bitmap bitmap = null;
        if (localApplicationInfo != null)
        {
            try
            {
                Drawable localDrawable = localApplicationInfo.loadIcon(localPackageManager);
                // Only bitmap-backed icons are returned; any other Drawable type yields null, and
                // the default icon stays on the row.
                if (localDrawable instanceof BitmapDrawable)
                {
                    bitmap = ((BitmapDrawable) localDrawable).getBitmap();
                }
            }
            catch (OutOfMemoryError localOutOfMemoryError)
            {
                Log.v("ApkIconLoader", localOutOfMemoryError.toString());
            }
        }
        return bitmap;
    }
    
    /**
     * 方法：getUninstallAPKName(Context paramContext, String apkPath)	
     */
    private String getUninstallAPKName(Context paramContext, String apkPath)
    {
        // Reads the app label from an APK archive, returning null when getPackageArchiveInfo gives
        // null.
        PackageManager localPackageManager = paramContext.getPackageManager();
        PackageInfo localPackageInfo = localPackageManager.getPackageArchiveInfo(apkPath, 1);
        String localObject = null;

        if (localPackageInfo != null)
        {
            ApplicationInfo localApplicationInfo = localPackageInfo.applicationInfo;
            localObject = (String) localPackageManager.getApplicationLabel(localApplicationInfo);
        }
        return localObject;
    }
    
    private void loadOneBitMap(ImageView imageView,HistoryItem historyItem)
    {
        // The file path is both the cache key and the task argument. On a miss the view is left as
        // is, and the task later finds it by tag.
        String imagePath = historyItem.getFilePath();
        Bitmap bitmap = getBitmapFromLruCache(imagePath);
        if (bitmap == null)
        {
            DownloadBitmapAsyncTask task = new DownloadBitmapAsyncTask();
            mDownloadBitmapAsyncTaskHashSet.add(task);
            task.execute(imagePath);
        }
        else
        {
            if (imageView != null)
            {
                imageView.setImageBitmap(bitmap);
    
            }
        }
    }
    
    private void updateImage(ImageView iv,final HistoryItem item, int position) {
        // App icons load synchronously on the UI thread. A failed load caches nothing, so the
        // archive is read again on every bind.
        if("app".equals(item.getFileType()))
        {
            Bitmap bitmap=getBitmapFromLruCache(item.getFilePath());
            if(bitmap!=null){
                iv.setImageBitmap(bitmap);
            }
            else
            {
                Bitmap apkbi = getUninstallAPKDrawble(mContext,item.getFilePath());
                if (apkbi != null)
                {
                    addBitmapToLruCache(item.getFilePath(), apkbi);
                    iv.setImageBitmap(apkbi);
                }
            }
        }
        else
        {
            loadOneBitMap(iv,item);
        }

    }
    /**
     * Child views looked up once per inflated row and kept in the row's tag.
     */
    private class ViewHolder{
        ImageView mFileIcon;
        TextView mFileName;
        TextView mProgressText;
        TextView mTimeText;
        TextView mDirectionText;
        TextView mtargetText;
        ProgressBar progressBar;
    }

    @Override
    public int getCount()
    {
        // A null list, possible through setList(null), counts as empty.
        return mHistoryList != null ? mHistoryList.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {   
        return mHistoryList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }


    /**
     * 方法：setList(List<HistoryItem> list)	
     */
    public void setList(List<HistoryItem> historyList)
    {
        // Does not notify; callers must call notifyDataSetChanged afterwards for the list to
        // redraw.
        this.mHistoryList = historyList;
    }

    /**
     * 方法：getView(int paramInt, View paramView, ViewGroup paramViewGroup)	
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Log.v("hhs", "historyAdapter getView() paramInt=" + position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.history_item_info, null);

            holder.mFileIcon = (ImageView) convertView.findViewById(R.id.file_icon);
            holder.mFileName = (TextView) convertView.findViewById(R.id.file_name);

            holder.mTimeText = (TextView) convertView.findViewById(R.id.file_info_time);
            holder.mDirectionText = (TextView) convertView.findViewById(R.id.file_info_send_or_receive);
            holder.mtargetText = (TextView) convertView.findViewById(R.id.file_info_target);

            holder.mProgressText = (TextView) convertView.findViewById(R.id.progress_text);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_all);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HistoryItem historyItem = mHistoryList.get(position);
        holder.mFileName.setText(historyItem.getFileName());
        // The tag must be set before updateImage so an async result can find this view. The
        // default icon goes in first so a recycled row never shows the previous file's picture
        // while loading.
        holder.mFileIcon.setTag(mHistoryList.get(position).getFilePath());
        holder.mFileIcon.setImageResource(R.drawable.app_default_icon);
        updateImage(holder.mFileIcon,historyItem,position);
        holder.mTimeText.setText(historyItem.getBeginTime());

        // Any type other than "send" is shown as received.
        if ("send".equals(historyItem.getType())) {
            holder.mDirectionText.setText(mContext.getString(R.string.share_history_send));
        } else {
            holder.mDirectionText.setText(mContext.getString(R.string.share_history_receive));
        }
        if (historyItem.getFriendName() != null)
            holder.mtargetText.setText(historyItem.getFriendName());
        else
            holder.mtargetText.setText("");
        friend=historyItem.getFriendName();
        // The bar is set from the entry's progress in every status, including failed.
        holder.progressBar.setProgress(historyItem.getProcess());
        switch (historyItem.getStatus())
        {
            case INT_WAIT:
                holder.mProgressText.setText(mContext.getString(R.string.share_status_wait));
                holder.mProgressText.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case INT_SENDING:
                // While sending, the text shows the whole percent, for example 25%.
                holder.mProgressText.setText(historyItem.getProcess()+"%");
                holder.mProgressText.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case INT_SUCCEED:
                holder.mProgressText.setText(mContext.getString(R.string.share_status_success));
                holder.mProgressText.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case INT_FAILED:
                holder.mProgressText.setText(mContext.getString(R.string.share_status_failed));
                // Failed is the only status drawn in a different colour.
                holder.mProgressText.setTextColor(mContext.getResources().getColor(R.color.exit_normal));
                break;
            default:
                break;
        }
        return convertView;
    }
    /**
     * Keeps the first bitmap cached for a path; a later one for the same key is dropped.
     */
    public void addBitmapToLruCache(String key, Bitmap bitmap)
    {
        if (getBitmapFromLruCache(key) == null)
        {
            mLruCache.put(key, bitmap);
        }
    }
    public Bitmap getBitmapFromLruCache(String key)
    {
        Bitmap bitmap = mLruCache.get(key);
        return bitmap;

    }
    /**
     * cancel(false) lets a running decode finish, but AsyncTask then skips onPostExecute, so no
     * view is updated.
     */
    public void cancelAllTasks() {
        if (mDownloadBitmapAsyncTaskHashSet != null) {
            for (DownloadBitmapAsyncTask task : mDownloadBitmapAsyncTaskHashSet) {
                task.cancel(false);
            }
        }
    }
}
