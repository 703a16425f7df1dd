/*
 * Binds one "wan" XML element through XStream. Each @XStreamAlias gives the exact, case-sensitive
 * element name that fills the field beside it. The "cellular" and "wifi" children become their own
 * bean types, and every other child is kept as the raw String from the document, without parsing
 * or checking, even when it looks numeric. The getters and setters only pass references in and
 * out, so nothing is derived or cached. toString prints every field declared here on one line.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * XStream reads and writes this class as the element "wan" instead of its fully qualified class
 * name, but only once the XStream instance has processed this class's annotations or has
 * annotation autodetection switched on.
 */
@XStreamAlias("wan")
public class WanBean extends BaseEntityModel
{
    /**
     * No field here has an initializer, so any element missing from the input leaves its field
     * null. Every getter below can therefore return null, and callers must check before using the
     * value.
     */
    @XStreamAlias("ip")
    private String ip;

    /**
     * Mapping follows the alias string, not the Java name. Renaming the field keeps the "ConnType"
     * element binding, but changing the alias text, even only its case, stops that element from
     * filling the field.
     */
    @XStreamAlias("ConnType")
    private String ConnType;

    @XStreamAlias("connect_disconnect")
    private String connectDisconnect;

    @XStreamAlias("proto")
    private String proto;

    @XStreamAlias("advanced_setting")
    private String advancedSetting;

    @XStreamAlias("Roaming_disable_auto_dial")
    private String RoamingDisableAutoDial;

    /**
     * Each "_action" element binds to its own field, apart from its base element. Nothing in this
     * class links the two values, so each must be read or set separately.
     */
    @XStreamAlias("Roaming_disable_auto_dial_action")
    private String RoamingDisableAutoDialAction;

    @XStreamAlias("additional_APN")
    private String additionalAPN;

    /**
     * The MTU stays text here. Callers that need a number must convert it themselves and handle
     * null as well as non-numeric input, such as an empty element, which arrives as "".
     */
    @XStreamAlias("mtu")
    private String mtu;

    @XStreamAlias("mtu_action")
    private String mtuAction;

    @XStreamAlias("auto_apn")
    private String autoApn;

    @XStreamAlias("auto_apn_action")
    private String autoApnAction;

    @XStreamAlias("Engineering_mode")
    private String EngineeringMode;

    @XStreamAlias("query_time_interval")
    private String queryTimeInterval;

    @XStreamAlias("Roaming_disable_dial")
    private String RoamingDisableDial;

    @XStreamAlias("Roaming_disable_dial_action")
    private String RoamingDisableDialAction;

    /**
     * Filled by WanCellularBean's own aliases from the nested "cellular" element. If that element
     * is missing, the field stays null rather than holding an empty bean.
     */
    @XStreamAlias("cellular")
    private WanCellularBean cellular;

    @XStreamAlias("cdns_enable")
    private String cdnsEnable;

    @XStreamAlias("cdns1")
    private String cdns1;

    @XStreamAlias("cdns2")
    private String cdns2;

    @XStreamAlias("mac_enable")
    private String macEnable;

    @XStreamAlias("mac")
    private String mac;

    @XStreamAlias("LWG_flag")
    private String LWGFlag;

    @XStreamAlias("version_flag")
    private String versionFlag;

    @XStreamAlias("version_flag_action")
    private String versionFlagAction;

    @XStreamAlias("auto_switch")
    private String autoSwitch;

    @XStreamAlias("auto_switch_action")
    private String autoSwitchAction;

    @XStreamAlias("disable_switch")
    private String disableSwitch;

    /**
     * The signal readings below are stored exactly as sent. Comparing them as strings gives text
     * order, not numeric order: for "9" and "10", compareTo puts "10" first, so callers must parse
     * them before ranking or thresholding.
     */
    @XStreamAlias("rsrp")
    private String rsrp;

    @XStreamAlias("rssi")
    private String rssi;

    @XStreamAlias("cellid")
    private String cellid;

    @XStreamAlias("sinr")
    private String sinr;

    @XStreamAlias("pc_mac")
    private String pcMac;

