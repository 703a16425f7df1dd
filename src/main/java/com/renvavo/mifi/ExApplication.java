/*
 * Keeps a process-wide handle to the running Application and a list of registered Android
 * Handlers. onCreate stores the instance, so getInstance returns null before that.
 * broadcastMessage fans an int code out as an empty message to each registered Handler.
 */
package com.renvavo.mifi;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;

public class ExApplication extends Application {
    /**
     * Set only in onCreate.
     */
    private static ExApplication instance;

    private final String TAG = "ExApplication";

    //Handler列表
    protected ArrayList<Handler> handlerList;

    public static ExApplication getInstance() {
        return instance;
    }

    /**
     * 发送多播消息
     *
     * @param msgCode
     */
    public void broadcastMessage(final int msgCode) {
        // Stays null until the first registerHandler call, so an early broadcast sends nothing.
        if (handlerList != null) {
            Log.e(TAG, "broadcastMessage msgCode is :" + msgCode);
            for (final Handler handler : handlerList) {
                // registerHandler accepts null, so null entries can exist and are skipped here.
                if (handler == null)
                    continue;

                handler.sendEmptyMessage(msgCode);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 注册异步回调Handler
     *
     * @param handler
     */
    public void registerHandler(final Handler handler) {
        // The list is created lazily on the first registration.
        if (handlerList == null) {
            handlerList = new ArrayList<Handler>();
        }
        // Duplicates are allowed; a Handler added twice gets each broadcast twice, and one
        // unregister removes only its first occurrence.
        handlerList.add(handler);
    }

    /**
     * 注销异步回调Handler
     *
     * @param handler
     */
    public void unregisterHandler(final Handler handler) {
        if (handlerList != null) {
            handlerList.remove(handler);
        }
    }
}
