/*
 * Wraps an RGW reply with two sections. The upgrade section is parsed through UpgradeBean,
 * including its nested sd_upgrade, and webui_upgrade is parsed into a WebuiUpgardeBean. Either
 * field is null when its element is missing.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class UpgradeFirmwareXmlBean extends BaseEntityModel {
    @XStreamAlias("upgrade")
    private UpgradeBean upgrade;

    /**
     * XStream matches the alias webui_upgrade, not the Java name, so the field can be renamed
     * freely while the alias stays the same.
     */
    @XStreamAlias("webui_upgrade")
    private WebuiUpgardeBean webuiUpgarde;

    public UpgradeBean getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(UpgradeBean upgrade) {
        this.upgrade = upgrade;
    }

    public WebuiUpgardeBean getWebuiUpgarde() {
        return webuiUpgarde;
    }

    public void setWebuiUpgarde(WebuiUpgardeBean webuiUpgarde) {
        this.webuiUpgarde = webuiUpgarde;
    }

    @Override
    public String toString() {
        return "UpgradeFirmwareXmlBean{" +
                "upgrade ='" + upgrade + '\'' +
                ",webuiUpgarde ='" + webuiUpgarde + '\'' +
                '}';
    }
}
