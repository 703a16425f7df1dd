/*
 * Maps the sysinfo element of a reply into eighteen String fields, one per child element named in
 * the annotations. XStream sets the fields directly by reflection, so parsing does not need the
 * setters; they serve only code that builds or edits the bean by hand. Every value, including ones
 * that look numeric or like dates, is kept as the raw XML text with no parsing or checking. Any
 * element missing from the XML leaves its field null.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * This class alias matters only when a SysinfoBean is read or written as a root or untyped
 * element. Inside the wrapper beans, the field alias decides the element name.
 */
@XStreamAlias("sysinfo")
public class SysinfoBean {
    @XStreamAlias("hardware_version")
    private String hardwareVersion;

    @XStreamAlias("device_name")
    private String deviceName;

    @XStreamAlias("device_model")
    private String deviceModel;

    /**
     * The Java name uses StartUp while the element is router_startup. Renaming the field leaves
     * the XML mapping unchanged as long as the alias stays the same.
     */
    @XStreamAlias("router_startup")
    private String routerStartUp;

    @XStreamAlias("gwname")
    private String gwname;

    @XStreamAlias("gwdomain")
    private String gwdomain;

    @XStreamAlias("namespace_version")
    private String namespaceVersion;

    @XStreamAlias("auto_upgrade_status")
    private String autoUpgradeStatus;

    @XStreamAlias("actmon_enable")
    private String actmonEnable;

    @XStreamAlias("devmon_enable")
    private String devmonEnable;

    /**
     * versionNum and versionDate are separate raw strings, and nothing here parses or compares
     * versions.
     */
    @XStreamAlias("version_num")
    private String versionNum;

    @XStreamAlias("version_date")
    private String versionDate;

    @XStreamAlias("model_name")
    private String modelName;

    @XStreamAlias("main_chip_name")
    private String mainChipName;

    @XStreamAlias("ssg_version")
    private String ssgVersion;

    @XStreamAlias("ssg_compile_time")
    private String ssgCompileTime;

    /**
     * This is stored as a String, so a value such as 12 stays "12", and non-numeric text is kept
     * without error. Code converting it with Integer.parseInt must handle both
     * NumberFormatException and null.
     */
    @XStreamAlias("number_of_boots")
    private String numberOfBoots;

    /**
     * The alias must match the element name exactly as it appears in the XML. Changing its
     * spelling would stop this field from being filled, whatever the Java name is.
     */
    @XStreamAlias("currnet_device_mac")
    private String currnetDeviceMac;


    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * The assignment goes through this.deviceName, so the differently spelled parameter does not
     * shadow the field.
     */
    public void setDeviceName(String deivceName) {
        this.deviceName = deivceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getRouterStartUp() {
        return routerStartUp;
    }

    public void setRouterStartUp(String routerStartUp) {
        this.routerStartUp = routerStartUp;
    }

    public String getGwname() {
        return gwname;

    }

    public void setGwname(String gwname) {
        this.gwname = gwname;
    }

    public String getGwdomain() {
        return gwdomain;
    }

    public void setGwdomain(String gwdomain) {
        this.gwdomain = gwdomain;
    }

    public String getNamespaceVersion() {
        return namespaceVersion;
    }

    public void setNamespaceVersion(String namespaceVersion) {
        this.namespaceVersion = namespaceVersion;
    }

    public String getAutoUpgradeStatus() {
        return autoUpgradeStatus;
    }

    public void setAutoUpgradeStatus(String autoUpgradeStatus) {
        this.autoUpgradeStatus = autoUpgradeStatus;
    }

    public String getActmonEnable() {
        return actmonEnable;
    }

    public void setActmonEnable(String actmonEnable) {
        this.actmonEnable = actmonEnable;
    }

    public String getDevmonEnable() {
        return devmonEnable;
    }

    public void setDevmonEnable(String devmonEnable) {
        this.devmonEnable = devmonEnable;
    }


    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getVersionDate() {
        return versionDate;
    }

    public void setVersionDate(String versionDate) {
        this.versionDate = versionDate;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getMainChipName() {
        return mainChipName;
    }

    public void setMainChipName(String mainChipName) {
        this.mainChipName = mainChipName;
    }

    public String getSsgVersion() {
        return ssgVersion;
    }

    public void setSsgVersion(String ssgVersion) {
        this.ssgVersion = ssgVersion;
    }

    public String getSsgCompileTime() {
        return ssgCompileTime;
    }

    public void setSsgCompileTime(String ssgCompileTime) {
        this.ssgCompileTime = ssgCompileTime;
    }

    public String getNumberOfBoots() {
        return numberOfBoots;
    }

    public void setNumberOfBoots(String numberOfBoots) {
        this.numberOfBoots = numberOfBoots;
    }

    public String getCurrnetDeviceMac() {
        return currnetDeviceMac;
    }

    public void setCurrnetDeviceMac(String currnetDeviceMac) {
        this.currnetDeviceMac = currnetDeviceMac;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order and shows null as 'null', e.g. deviceName
        // ='null' when the element was absent.
        return "SysinfoBean{" +
                "hardwareVersion ='" + hardwareVersion + '\'' +
                ",deviceName ='" + deviceName + '\'' +
                ",deviceModel ='" + deviceModel + '\'' +
                ",routerStartUp ='" + routerStartUp + '\'' +
                ",gwname ='" + gwname + '\'' +
                ",gwdomain ='" + gwdomain + '\'' +
                ",namespaceVersion ='" + namespaceVersion + '\'' +
                ",autoUpgradeStatus ='" + autoUpgradeStatus + '\'' +
                ",actmonEnable ='" + actmonEnable + '\'' +
                ",devmonEnable ='" + devmonEnable + '\'' +
                ",versionNum ='" + versionNum + '\'' +
                ",versionDate ='" + versionDate + '\'' +
                ",modelName ='" + modelName + '\'' +
                ",mainChipName ='" + mainChipName + '\'' +
                ",ssgVersion ='" + ssgVersion + '\'' +
                ",ssgCompileTime ='" + ssgCompileTime + '\'' +
                ",numberOfBoots ='" + numberOfBoots + '\'' +
                ",currnetDeviceMac ='" + currnetDeviceMac + '\'' +
                '}';
    }
}
