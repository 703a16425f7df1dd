/*
 * Wraps an RGW reply that carries wlan_settings and wan sections. XStream fills each field from
 * its own element independently, so either field can be null while the other is set.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class UapxbWlanBasicSettingsXmlBean extends BaseEntityModel {

    @XStreamAlias("wlan_settings")
    private WlanSettingsBean wlanSettings;

    /**
     * Uses the same wan element and WanBean type as the full status bean, so both parse that
     * section the same way.
     */
    @XStreamAlias("wan")
    private WanBean wan;

    public WlanSettingsBean getWlanSettings() {
        return wlanSettings;
    }

    public void setWlanSettings(WlanSettingsBean wlanSettings) {
        this.wlanSettings = wlanSettings;
    }

    public WanBean getWan() {
        return wan;
    }

    public void setWan(WanBean wan) {
        this.wan = wan;
    }

    @Override
    public String toString() {
        return "UapxbWlanBasicSettingsXmlBean{" +
                "wlanSettings ='" + wlanSettings + '\'' +
                ",wan ='" + wan + '\'' +
                '}';
    }
}
