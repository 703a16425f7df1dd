/*
 * Models the statistics element: an IMSI string plus three nested blocks, WanStatistics,
 * LanStatistics and WlanStatistics, each mapped by XStream to its own bean. StatisticsXmlBean
 * wraps it under RGW. Any block missing from the XML leaves its field null, so callers check each
 * one before reading it.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("statistics")
public class StatisticsBean extends BaseEntityModel {
    @XStreamAlias("IMSI")
    private String IMSI;

    @XStreamAlias("WanStatistics")
    private WanStatisticsBean wanStatistics;

    @XStreamAlias("LanStatistics")
    private LanStatisticsBean lanStatistics;

    @XStreamAlias("WlanStatistics")
    private WlanStatisticsBean wlanStatistics;

    public String getIMSI() {
        return IMSI;
    }

    public void setIMSI(String IMSI) {
        this.IMSI = IMSI;
    }

    public WanStatisticsBean getWanStatistics() {
        return wanStatistics;
    }

    public void setWanStatistics(WanStatisticsBean wanStatistics) {
        this.wanStatistics = wanStatistics;
    }

    public LanStatisticsBean getLanStatistics() {
        return lanStatistics;
    }

    public void setLanStatistics(LanStatisticsBean lanStatistics) {
        this.lanStatistics = lanStatistics;
    }

    public WlanStatisticsBean getWlanStatistics() {
        return wlanStatistics;
    }

    public void setWlanStatistics(WlanStatisticsBean wlanStatistics) {
        this.wlanStatistics = wlanStatistics;
    }

    @Override
    public String toString() {
        // Nested blocks print through their own toString, and a null block prints as null.
        return "StatisticsBean{" +
                "IMSI ='" + IMSI + '\'' +
                ",wanStatistics ='" + wanStatistics + '\'' +
                ",lanStatistics ='" + lanStatistics + '\'' +
                ",wlanStatistics ='" + wlanStatistics + '\'' +
                '}';
    }
}
