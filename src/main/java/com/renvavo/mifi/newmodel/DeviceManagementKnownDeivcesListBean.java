/*
 * Maps the known_devices_list element to a list of DeviceManagementKnownDeivcesItemBean entries,
 * one per Item child, in the same way the client list is mapped.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("known_devices_list")
public class DeviceManagementKnownDeivcesListBean {
    /**
     * Item children are collected in document order without a wrapping element. If none appear,
     * the list stays null, so callers need a null check before looping.
     */
    @XStreamImplicit(itemFieldName = "Item")
    private List<DeviceManagementKnownDeivcesItemBean> deviceManagementKnownDeivcesList;

    public List<DeviceManagementKnownDeivcesItemBean> getDeviceManagementKnownDeivcesList() {
        return deviceManagementKnownDeivcesList;
    }

    public void setDeviceManagementKnownDeivcesList(List<DeviceManagementKnownDeivcesItemBean> deviceManagementKnownDeivcesList) {
        this.deviceManagementKnownDeivcesList = deviceManagementKnownDeivcesList;
    }

    @Override
    public String toString() {
        return "DeviceManagementKnownDeivcesListBean[" +
                "deviceManagementKnownDeivcesList='" + deviceManagementKnownDeivcesList + '\'' +
                ']';
    }
}
