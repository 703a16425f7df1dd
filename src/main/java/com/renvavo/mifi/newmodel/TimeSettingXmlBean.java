/*
 * Wraps an RGW reply that holds the time_setting and ntp_setting sections. XStream parses each
 * section into its own bean and leaves the field null when its element is absent.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class TimeSettingXmlBean extends BaseEntityModel {
    @XStreamAlias("time_setting")
    private TimesettingBean timesetting;

    /**
     * The element is ntp_setting although the field is named ntpServer; the alias, not the Java
     * name, decides what XStream matches.
     */
    @XStreamAlias("ntp_setting")
    private NtpServerBean ntpServer;

    public TimesettingBean getTimesetting() {
        return timesetting;
    }

    public void setTimesetting(TimesettingBean timesetting) {
        this.timesetting = timesetting;
    }

    public NtpServerBean getNtpServer() {
        return ntpServer;
    }

    public void setNtpServer(NtpServerBean ntpServer) {
        this.ntpServer = ntpServer;
    }

    @Override
    public String toString() {
        return "TimeSettingXmlBean{" +
                "timesetting ='" + timesetting + '\'' +
                ",ntpServer ='" + ntpServer + '\'' +
                '}';
    }
}
