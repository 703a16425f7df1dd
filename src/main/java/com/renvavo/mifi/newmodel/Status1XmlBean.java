/*
 * Holds one parsed XML reply whose root element is RGW, with one field per known child section.
 * XStream fills the fields by reflection from the element names given in the annotations, and
 * callers read them back through the getters. A section absent from the XML leaves its field null,
 * so any getter can return null and callers must check before descending into it. The two nested
 * constant holders give names to integer codes for PIN and SIM state; nothing in this class reads
 * them.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Other reply beans in this package use RGW as their root name too, so the element name alone does
 * not tell them apart; the caller has to choose the target class when parsing.
 */
@XStreamAlias("RGW")
public class Status1XmlBean extends BaseEntityModel {
    @XStreamAlias("sysinfo")
    private SysinfoBean sysinfo;

    @XStreamAlias("wan")
    private WanBean wan;

    @XStreamAlias("wlan_settings")
    private WlanSettingsBean wlanSettings;

    @XStreamAlias("wlan_security")
    private WlanSecurityBean wlanSecurity;

    @XStreamAlias("storage")
    private StorageBean storage;

    @XStreamAlias("firewall")
    private FirewallBean firewall;

    @XStreamAlias("statistics")
    private StatisticsBean statistics;

    @XStreamAlias("lan")
    private LanBean lan;

    @XStreamAlias("device_management")
    private DeviceManagementBean deviceManagement;

    @XStreamAlias("message")
    private MessageBean message;

    /**
     * The element name is Engi with a capital E, and XStream matches names case-sensitively, so an
     * engi element would not fill this field.
     */
    @XStreamAlias("Engi")
    private EngiBean engi;

    public SysinfoBean getSysinfo() {
        return sysinfo;
    }

    public void setSysinfo(SysinfoBean sysinfo) {
        this.sysinfo = sysinfo;
    }

    public WanBean getWan() {
        return wan;
    }

    public void setWan(WanBean wan) {
        this.wan = wan;
    }

    public WlanSettingsBean getWlanSettings() {
        return wlanSettings;
    }

    public void setWlanSettings(WlanSettingsBean wlanSettings) {
        this.wlanSettings = wlanSettings;
    }

    public WlanSecurityBean getWlanSecurity() {
        return wlanSecurity;
    }

    public void setWlanSecurity(WlanSecurityBean wlanSecurity) {
        this.wlanSecurity = wlanSecurity;
    }

    public StorageBean getStorage() {
        return storage;
    }

    public void setStorage(StorageBean storage) {
        this.storage = storage;
    }

    public FirewallBean getFirewall() {
        return firewall;
    }

    public void setFirewall(FirewallBean firewall) {
        this.firewall = firewall;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public LanBean getLan() {
        return lan;
    }

    public void setLan(LanBean lan) {
        this.lan = lan;
    }

    public DeviceManagementBean getDeviceManagement() {
        return deviceManagement;
    }

    public void setDeviceManagement(DeviceManagementBean deviceManagement) {
        this.deviceManagement = deviceManagement;
    }

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public EngiBean getEngi() {
        return engi;
    }

    public void setEngi(EngiBean engi) {
        this.engi = engi;
    }

    @Override
    public String toString() {
        // Each nested bean adds its own toString output, and an absent section prints as null,
        // e.g. wan ='null'.
        return "Status1XmlBean{" +
                "sysinfo ='" + sysinfo + '\'' +
                ",wan ='" + wan + '\'' +
                ",wlanSettings ='" + wlanSettings + '\'' +
                ",wlanSecurity ='" + wlanSecurity + '\'' +
                ",storage ='" + storage + '\'' +
                ",firewall ='" + firewall + '\'' +
                ",statistics ='" + statistics + '\'' +
                ",lan ='" + lan + '\'' +
                ",deviceManagement ='" + deviceManagement + '\'' +
                ",message ='" + message + '\'' +
                ",engi ='" + engi + '\'' +
                '}';
    }

    /**
     * These are plain int codes, from 0 for PIN_DISABLED up to 4 for SIM_ERROR. They are
     * compile-time constants, so they are read as Status1XmlBean.PinState.PIN_REQUIRED without
     * creating an outer or inner instance.
     */
    public class PinState {
        public static final int PIN_DISABLED = 0;
        public static final int PIN_REQUIRED = 1;
        public static final int PUK_REQUIRED = 2;
        public static final int SIM_LOCKED = 3;
        public static final int SIM_ERROR = 4;
    }

    /**
     * There are only two codes, 0 and 1, and any other integer matches neither constant.
     */
    public class SimState {
        public static final int SIM_PRESENT = 0;
        public static final int SIM_ABSEND = 1;
    }
}
