package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * firewall section of status1. No member is read by the app yet.
 */
@XStreamAlias("firewall")
public class FirewallBean {
    @Override
    public String toString() {
        return "FirewallBean[]";
    }
}
