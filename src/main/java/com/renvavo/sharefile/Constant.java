/*
 * Shared constants: send/receive and file-type tags, server port, transfer buffer size, timeouts,
 * download folder, start and end flag bytes and hotspot settings.
 */
package com.renvavo.sharefile;

public class Constant {

    public static final String STR_SEND_TYPE         = "send";
    public static final String STR_RECEIVE_TYPE      = "receive";
    public static final int    INT_SERVER_PORT       = 3358;
    /**
     * 2 MiB; ReceiverThread uses it for the socket send buffer and for each file's read buffer.
     */
    public static final int    INT_BUF_SIZE          = 2 * 1024 * 1024;
    public static final int    INT_USERLIST_CHECK_TIEM = 15 * 1000;
    /**
     * ReceiverThread's idle limit in milliseconds once the incoming stream has ended.
     */
    public static final int    INT_OUT_TIME = 2 * 1000;

    public static final String STR_IMAGE_TYPE        = "image";
    public static final String STR_DOWNLOAD_PATH =  "/mifi/download/";

    public static final String STR_APP_TYPE          = "app";

    /**
     * 开始传输文件标志位
     */
    public static final byte START = 17;

    /**
     * 结束传送文件标志位
     */
    public static final byte END = -1;

    public static final String HOST_SPOT_SSID       = "HotSpotRobin";
    public static final String HOST_SPOT_PASS_WORD  = "123456789";
    public static final String END1  = "end";
}
