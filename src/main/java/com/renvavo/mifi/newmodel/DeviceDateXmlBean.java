/*
 * Root wrapper for the device date response. The RGW element maps here and its device_date child
 * is parsed into a DeviceDateBean, which is null when that child is absent.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class DeviceDateXmlBean extends BaseEntityModel {
    
    @XStreamAlias("device_date")
    private DeviceDateBean deviceDate;
    
    public DeviceDateBean getDeviceDate() {
        return deviceDate;
    }
    
    public void setDeviceDate(DeviceDateBean deviceDate) {
        this.deviceDate = deviceDate;
    }
    
    @Override
    public String toString() {
        return "DeviceDateXmlBean{ deviceDate='" + deviceDate + "'}";
    }
    
}
