/*
 * Maps time_setting to eight text fields for XStream: six date and time parts plus two NTP values.
 * The parts are independent strings, so nothing checks that they form a real date or are
 * zero-padded, and building or checking a full timestamp is left to callers.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * time_setting section: the device date and time as separate text fields, plus the NTP flags
 * that TimesettingXmlBuilder.createTimeSettingXml sends.
 */
@XStreamAlias("time_setting")
public class TimesettingBean {
    /**
     * Each part is stored separately, so month "2" with day "30" is held exactly as given, with no
     * calendar check.
     */
    @XStreamAlias("year")
    private String year;
    @XStreamAlias("month")
    private String month;
    @XStreamAlias("day")
    private String day;
    @XStreamAlias("hour")
    private String hour;
    @XStreamAlias("minute")
    private String minute;
    @XStreamAlias("second")
    private String second;
    /**
     * ntp_status and ntp_action are plain strings too, and no accepted values are checked here.
     */
    @XStreamAlias("ntp_status")
    private String ntpStatus;
    @XStreamAlias("ntp_action")
    private String ntpAction;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getNtpStatus() {
        return ntpStatus;
    }

    public void setNtpStatus(String ntpStatus) {
        this.ntpStatus = ntpStatus;
    }

    public String getNtpAction() {
        return ntpAction;
    }

    public void setNtpAction(String ntpAction) {
        this.ntpAction = ntpAction;
    }

    @Override
    public String toString() {
        // Debug text of all eight fields, with 'null' shown for any unset part.
        return "TimesettingBean[" +
                "year='" + year + '\'' +
                ", month='" + month + '\'' +
                ", day='" + day + '\'' +
                ", hour='" + hour + '\'' +
                ", minute='" + minute + '\'' +
                ", second='" + second + '\'' +
                ", ntpStatus='" + ntpStatus + '\'' +
                ", ntpAction='" + ntpAction + '\'' +
                ']';
    }
}
