/*
 * Serves as the root RGW element of the device-management reply, holding the single
 * device_management child that XStream turns into a DeviceManagementBean.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class DeviceManagementXmlBean extends BaseEntityModel{
    /**
     * Left null when the RGW element has no device_management child.
     */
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
        return "DeviceManagementAllXmlBean{" +
                "deviceManagement='" + deviceManagement + '\'' +
                '}';
    }
}
