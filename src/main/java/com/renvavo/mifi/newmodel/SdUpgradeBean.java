/*
 * Models the sd_upgrade element as four separate strings: a check value, a firmware list, an
 * upgrade name and an upgrade status. XStream fills them from the matching child tags and writes
 * them back the same way. The firmware list arrives as one string, not as items.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("sd_upgrade")
public class SdUpgradeBean extends BaseEntityModel {
    @XStreamAlias("sd_firmware_check")
    private String sdFirmwareCheck;

    @XStreamAlias("sd_firmware_list")
    private String sdFirmwareList;

    @XStreamAlias("sd_firmware_upgrade_name")
    private String sdFirmwareUpgradeName;

    /**
     * The status is kept as text with no state tracking, so a new value appears only when a fresh
     * document is read or a setter is called.
     */
    @XStreamAlias("sd_firmware_upgrade_status")
    private String sdFirmwareUpgradeStatus;


    public String getSdFirmwareCheck() {
        return sdFirmwareCheck;
    }

    public void setSdFirmwareCheck(String sdFirmwareCheck) {
        this.sdFirmwareCheck = sdFirmwareCheck;
    }

    public String getSdFirmwareList() {
        return sdFirmwareList;
    }

    public void setSdFirmwareList(String sdFirmwareList) {
        this.sdFirmwareList = sdFirmwareList;
    }

    public String getSdFirmwareUpgradeName() {
        return sdFirmwareUpgradeName;
    }

    public void setSdFirmwareUpgradeName(String sdFirmwareUpgradeName) {
        this.sdFirmwareUpgradeName = sdFirmwareUpgradeName;
    }

    public String getSdFirmwareUpgradeStatus() {
        return sdFirmwareUpgradeStatus;
    }

    public void setSdFirmwareUpgradeStatus(String sdFirmwareUpgradeStatus) {
        this.sdFirmwareUpgradeStatus = sdFirmwareUpgradeStatus;
    }

    @Override
    public String toString() {
        // Prints the four fields in declaration order, with each null printed as null.
        return "SdUpgradeBean{" +
                "sdFirmwareCheck ='" + sdFirmwareCheck + '\'' +
                ",sdFirmwareList ='" + sdFirmwareList + '\'' +
                ",sdFirmwareUpgradeName ='" + sdFirmwareUpgradeName + '\'' +
                ",sdFirmwareUpgradeStatus ='" + sdFirmwareUpgradeStatus + '\'' +
                '}';
    }
}
