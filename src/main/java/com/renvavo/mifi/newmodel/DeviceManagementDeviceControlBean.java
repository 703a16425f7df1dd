package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * device_control section of device_management. No member is read by the app yet.
 */
@XStreamAlias("device_control")
public class DeviceManagementDeviceControlBean {
    @Override
    public String toString() {
        return "DeviceManagementDeviceControlBean[]";
    }
}
