/*
 * Maps the radio settings of a WLan element to String fields through XStream aliases: enable flag,
 * network mode, SSID, channel, SSID broadcast, bandwidth and WPS flag. It has no base class and no
 * logic beyond getters, setters and toString, so every value stays raw text.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Alias matching is exact, so XStream binds this class only to an element spelled WLan with that
 * exact capitalisation.
 */
@XStreamAlias("WLan")
public class WlanBean {

    @XStreamAlias("enable")
    private String enable;

    @XStreamAlias("net_mode")
    private String netMode;

    @XStreamAlias("ssid")
    private String ssid;

    /**
     * channel and bandwidth are strings, so a numeric value such as "6" must be parsed by the
     * caller. A missing element leaves null rather than 0.
     */
    @XStreamAlias("channel")
    private String channel;

    @XStreamAlias("ssid_bcast")
    private String ssidBcast;

    @XStreamAlias("bandwidth")
    private String bandwidth;

    /**
     * wps_enable is stored independently of enable, and no check here ties the two together.
     */
    @XStreamAlias("wps_enable")
    private String wpsEnable;

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getNetMode() {
        return netMode;
    }

    public void setNetMode(String netMode) {
        this.netMode = netMode;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSsidBcast() {
        return ssidBcast;
    }

    public void setSsidBcast(String ssidBcast) {
        this.ssidBcast = ssidBcast;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    public String getWpsEnable() {
        return wpsEnable;
    }

    public void setWpsEnable(String wpsEnable) {
        this.wpsEnable = wpsEnable;
    }

    @Override
    public String toString() {
        // Prints the seven fields in declaration order, each in quotes, with an unset value shown
        // as 'null'.
        return "WlanBean{" +
                "enable ='" + enable + "'" +
                ",netMode ='" + netMode + "'" +
                ",ssid ='" + ssid + "'" +
                ",channel ='" + channel + "'" +
                ",ssidBcast ='" + ssidBcast + "'" +
                ",bandwidth ='" + bandwidth + "'" +
                ",wpsEnable ='" + wpsEnable + "'" +
                "}";
    }
}