    @XStreamAlias("gateway")
    private String gateway;

    @XStreamAlias("dns1")
    private String dns1;

    @XStreamAlias("dns2")
    private String dns2;

    @XStreamAlias("mask")
    private String mask;

    @XStreamAlias("wan_link_status")
    private String wanLinkStatus;

    @XStreamAlias("wan_conn_status")
    private String wanConnStatus;

    @XStreamAlias("sys_mode")
    private String sysMode;

    @XStreamAlias("sys_submode")
    private String sysSubmode;

    @XStreamAlias("data_conn_mode")
    private String dataConnMode;

    @XStreamAlias("tx_rate")
    private String txRate;

    @XStreamAlias("rx_rate")
    private String rxRate;

    /**
     * "ISP" and "ISP_name" are two separate elements. Neither is filled from the other, so one can
     * be null while the other holds a value.
     */
    @XStreamAlias("ISP")
    private String ISP;

    @XStreamAlias("IMEI")
    private String IMEI;

    @XStreamAlias("ISP_name")
    private String ISPName;

    @XStreamAlias("Battery_charging")
    private String BatteryCharging;

    @XStreamAlias("Battery_charge")
    private String BatteryCharge;

    @XStreamAlias("Battery_voltage")
    private String BatteryVoltage;

    @XStreamAlias("Battery_connect")
    private String BatteryConnect;

    /**
     * "connect_mode", "ConnType" and "data_conn_mode" are three separate elements, each bound to
     * its own field. The class does not reconcile them if they disagree.
     */
    @XStreamAlias("connect_mode")
    private String connectMode;

    /**
     * The ICCID, IMEI, IMEI_SV, MSISDN and IMSI values are held and printed by toString verbatim,
     * so any string built from this bean contains them in full.
     */
    @XStreamAlias("ICCID")
    private String ICCID;

    @XStreamAlias("IMEI_SV")
    private String IMEISV;

    @XStreamAlias("MSISDN")
    private String MSISDN;

    @XStreamAlias("quota")
    private String quota;

    @XStreamAlias("network_name")
    private String networkName;

    @XStreamAlias("roaming_network_name")
    private String roamingNetworkName;

    @XStreamAlias("IMSI")
    private String IMSI;

    /**
     * Bound from the nested "wifi" element by WanWifiBean's aliases. Like cellular, it is null
     * when the element is absent.
     */
    @XStreamAlias("wifi")
    private WanWifiBean wifi;

    public String getIp()
    {
        return ip;
    }

    public void setIp(String ip)
    {
        // Setters store the argument as given, null and empty strings included, with no
        // validation. XStream omits a null field when it writes the element back out, so setting
        // null drops that element from the output.
        this.ip = ip;
    }

    public String getConnType()
    {
        return ConnType;
    }

    public void setConnType(String connType)
    {
        // The parameter differs from the field only in its first letter, which is why the
        // assignment needs no "this.". If the parameter were renamed to ConnType, it would shadow
        // the field and this line would assign the parameter to itself, leaving the field
        // unchanged.
        ConnType = connType;
    }

    public String getConnectDisconnect()
    {
        return connectDisconnect;
    }

    public void setConnectDisconnect(String connectDisconnect)
    {
        this.connectDisconnect = connectDisconnect;
    }

    public String getProto()
    {
        return proto;
    }

    public void setProto(String proto)
    {
        this.proto = proto;
    }

    public String getAdvancedSetting()
    {
        return advancedSetting;
    }

    public void setAdvancedSetting(String advancedSetting)
    {
        this.advancedSetting = advancedSetting;
    }

    public String getRoamingDisableAutoDial()
    {
        return RoamingDisableAutoDial;
    }

    public void setRoamingDisableAutoDial(String roamingDisableAutoDial)
    {
        // The same case-only naming applies to every setter here whose field name starts with a
        // capital letter, so it is the parameter's lower-case first letter that keeps these
        // assignments reaching the field.
        RoamingDisableAutoDial = roamingDisableAutoDial;
    }

    public String getRoamingDisableAutoDialAction()
    {
        return RoamingDisableAutoDialAction;
    }

