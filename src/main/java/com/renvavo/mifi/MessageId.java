/*
 * Holds plain int codes, the kind ExApplication.broadcastMessage sends as empty Handler messages.
 * The codes are grouped by leading digits: 100xxx for WiFi and device state, 110xxx for login,
 * 120xxx for new versions, 130xxx to 160xxx for single UI events, 200xxx for status queries and
 * 300xxx for loading the main screen.
 */
package com.renvavo.mifi;

public class MessageId {

    // 设备是否可用
    public final static int UI_MSG_DEVICE_AVAILABLE = 100003;

    /**
     * These query codes sit in their own 200xxx range, apart from the UI_MSG codes.
     */
    public final static int QUERY_MSG_MONITORINGSTATUS_STATUS = 200001;
    public final static int QUERY_MSG_WLAN_STATISTICS = 200002;

    // WIFI连接
    public final static int UI_MSG_WIFI_CONNECTED = 100001;
    // WIFI断开
    public final static int UI_MSG_WIFI_DISCONNECTED = 100002;

    public final static int UI_MSG_AUTO_LOGIN_FAILED = 110001;
    public final static int UI_MSG_LOGIN = 110002;
    public final static int UI_MSG_LOGOUT = 110003;
    public final static int UI_MSG_GET_DEVICEINFO_SUCCESS = 110004;

    // 有新版本
    public final static int UI_MSG_NEW_APP_VERSION = 120001;
    public final static int UI_MSG_NEW_DEVICE_VERSION = 120002;

    // 有新消息
    public final static int UI_MSG_NEW_MESSAGE = 130001;
    // SSID更改
    public final static int UI_MSG_SSID_CHANGED = 140001;
    // 刷新红点
    public final static int UI_MSG_REFRESH_REDPOINTSTATUS = 150001;

    //扫描二维码链接WIFI
    public final static int UI_MSG_QRCODE_CONNECTWIFI = 160001;

    /**
     * This is the only five-digit code. It stays distinct from every six-digit value above.
     */
    public final static int LOGIN_MGS = 10001;

    /**
     * 加载主界面
     */
    public final static int LOAD_MES_MAIN = 300001;


}
