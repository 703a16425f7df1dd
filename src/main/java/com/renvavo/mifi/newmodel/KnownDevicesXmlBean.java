/*
 * Maps an RGW root element down to its device_management section, the same section
 * InternetAccessControlXmlBean also holds. The field stays null when that element is absent.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class KnownDevicesXmlBean extends BaseEntityModel{
    @XStreamAlias("device_management")
    private DeviceManagementBean deviceManagement;

    public DeviceManagementBean getDeviceManagement() {
        return deviceManagement;
    }

    public void setDeviceManagement(DeviceManagementBean deviceManagement) {
        this.deviceManagement = deviceManagement;
    }

    @Override
    public String toString() {
        return "KnownDevicesXmlBean{" +
                "deviceManagement='" + deviceManagement + '\'' +
                '}';
    }
}
