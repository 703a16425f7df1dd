/*
 * Maps the device_name_list element to its DeviceNameListItemBean entries, one per Item child.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("device_name_list")
public class DeviceNameListBean {
    /**
     * The entries sit directly under device_name_list. XStream keeps document order and leaves the
     * field null when no Item is present.
     */
    @XStreamImplicit(itemFieldName = "Item")
    private List<DeviceNameListItemBean> listDeviceNameList;

    public List<DeviceNameListItemBean> getListDeviceNameList() {
        return listDeviceNameList;
    }

    public void setListDeviceNameList(List<DeviceNameListItemBean> listDeviceNameList) {
        this.listDeviceNameList = listDeviceNameList;
    }

    @Override
    public String toString() {
        return "DeviceNameListBean [listDeviceNameList=" + listDeviceNameList + "]";
    }
}
