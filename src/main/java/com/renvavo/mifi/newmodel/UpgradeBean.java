/*
 * Maps the upgrade element: a flag kept as raw text, plus a nested sd_upgrade section parsed into
 * an SdUpgradeBean. It sits as a child of the firmware upgrade reply rather than as a root.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("upgrade")
public class UpgradeBean extends BaseEntityModel {
    /**
     * Holds the text exactly as received, with no boolean conversion, and is null if the element
     * is absent.
     */
    @XStreamAlias("support_32m_flash")
    private String support32mFlash;

    @XStreamAlias("sd_upgrade")
    private SdUpgradeBean sdUpgrade;

    public String getSupport32mFlash() {
        return support32mFlash;
    }

    public void setSupport32mFlash(String support32mFlash) {
        this.support32mFlash = support32mFlash;
    }

    public SdUpgradeBean getSdUpgrade() {
        return sdUpgrade;
    }

    public void setSdUpgrade(SdUpgradeBean sdUpgrade) {
        this.sdUpgrade = sdUpgrade;
    }

    @Override
    public String toString() {
        return "UpgradeBean{" +
                "support32mFlash ='" + support32mFlash + '\'' +
                ",sdUpgrade ='" + sdUpgrade + '\'' +
                '}';
    }
}
