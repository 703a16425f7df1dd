/*
 * Wraps an RGW reply whose upgrade_status element XStream parses into an UpgradeStatusBean. When
 * that element is missing, the field, and so getUpgradeStatus(), is null.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class UpgradeStatusXmlBean extends BaseEntityModel {
	
    @XStreamAlias("upgrade_status")
    private UpgradeStatusBean upgradeStatus;

    public UpgradeStatusBean getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(UpgradeStatusBean upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    @Override
    public String toString() {
        return "UpgradeStatusXmlBean{" +
                "upgradeStatus ='" + upgradeStatus + '\'' +
                '}';
    }
}
