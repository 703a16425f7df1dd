package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * WEP element inside wlan_security. No member is read by the app yet.
 */
@XStreamAlias("WEP")
public class WlanSecurityWEPBean {
    @Override
    public String toString() {
        return "WlanSecurityWEPBean[]";
    }
}
