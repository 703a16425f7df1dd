/*
 * Wraps the client_list element of a device-management reply as a list of
 * DeviceManagementClientItemBean entries.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("client_list")
public class DeviceManagementClientListBean {
    /**
     * Implicit means the Item elements sit directly inside client_list with no wrapping element.
     * When there are no Item elements, XStream leaves this list null rather than empty, so check
     * it before iterating.
     */
    @XStreamImplicit(itemFieldName = "Item")
    private List<DeviceManagementClientItemBean> deviceManagementClientList;

    public List<DeviceManagementClientItemBean> getDeviceManagementClientList() {
        return deviceManagementClientList;
    }

    public void setDeviceManagementClientList(List<DeviceManagementClientItemBean> deviceManagementClientList) {
        this.deviceManagementClientList = deviceManagementClientList;
    }

    @Override
    public String toString() {
        return "DeviceManagementClientListBean [" +
                "deviceManagementClientList='" + deviceManagementClientList + '\'' +
                ']';
    }
}
