/*
 * Supplies file-type icons. A file extension maps to a MIME-style type key through
 * defaultMineType, the key maps to a drawable id through mineTypes, and the drawable is decoded
 * into a Bitmap. Decoded icons are held through SoftReference, so the garbage collector may drop
 * them under memory pressure, and the getters decode again whenever a reference has been cleared.
 * Only the unknown-type bitmap is held strongly. The constructor fills both maps and starts a
 * looper thread whose handler becomes iconHandler; recycle empties the caches and quits that
 * looper, after which type lookups find nothing.
 */
package com.renvavo.mifi.activity.webdav;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import speedup.id.R;

/**
 * @description 文件类型图标的资源管理类
 */
public class PreparedResource
{
    private static final String TAG = "PreparedResource";
    
    private static final boolean DEBUG = false;
    
    public static final String FOLDER = "folder";
    
    public static final String DIR = "DIR";
    
    public static final String VIDEO = "video/*";
    
    public static final String AUDIO = "audio/*";
    
    public static final String IMAGE = "image/*";
    
    public static final String TEXT = "text/*";
    
    public static final String ZIP = "application/zip";
    
    public static final String WORD = "application/msword";
    
    public static final String EXCEL = "application/vnd.ms-excel";
    
    public static final String PPT = "application/vnd.ms-powerpoint";
    
    public static final String PDF = "application/pdf";
    
    public static final String APK = "application/vnd.android.package-archive";
    
    /**
     * Cache key for the broken-image bitmap in mineTypeBitmap. It has no mineTypes entry, so it is
     * reached only through getBrokenImageBitmap.
     */
    public static final String BROKEN_IMAGE = "broken";
    
    /**
     * Maps a type key to its drawable resource id; a type missing here gets the unknown icon.
     */
    private HashMap<String, Integer> mineTypes = new HashMap<String, Integer>();
    
    /**
     * Decoded icons per type key, softly referenced; written by buildDefaultIcon and
     * getBrokenImageBitmap.
     */
    private HashMap<String, SoftReference<Bitmap>> mineTypeBitmap = new HashMap<String, SoftReference<Bitmap>>();
    
    private HashMap<String, SoftReference<Bitmap>> apkIcon = new HashMap<String, SoftReference<Bitmap>>();
    
    private HashMap<String, SoftReference<Bitmap>> imgIcon = new HashMap<String, SoftReference<Bitmap>>();
    
    /**
     * Maps a lower-case file extension to a type key; filled once by loadDefaultMineType.
     */
    private HashMap<String, String> defaultMineType = new HashMap<String, String>();
    
    private GetIconThread thread = new GetIconThread();
    
    /**
     * Assigned on the icon thread and read on others, hence volatile. It stays null until that
     * thread has created it.
     */
    private volatile Handler iconHandler;
    
    private Handler mHandler;
    
    private Bitmap unknown;
    
    private Context mContext;
    
    /**
     * Gives the background thread its own Looper. The handler must be created after Looper.prepare
     * and before loop, which blocks until the looper quits.
     */
    private class GetIconThread extends Thread
    {
        
        @Override
        public void run()
        {
            Looper.prepare();
            iconHandler = new Handler(Looper.myLooper());
            Looper.loop();
        }
    }
    
    public void setHandler(Handler handler)
    {
        mHandler = handler;
    }
    
    private void loadDefaultMineType()
    {
        defaultMineType.put("htm", TEXT);
        defaultMineType.put("html", TEXT);
        defaultMineType.put("php", TEXT);
        defaultMineType.put("txt", TEXT);
        defaultMineType.put("csv", TEXT);
        defaultMineType.put("xml", TEXT);
        
        defaultMineType.put("png", IMAGE);
        defaultMineType.put("gif", IMAGE);
        defaultMineType.put("jpg", IMAGE);
        defaultMineType.put("jpeg", IMAGE);
        defaultMineType.put("bmp", IMAGE);
        
        defaultMineType.put("mp3", AUDIO);
        defaultMineType.put("wma", AUDIO);
        defaultMineType.put("wav", AUDIO);
        defaultMineType.put("ogg", AUDIO);
        defaultMineType.put("mid", AUDIO);
        defaultMineType.put("midi", AUDIO);
        defaultMineType.put("amr", AUDIO);
        defaultMineType.put("aac", AUDIO);
        defaultMineType.put("mpeg", VIDEO);
        defaultMineType.put("3gp", VIDEO);
        defaultMineType.put("rmvb", VIDEO);
        defaultMineType.put("rm", VIDEO);
        defaultMineType.put("mkv", VIDEO);
        defaultMineType.put("wmv", VIDEO);
        defaultMineType.put("mp4", VIDEO);
        defaultMineType.put("jar", ZIP);
        defaultMineType.put("zip", ZIP);
        defaultMineType.put("rar", ZIP);
        defaultMineType.put("gz", ZIP);
        defaultMineType.put("doc", WORD);
        defaultMineType.put("docx", WORD);
        defaultMineType.put("xls", EXCEL);
        defaultMineType.put("xlsx", EXCEL);
        defaultMineType.put("ppt", PPT);
        defaultMineType.put("pptx", PPT);
        defaultMineType.put("pdf", PDF);
        defaultMineType.put("apk", APK);
    }
    
