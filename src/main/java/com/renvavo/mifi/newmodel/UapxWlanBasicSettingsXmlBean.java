/*
 * Wraps an RGW reply and maps only its wlan_settings section, which XStream parses into a
 * WlanSettingsBean. The field stays null if the element is missing, so callers check it before
 * reading settings.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class UapxWlanBasicSettingsXmlBean extends BaseEntityModel {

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
        return "UapxWlanBasicSettingsXmlBean{" +
                "wlanSettings ='" + wlanSettings + '\'' +
                '}';
    }
}
