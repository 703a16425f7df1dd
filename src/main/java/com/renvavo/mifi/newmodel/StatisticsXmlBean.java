/*
 * Maps an RGW root whose statistics child becomes a StatisticsBean. This is the entry point
 * XStream needs to reach the nested WAN, LAN and WLAN beans.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class StatisticsXmlBean extends BaseEntityModel {
    @XStreamAlias("statistics")
    private StatisticsBean statistics;

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    @Override
    public String toString() {
        return "StatisticsXmlBean{" +
                "statistics ='" + statistics + '\'' +
                '}';
    }
}