    /**
     * The lookup is exact and case-sensitive: "jpg" gives IMAGE, but "JPG" or ".jpg" gives null.
     */
    public String getMineType(String extension)
    {
        return defaultMineType.get(extension);
        
    }
    
    public boolean isAudioFile(String key)
    {
        return false;
    }
    
    public boolean isVideoFile(String key)
    {
        return false;
    }
    
    public boolean isImageFile(String key)
    {
        return false;
    }
    
    public PreparedResource(Context context)
    {
        mContext = context;
        mineTypes.put(AUDIO, R.drawable.format_music);
        mineTypes.put(VIDEO, R.drawable.format_media);
        mineTypes.put(TEXT, R.drawable.format_text);
        mineTypes.put(IMAGE, R.drawable.format_picture);
        mineTypes.put(ZIP, R.drawable.format_zip);
        mineTypes.put(WORD, R.drawable.format_word);
        mineTypes.put(EXCEL, R.drawable.format_excel);
        mineTypes.put(PPT, R.drawable.format_ppt);
        mineTypes.put(PDF, R.drawable.format_pdf);
        mineTypes.put(APK, R.drawable.format_apk);
        mineTypes.put(FOLDER, R.drawable.folder);
        mineTypes.put(DIR, R.drawable.folder);
        loadDefaultMineType();
        // The fallback is decoded once here and held strongly, so getBitmapForMineType and
        // buildDefaultIcon can return it without a null check.
        unknown = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.format_unkonw);
        // The thread starts at construction; iconHandler becomes non-null only once the thread has
        // prepared its looper.
        thread.start();
    }
    
    public void saveApkIcon(String path, Bitmap bm)
    {
        apkIcon.put(path, new SoftReference<Bitmap>(bm));
    }
    
    public void saveImageIcon(String path, Bitmap bm)
    {
        imgIcon.put(path, new SoftReference<Bitmap>(bm));
    }
    
    public Bitmap getBitmapForMineType(String mineType)
    {
        // A type without an icon of its own takes its family's ("image/png" -> "image/*").
        if (mineType != null && mineTypes.get(mineType) == null && mineType.indexOf('/') > 0)
        {
            mineType = mineType.substring(0, mineType.indexOf('/')) + "/*";
        }
        if (mineType == null || mineTypes.get(mineType) == null)
        {
            return unknown;
        }
        return buildDefaultIcon(mineType);
    }
    
    private Bitmap buildDefaultIcon(String mineType)
    {
        // A mineType with no entry in mineTypes (e.g. after recycle) gets the unknown bitmap.
        Integer id = mineTypes.get(mineType);
        if (id == null)
        {
            return unknown;
        }
        // The decoded bitmap replaces any earlier cache entry for this type, and the default APK
        // and image getters reuse it while it lives.
        Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), id);
        mineTypeBitmap.put(mineType, new SoftReference<Bitmap>(bm));
        return bm;
    }
    
    public Bitmap getUnkonwnBitmap()
    {
        return unknown;
    }
    
    public Bitmap getDefaultApkBitmap()
    {
        // Reuses the cached bitmap unless none was stored or the garbage collector has cleared it;
        // in either case the icon is decoded again.
        SoftReference<Bitmap> ref = mineTypeBitmap.get(APK);
        Bitmap b = ref != null ? ref.get() : null;
        if (b == null)
        {
            b = buildDefaultIcon(APK);
        }
        return b;
    }
    
    public Bitmap getDefaultImageBitmap()
    {
        SoftReference<Bitmap> ref = mineTypeBitmap.get(IMAGE);
        Bitmap b = ref != null ? ref.get() : null;
        if (b == null)
        {
            b = buildDefaultIcon(IMAGE);
        }
        return b;
    }
    
    public Bitmap getBrokenImageBitmap()
    {
        // A present key always holds a SoftReference, but its bitmap may already be cleared, so a
        // null falls through to a fresh decode.
        if (mineTypeBitmap.containsKey(BROKEN_IMAGE))
        {
            Bitmap b = mineTypeBitmap.get(BROKEN_IMAGE).get();
            if (b != null)
            {
                return b;
            }
        }
        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.format_img_broken);
        mineTypeBitmap.put(BROKEN_IMAGE, new SoftReference<Bitmap>(b));
        return b;
    }
    
    /**
     * Clears the APK icon cache, the type map and the decoded-icon cache, then quits the icon
     * thread's looper so its run method returns. With mineTypes empty, getBitmapForMineType gives
     * unknown for every type.
     */
    public void recycle()
    {
        apkIcon.clear();
        mineTypes.clear();
        mineTypeBitmap.clear();
        if (iconHandler != null)
        {
            iconHandler.getLooper().quit();
        }
    }
    
}
