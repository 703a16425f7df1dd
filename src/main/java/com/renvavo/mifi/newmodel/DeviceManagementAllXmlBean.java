/*
 * Root wrapper for the device management response. XStream maps RGW here and parses
 * device_management into a DeviceManagementBean, which holds the device lists and control
 * settings.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class DeviceManagementAllXmlBean extends BaseEntityModel {
    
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
        return "DeviceManagementAllXmlBean{" + "deviceManagement='" + deviceManagement + '\'' + '}';
    }
}
