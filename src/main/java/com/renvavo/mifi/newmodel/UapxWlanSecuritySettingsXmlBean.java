/*
 * Wraps an RGW reply that carries only the wlan_security section. XStream parses it into a
 * WlanSecurityBean, and the field is null when the element is missing, so check it before reading.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class UapxWlanSecuritySettingsXmlBean extends BaseEntityModel {

    @XStreamAlias("wlan_security")
    private WlanSecurityBean wlanSecurity;

    public WlanSecurityBean getWlanSecurity() {
        return wlanSecurity;
    }

    public void setWlanSecurity(WlanSecurityBean wlanSecurity) {
        this.wlanSecurity = wlanSecurity;
    }

    @Override
    public String toString() {
        return "UapxWlanSecuritySettingsXmlBean{" +
                "wlanSecurity ='" + wlanSecurity + '\'' +
                '}';
    }
}
