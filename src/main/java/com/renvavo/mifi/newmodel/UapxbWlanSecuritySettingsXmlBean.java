/*
 * Wraps an RGW reply that carries both wlan_settings and wlan_security sections. XStream parses
 * them into separate beans, and each field is null if its element is missing.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class UapxbWlanSecuritySettingsXmlBean extends BaseEntityModel {

    @XStreamAlias("wlan_settings")
    private WlanSettingsBean wlanSettings;

    @XStreamAlias("wlan_security")
    private WlanSecurityBean wlanSecurity;

    public WlanSettingsBean getWlanSettings() {
        return wlanSettings;
    }

    public void setWlanSettings(WlanSettingsBean wlanSettings) {
        this.wlanSettings = wlanSettings;
    }

    public WlanSecurityBean getWlanSecurity() {
        return wlanSecurity;
    }

    public void setWlanSecurity(WlanSecurityBean wlanSecurity) {
        this.wlanSecurity = wlanSecurity;
    }

    /**
     * Lists wlanSettings before wlanSecurity, the reverse of the field order. The string serves
     * only for display, since XStream does not use toString when parsing.
     */
    @Override
    public String toString() {
        return "UapxWlanSecuritySettingsXmlBean{" +
                ",wlanSettings ='" + wlanSettings + '\'' +
                "wlanSecurity ='" + wlanSecurity + '\'' +
                '}';
    }
}
