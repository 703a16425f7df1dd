/*
 * Wraps an RGW reply that has a wlan_mac_filters section and a sysinfo section, each parsed by
 * XStream into its own bean and null when absent.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class UapxWlanMacFiltersXmlBean extends BaseEntityModel {
    @XStreamAlias("wlan_mac_filters")
    private WlanMacFiltersBean wlanMacFilters;
    /**
     * This field has no alias, so XStream matches the field name itself, sysinfo, which is the
     * element name the other beans give by alias. Renaming this field would change the mapping.
     */
    private SysinfoBean sysinfo;

    public WlanMacFiltersBean getWlanMacFilters() {
        return wlanMacFilters;
    }

    public void setWlanMacFilters(WlanMacFiltersBean wlanMacFilters) {
        this.wlanMacFilters = wlanMacFilters;
    }

    public SysinfoBean getSysinfo() {
        return sysinfo;
    }

    public void setSysinfo(SysinfoBean sysinfo) {
        this.sysinfo = sysinfo;
    }

    @Override
    public String toString() {
        return "WlanMacFiltersXmlBean{" +
                "wlanMacFilters ='" + wlanMacFilters + '\'' +
                ",sysinfo ='" + sysinfo + '\'' +
                '}';
    }
}
