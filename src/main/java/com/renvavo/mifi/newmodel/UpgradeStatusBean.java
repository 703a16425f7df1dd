package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * upgrade_status section. No member is read by the app yet.
 */
@XStreamAlias("upgrade_status")
public class UpgradeStatusBean {
    @Override
    public String toString() {
        return "UpgradeStatusBean[]";
    }
}