    public void setRoamingDisableAutoDialAction(
            String roamingDisableAutoDialAction)
    {
        RoamingDisableAutoDialAction = roamingDisableAutoDialAction;
    }

    public String getAdditionalAPN()
    {
        return additionalAPN;
    }

    public void setAdditionalAPN(String additionalAPN)
    {
        this.additionalAPN = additionalAPN;
    }

    public String getMtu()
    {
        return mtu;
    }

    public void setMtu(String mtu)
    {
        // Any text is accepted, with no range or format check, so a value such as "abc" is kept
        // here and written out again unchanged.
        this.mtu = mtu;
    }

    public String getMtuAction()
    {
        return mtuAction;
    }

    public void setMtuAction(String mtuAction)
    {
        this.mtuAction = mtuAction;
    }

    public String getAutoApn()
    {
        return autoApn;
    }

    public void setAutoApn(String autoApn)
    {
        this.autoApn = autoApn;
    }

    public String getAutoApnAction()
    {
        return autoApnAction;
    }

    public void setAutoApnAction(String autoApnAction)
    {
        this.autoApnAction = autoApnAction;
    }

    public String getEngineeringMode()
    {
        return EngineeringMode;
    }

    public void setEngineeringMode(String engineeringMode)
    {
        EngineeringMode = engineeringMode;
    }

    public String getQueryTimeInterval()
    {
        return queryTimeInterval;
    }

    public void setQueryTimeInterval(String queryTimeInterval)
    {
        this.queryTimeInterval = queryTimeInterval;
    }

    public String getRoamingDisableDial()
    {
        return RoamingDisableDial;
    }

    public void setRoamingDisableDial(String roamingDisableDial)
    {
        RoamingDisableDial = roamingDisableDial;
    }

    public String getRoamingDisableDialAction()
    {
        return RoamingDisableDialAction;
    }

    public void setRoamingDisableDialAction(String roamingDisableDialAction)
    {
        RoamingDisableDialAction = roamingDisableDialAction;
    }

    public WanCellularBean getCellular()
    {
        // Returns the stored object itself, not a copy, and getWifi does the same. Changing the
        // returned bean therefore changes what this WanBean holds and what it will serialise.
        return cellular;
    }

    public void setCellular(WanCellularBean cellular)
    {
        this.cellular = cellular;
    }

    public String getCdnsEnable()
    {
        return cdnsEnable;
    }

    public void setCdnsEnable(String cdnsEnable)
    {
        this.cdnsEnable = cdnsEnable;
    }

    public String getCdns1()
    {
        return cdns1;
    }

    public void setCdns1(String cdns1)
    {
        this.cdns1 = cdns1;
    }

    public String getCdns2()
    {
        return cdns2;
    }

    public void setCdns2(String cdns2)
    {
        this.cdns2 = cdns2;
    }

    public String getMacEnable()
    {
        return macEnable;
    }

    public void setMacEnable(String macEnable)
    {
        this.macEnable = macEnable;
    }

    public String getMac()
    {
        return mac;
    }

    public void setMac(String mac)
    {
        this.mac = mac;
    }

    public String getLWGFlag()
    {
        return LWGFlag;
    }

    public void setLWGFlag(String lWGFlag)
    {
        LWGFlag = lWGFlag;
    }

    public String getVersionFlag()
    {
        return versionFlag;
    }

    public void setVersionFlag(String versionFlag)
    {
        this.versionFlag = versionFlag;
    }

    public String getVersionFlagAction()
    {
        return versionFlagAction;
    }

    public void setVersionFlagAction(String versionFlagAction)
    {
        this.versionFlagAction = versionFlagAction;
    }

    public String getAutoSwitch()
    {
        return autoSwitch;
    }

    public void setAutoSwitch(String autoSwitch)
    {
        this.autoSwitch = autoSwitch;
    }

    public String getAutoSwitchAction()
    {
        return autoSwitchAction;
    }

    public void setAutoSwitchAction(String autoSwitchAction)
    {
        this.autoSwitchAction = autoSwitchAction;
    }

