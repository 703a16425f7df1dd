/*
 * Maps one known device, an Item with mac, name, ip_address and conn_time children, onto text
 * fields for XStream. All four are kept exactly as received, and each is null when its child is
 * missing.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * One Item of known_devices_list. conn_time stays raw text; DateUtil.showDeviceConnTime formats it.
 */
@XStreamAlias("Item")
public class DeviceManagementKnownDeivcesItemBean {
    /**
     * The MAC text is not normalised, so two entries match as strings only if they share the same
     * case and separators.
     */
    @XStreamAlias("mac")
    private String mac;
    @XStreamAlias("name")
    private String name;
    @XStreamAlias("ip_address")
    private String ipAddress;
    @XStreamAlias("conn_time")
    private String connTime;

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

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getConnTime() {
        return connTime;
    }

    public void setConnTime(String connTime) {
        this.connTime = connTime;
    }

    @Override
    public String toString() {
        // Debug text listing every field, where a missing value prints as 'null'.
        return "DeviceManagementKnownDeivcesItemBean[" +
                "mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", connTime='" + connTime + '\'' +
                ']';
    }
}
