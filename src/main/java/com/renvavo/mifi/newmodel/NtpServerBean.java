package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * ntp_setting 的Bean类
 */
@XStreamAlias("ntp_setting")
public class NtpServerBean extends BaseEntityModel {

    /**
     * Fields start null, and null fields are omitted when the bean is written, so setting only
     * ntp_server produces an ntp_setting element with that single child.
     */
    public NtpServerBean() {

    }

    /**
     * ntp_server .
     */
    @XStreamAlias("ntp_server")
    private String ntpServer;
    /**
     * ntp_timezone .
     */
    @XStreamAlias("ntp_timezone")
    private String ntpTimezone;
    /**
     * get_ntptime_start .
     */
    @XStreamAlias("get_ntptime_start")
    private String getNtptimeStart;
    /**
     * get_ntptime .
     */
    @XStreamAlias("get_ntptime")
    private String getNpttime;
    /**
     * ntp_sync_flag .
     */
    @XStreamAlias("ntp_sync_flag")
    private String mNtpSyncFlag;


    /**
     * 获取 ntp_server .
     *
     * @return ntp_server
     */
    public String getNtpServer() {
        return ntpServer;
    }

    /**
     * 设置 ntp_server .
     *
     * @param ntpServer ntp_server
     */
    public void setNtpServer(String ntpServer) {
        this.ntpServer = ntpServer;
    }

    /**
     * 获取 ntp_timezone .
     *
     * @return ntp_timezone
     */
    public String getNtpTimezone() {
        return ntpTimezone;
    }

    /**
     * 设置 ntp_timezone .
     *
     * @param ntpTimezone ntp_timezone
     */
    public void setNtpTimezone(String ntpTimezone) {
        this.ntpTimezone = ntpTimezone;
    }

    /**
     * 获取 get_ntptime_start .
     *
     * @return get_ntptime_start
     */
    public String getGetNtptimeStart() {
        // The getter doubles the "get" because the field itself is named getNtptimeStart. Tools
        // that derive property names from getters therefore see a property called getNtptimeStart.
        return getNtptimeStart;
    }

    /**
     * 设置 get_ntptime_start .
     *
     * @param getNtptimeStart get_ntptime_start
     */
    public void setGetNtptimeStart(String getNtptimeStart) {
        this.getNtptimeStart = getNtptimeStart;
    }

    /**
     * 获取 get_ntptime .
     *
     * @return get_ntptime
     */
    public String getGetNpttime() {
        // Field getNpttime is tied to the get_ntptime element only by its alias, so the Java
        // spelling has no effect on the XML name.
        return getNpttime;
    }

    /**
     * 设置 get_ntptime .
     *
     * @param getNpttime get_ntptime
     */
    public void setGetNpttime(String getNpttime) {
        this.getNpttime = getNpttime;
    }

    /**
     * 获取 ntp_sync_flag .
     *
     * @return ntp_sync_flag
     */
    public String getNtpSyncFlag() {
        // Field mNtpSyncFlag is exposed as NtpSyncFlag through this getter and setter. toString
        // prints it under the label mNtpSyncFlag.
        return mNtpSyncFlag;
    }

    /**
     * 设置 ntp_sync_flag .
     *
     * @param ntpSyncFlag ntp_sync_flag
     */
    public void setNtpSyncFlag(String ntpSyncFlag) {
        this.mNtpSyncFlag = ntpSyncFlag;
    }

    @Override
    public String toString() {
        return "NtpServerBean{" +
                "ntpServer ='" + ntpServer + '\'' +
                ",ntpTimezone ='" + ntpTimezone + '\'' +
                ",getNtptimeStart ='" + getNtptimeStart + '\'' +
                ",getNpttime ='" + getNpttime + '\'' +
                ",mNtpSyncFlag ='" + mNtpSyncFlag + '\'' +
                '}';
    }
}