    public String getDisableSwitch()
    {
        return disableSwitch;
    }

    public void setDisableSwitch(String disableSwitch)
    {
        this.disableSwitch = disableSwitch;
    }

    public String getRsrp()
    {
        return rsrp;
    }

    public void setRsrp(String rsrp)
    {
        this.rsrp = rsrp;
    }

    public String getRssi()
    {
        return rssi;
    }

    public void setRssi(String rssi)
    {
        this.rssi = rssi;
    }

    public String getCellid()
    {
        return cellid;
    }

    public void setCellid(String cellid)
    {
        this.cellid = cellid;
    }

    public String getSinr()
    {
        return sinr;
    }

    public void setSinr(String sinr)
    {
        this.sinr = sinr;
    }

    public String getPcMac()
    {
        return pcMac;
    }

    public void setPcMac(String pcMac)
    {
        this.pcMac = pcMac;
    }

    public String getGateway()
    {
        return gateway;
    }

    public void setGateway(String gateway)
    {
        this.gateway = gateway;
    }

    public String getDns1()
    {
        return dns1;
    }

    public void setDns1(String dns1)
    {
        this.dns1 = dns1;
    }

    public String getDns2()
    {
        return dns2;
    }

    public void setDns2(String dns2)
    {
        this.dns2 = dns2;
    }

    public String getMask()
    {
        return mask;
    }

    public void setMask(String mask)
    {
        this.mask = mask;
    }

    public String getWanLinkStatus()
    {
        return wanLinkStatus;
    }

    public void setWanLinkStatus(String wanLinkStatus)
    {
        this.wanLinkStatus = wanLinkStatus;
    }

    public String getWanConnStatus()
    {
        return wanConnStatus;
    }

    public void setWanConnStatus(String wanConnStatus)
    {
        this.wanConnStatus = wanConnStatus;
    }

    public String getSysMode()
    {
        return sysMode;
    }

    public void setSysMode(String sysMode)
    {
        this.sysMode = sysMode;
    }

    public String getSysSubmode()
    {
        return sysSubmode;
    }

    public void setSysSubmode(String sysSubmode)
    {
        this.sysSubmode = sysSubmode;
    }

    public String getDataConnMode()
    {
        return dataConnMode;
    }

    public void setDataConnMode(String dataConnMode)
    {
        this.dataConnMode = dataConnMode;
    }

    public String getTxRate()
    {
        return txRate;
    }

    public void setTxRate(String txRate)
    {
        this.txRate = txRate;
    }

    public String getRxRate()
    {
        return rxRate;
    }

    public void setRxRate(String rxRate)
    {
        this.rxRate = rxRate;
    }

    public String getISP()
    {
        return ISP;
    }

    public void setISP(String iSP)
    {
        ISP = iSP;
    }

    public String getIMEI()
    {
        return IMEI;
    }

    public void setIMEI(String iMEI)
    {
        IMEI = iMEI;
    }

    public String getISPName()
    {
        return ISPName;
    }

    public void setISPName(String iSPName)
    {
        ISPName = iSPName;
    }

    public String getBatteryCharging()
    {
        return BatteryCharging;
    }

    public void setBatteryCharging(String batteryCharging)
    {
        BatteryCharging = batteryCharging;
    }

    public String getBatteryCharge()
    {
        return BatteryCharge;
    }

    public void setBatteryCharge(String batteryCharge)
    {
        BatteryCharge = batteryCharge;
    }

    public String getBatteryVoltage()
    {
        return BatteryVoltage;
    }

    public void setBatteryVoltage(String batteryVoltage)
    {
        BatteryVoltage = batteryVoltage;
    }

    public String getBatteryConnect()
    {
        return BatteryConnect;
    }

    public void setBatteryConnect(String batteryConnect)
    {
        BatteryConnect = batteryConnect;
    }

    public String getConnectMode()
    {
        return connectMode;
    }

    public void setConnectMode(String connectMode)
    {
        this.connectMode = connectMode;
    }

    public String getICCID()
    {
        return ICCID;
    }

