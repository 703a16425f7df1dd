/*
 * Holds one PDP log entry as seven text fields bound by XStream aliases to the children of an Item
 * element. Nothing here converts times or addresses, so any formatting or comparison is up to the
 * caller.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * One Item of pdp_detailed_log_list. Times are kept as the raw text the router sends.
 */
@XStreamAlias("Item")
public class DetailedLogPdpListItemBean {
    @XStreamAlias("pdp_name")
    private String pdpName;
    /**
     * Stored as a String, so a missing cid element gives null rather than a failed number
     * conversion.
     */
    @XStreamAlias("cid")
    private String cid;
    /**
     * Start and end are separate raw strings. Nothing here requires end_time to be later than
     * start_time, and either may be null when its element is missing.
     */
    @XStreamAlias("start_time")
    private String startTime;
    @XStreamAlias("end_time")
    private String endTime;
    /**
     * The IPv4 and IPv6 addresses sit in separate fields next to ip_type, and nothing here
     * enforces which of them is filled for a given type.
     */
    @XStreamAlias("ip_type")
    private String ipType;
    @XStreamAlias("ip_addr")
    private String ipAddr;
    @XStreamAlias("ipv6_addr")
    private String ipv6Addr;

    public String getPdpName() {
        return pdpName;
    }

    public void setPdpName(String pdpName) {
        this.pdpName = pdpName;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIpType() {
        return ipType;
    }

    public void setIpType(String ipType) {
        this.ipType = ipType;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getIpv6Addr() {
        return ipv6Addr;
    }

    public void setIpv6Addr(String ipv6Addr) {
        this.ipv6Addr = ipv6Addr;
    }

    @Override
    public String toString() {
        return "DetailedLogPdpListItemBean[" +
                "pdpName='" + pdpName + '\'' +
                ", cid='" + cid + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", ipType='" + ipType + '\'' +
                ", ipAddr='" + ipAddr + '\'' +
                ", ipv6Addr='" + ipv6Addr + '\'' +
                ']';
    }
}
