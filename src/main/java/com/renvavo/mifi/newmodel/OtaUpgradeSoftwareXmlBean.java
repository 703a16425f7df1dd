/*
 * Wraps one OtaUpgradeBean as the ota_upgrade child of an RGW root element, so XStream reads or
 * writes the whole document through this class. The getter returns null when no ota_upgrade
 * element was present.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * RGW 的Bean类
 */
@XStreamAlias("RGW")
public class OtaUpgradeSoftwareXmlBean extends BaseEntityModel {

    public OtaUpgradeSoftwareXmlBean() {

    }

    /**
     * otaUpgradeBean .
     */
    @XStreamAlias("ota_upgrade")
    private OtaUpgradeBean otaUpgradeBean;

    /**
     * 获取 otaUpgradeBean .
     *
     * @return otaUpgradeBean
     */
    public OtaUpgradeBean getOtaUpgradeBean() {
        return otaUpgradeBean;
    }

    /**
     * 设置 otaUpgradeBean .
     *
     * @param otaUpgradeBean otaUpgradeBean
     */
    public void setOtaUpgradeBean(OtaUpgradeBean otaUpgradeBean) {
        this.otaUpgradeBean = otaUpgradeBean;
    }

    @Override
    public String toString() {
        // Embeds the nested bean's own toString output, or 'null' when no bean is set.
        return "OtaUpgradeSoftwareXmlBean{" +
                "otaUpgradeBean ='" + otaUpgradeBean + '\'' +
                '}';
    }
}