    public void setICCID(String iCCID)
    {
        ICCID = iCCID;
    }

    public String getIMEISV()
    {
        return IMEISV;
    }

    public void setIMEISV(String iMEISV)
    {
        IMEISV = iMEISV;
    }

    public String getMSISDN()
    {
        return MSISDN;
    }

    public void setMSISDN(String mSISDN)
    {
        MSISDN = mSISDN;
    }

    public String getQuota()
    {
        return quota;
    }

    public void setQuota(String quota)
    {
        this.quota = quota;
    }

    public String getNetworkName()
    {
        return networkName;
    }

    public void setNetworkName(String networkName)
    {
        this.networkName = networkName;
    }

    public String getRoamingNetworkName()
    {
        return roamingNetworkName;
    }

    public void setRoamingNetworkName(String roamingNetworkName)
    {
        this.roamingNetworkName = roamingNetworkName;
    }

    public String getIMSI()
    {
        return IMSI;
    }

    public void setIMSI(String iMSI)
    {
        IMSI = iMSI;
    }

    public WanWifiBean getWifi()
    {
        return wifi;
    }

    public void setWifi(WanWifiBean wifi)
    {
        this.wifi = wifi;
    }

    @Override
    public String toString()
    {
        // IMSI is printed first even though it is declared near the end, and the rest follow
        // declaration order. Concatenation goes through String.valueOf, so a null field prints as
        // "null" and cellular and wifi print whatever their own toString returns.
        return "WanBean [IMSI=" + IMSI + ", ip=" + ip + ", ConnType="
                + ConnType + ", connectDisconnect=" + connectDisconnect
                + ", proto=" + proto + ", advancedSetting=" + advancedSetting
                + ", RoamingDisableAutoDial=" + RoamingDisableAutoDial
                + ", RoamingDisableAutoDialAction="
                + RoamingDisableAutoDialAction + ", additionalAPN="
                + additionalAPN + ", mtu=" + mtu + ", mtuAction=" + mtuAction
                + ", autoApn=" + autoApn + ", autoApnAction=" + autoApnAction
                + ", EngineeringMode=" + EngineeringMode
                + ", queryTimeInterval=" + queryTimeInterval
                + ", RoamingDisableDial=" + RoamingDisableDial
                + ", RoamingDisableDialAction=" + RoamingDisableDialAction
                + ", cellular=" + cellular + ", cdnsEnable=" + cdnsEnable
                + ", cdns1=" + cdns1 + ", cdns2=" + cdns2 + ", macEnable="
                + macEnable + ", mac=" + mac + ", LWGFlag=" + LWGFlag
                + ", versionFlag=" + versionFlag + ", versionFlagAction="
                + versionFlagAction + ", autoSwitch=" + autoSwitch
                + ", autoSwitchAction=" + autoSwitchAction + ", disableSwitch="
                + disableSwitch + ", rsrp=" + rsrp + ", rssi=" + rssi
                + ", cellid=" + cellid + ", sinr=" + sinr + ", pcMac=" + pcMac
                + ", gateway=" + gateway + ", dns1=" + dns1 + ", dns2=" + dns2
                + ", mask=" + mask + ", wanLinkStatus=" + wanLinkStatus
                + ", wanConnStatus=" + wanConnStatus + ", sysMode=" + sysMode
                + ", sysSubmode=" + sysSubmode + ", dataConnMode="
                + dataConnMode + ", txRate=" + txRate + ", rxRate=" + rxRate
                + ", ISP=" + ISP + ", IMEI=" + IMEI + ", ISPName=" + ISPName
                + ", BatteryCharging=" + BatteryCharging + ", BatteryCharge="
                + BatteryCharge + ", BatteryVoltage=" + BatteryVoltage
                + ", BatteryConnect=" + BatteryConnect + ", connectMode="
                + connectMode + ", ICCID=" + ICCID + ", IMEISV=" + IMEISV
                + ", MSISDN=" + MSISDN + ", quota=" + quota + ", networkName="
                + networkName + ", roamingNetworkName=" + roamingNetworkName
                + ", wifi=" + wifi + "]";
    }
}
