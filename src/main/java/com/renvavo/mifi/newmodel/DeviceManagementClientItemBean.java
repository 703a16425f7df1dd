/*
 * Holds one connected-client entry from a device-management XML reply, which XStream reads and
 * writes through the annotations. Each child element of an Item element maps by its alias to a
 * String field. The index value comes from an attribute on the Item element itself.
 * DeviceManagementClientListBean gathers these entries into its list.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * The class alias names the element Item, the same name DeviceManagementClientListBean gives its
 * implicit list entries, so each Item under client_list becomes one of these objects.
 */
@XStreamAlias("Item")
public class DeviceManagementClientItemBean {
    /**
     * XStreamAsAttribute makes index an attribute of the Item tag rather than a child element;
     * dropping the annotation changes the XML shape expected on both read and write.
     */
    @XStreamAlias("index")
    @XStreamAsAttribute
    private String index;
    /**
     * Every other field is a child element of Item, named by its alias. Values stay as raw text,
     * and an absent element leaves the field null, so callers must parse and null-check them.
     */
    @XStreamAlias("mac")
    private String mac;
    @XStreamAlias("name")
    private String name;
    @XStreamAlias("name_type")
    private String nameType;
    @XStreamAlias("status")
    private String status;
    @XStreamAlias("conn_type")
    private String connType;
    @XStreamAlias("ip_address")
    private String ipAddress;
    /**
     * Both connection time values are kept as the text sent, with no parsing into dates or
     * durations here.
     */
    @XStreamAlias("conn_time_at")
    private String connTimeAt;
    @XStreamAlias("conn_time_for")
    private String connTimeFor;
    /**
     * The six data counters are also plain strings. Any arithmetic, such as adding rx and tx
     * totals, must parse them first, and a missing element yields null rather than zero.
     */
    @XStreamAlias("rx_data_used")
    private String rxDataUsed;
    @XStreamAlias("tx_data_used")
    private String txDataUsed;
    @XStreamAlias("rx_data_used_monthly")
    private String rxDataUsedMonthly;
    @XStreamAlias("tx_data_used_monthly")
    private String txDataUsedMonthly;
    @XStreamAlias("rx_data_used_last3day")
    private String rxDataUsedLast3day;
    @XStreamAlias("tx_data_used_last3day")
    private String txDataUsedLast3day;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameType() {
        return nameType;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getConnType() {
        return connType;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getConnTimeAt() {
        return connTimeAt;
    }

    public void setConnTimeAt(String connTimeAt) {
        this.connTimeAt = connTimeAt;
    }

    public String getConnTimeFor() {
        return connTimeFor;
    }

    public void setConnTimeFor(String connTimeFor) {
        this.connTimeFor = connTimeFor;
    }

    public String getRxDataUsed() {
        return rxDataUsed;
    }

    public void setRxDataUsed(String rxDataUsed) {
        this.rxDataUsed = rxDataUsed;
    }

    public String getTxDataUsed() {
        return txDataUsed;
    }

    public void setTxDataUsed(String txDataUsed) {
        this.txDataUsed = txDataUsed;
    }

    public String getRxDataUsedMonthly() {
        return rxDataUsedMonthly;
    }

    public void setRxDataUsedMonthly(String rxDataUsedMonthly) {
        this.rxDataUsedMonthly = rxDataUsedMonthly;
    }

    public String getTxDataUsedMonthly() {
        return txDataUsedMonthly;
    }

    public void setTxDataUsedMonthly(String txDataUsedMonthly) {
        this.txDataUsedMonthly = txDataUsedMonthly;
    }

    public String getRxDataUsedLast3day() {
        return rxDataUsedLast3day;
    }

    public void setRxDataUsedLast3day(String rxDataUsedLast3day) {
        this.rxDataUsedLast3day = rxDataUsedLast3day;
    }

    public String getTxDataUsedLast3day() {
        return txDataUsedLast3day;
    }

    public void setTxDataUsedLast3day(String txDataUsedLast3day) {
        this.txDataUsedLast3day = txDataUsedLast3day;
    }

    @Override
    public String toString() {
        // Builds a debug string by joining every field in declaration order, each wrapped in
        // single quotes; a null field prints as the text null.
        return "DeviceManagementClientItemBean[" +
                "index='" + index + '\''+
                "mac='" + mac + '\''+
                "name='" + name + '\''+
                "nameType='" + nameType + '\''+
                "status='" + status + '\''+
                "connType='" + connType + '\''+
                "ipAddress='" + ipAddress + '\''+
                "connTimeAt='" + connTimeAt + '\''+
                "connTimeFor='" + connTimeFor + '\''+
                "rxDataUsed='" + rxDataUsed + '\''+
                "txDataUsed='" + txDataUsed + '\''+
                "rxDataUsedMonthly='" + rxDataUsedMonthly + '\''+
                "txDataUsedMonthly='" + txDataUsedMonthly + '\''+
                "rxDataUsedLast3day='" + rxDataUsedLast3day + '\''+
                "txDataUsedLast3day='" + txDataUsedLast3day + '\''+
                ']';
    }
}
