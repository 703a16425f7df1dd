package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * LanStatistics section of statistics. No member is read by the app yet.
 */
@XStreamAlias("LanStatistics")
public class LanStatisticsBean {
    @Override
    public String toString() {
        return "LanStatisticsBean[]";
    }
}
