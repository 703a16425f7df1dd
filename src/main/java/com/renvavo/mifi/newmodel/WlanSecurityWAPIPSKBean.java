package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * WAPI-PSK element inside wlan_security. No member is read by the app yet.
 */
@XStreamAlias("WAPI-PSK")
public class WlanSecurityWAPIPSKBean {
    @Override
    public String toString() {
        return "WlanSecurityWAPIPSKBean[]";
    }
}
