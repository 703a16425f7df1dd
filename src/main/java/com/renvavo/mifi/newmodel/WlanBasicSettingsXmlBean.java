/*
 * Wraps the RGW root around a wlan_settings element so XStream can parse it into a
 * WlanSettingsBean.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class WlanBasicSettingsXmlBean extends BaseEntityModel {

    @XStreamAlias("wlan_settings")
    private WlanSettingsBean wlanSettings;

    public WlanSettingsBean getWlanSettings() {
        return wlanSettings;
    }

    public void setWlanSettings(WlanSettingsBean wlanSettings) {
        this.wlanSettings = wlanSettings;
    }

    @Override
    public String toString() {
        // Prints the nested bean through its own toString.
        return "WlanSettingsBean{" +
                "wlanSettings ='" + wlanSettings + "'" +
                "}";
    }
}
