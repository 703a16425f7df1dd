/*
 * Holds the DHCP settings carried in a dhcp element, with each child element mapped by its alias
 * to a String field. It extends BaseEntityModel, like the root reply bean.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("dhcp")
public class DhcpBean extends BaseEntityModel{
    /**
     * All five values are kept as the exact text of their elements. Numbers such as the lease time
     * or maximum leases are not parsed or range-checked here, and a missing element leaves the
     * field null.
     */
    @XStreamAlias("status")
    private String status;
    @XStreamAlias("start")
    private String start;
    @XStreamAlias("end")
    private String end;
    @XStreamAlias("lease_time")
    private String leaseTime;
    @XStreamAlias("max_leases")
    private String maxLeases;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getLeaseTime() {
        return leaseTime;
    }

    public void setLeaseTime(String leaseTime) {
        this.leaseTime = leaseTime;
    }

    public String getMaxLeases() {
        return maxLeases;
    }

    public void setMaxLeases(String maxLeases) {
        this.maxLeases = maxLeases;
    }

    @Override
    public String toString() {
        // Prints each field quoted and comma-separated, with null fields shown as the text null.
        return "DhcpBean{" +
                "status='" + status + '\''+
                ",start='" + start + '\''+
                ",end='" + end + '\''+
                ",leaseTime='" + leaseTime + '\''+
                ",maxLeases='" + maxLeases + '\''+
                '}';
    }
}
