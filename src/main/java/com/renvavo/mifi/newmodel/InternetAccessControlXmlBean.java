/*
 * Maps an RGW root element that can carry three sections: internet access control, device
 * management and device date. XStream fills each field from the child element named by its alias.
 * A section missing from the reply leaves its field null, so callers must null-check every getter.
 * The same RGW root alias is shared by the other wrapper beans here, so the type to read into is
 * chosen by the caller, not by the XML.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class InternetAccessControlXmlBean extends BaseEntityModel {
    @XStreamAlias("internet_access_control")
    private InternetAccessControlBean internetAccessControl;
    @XStreamAlias("device_management")
    private DeviceManagementBean deviceManagement;
    @XStreamAlias("device_date")
    private DeviceDateBean deviceDate;

    public InternetAccessControlBean getInternetAccessControl() {
        return internetAccessControl;
    }

    public void setInternetAccessControl(InternetAccessControlBean internetAccessControl) {
        this.internetAccessControl = internetAccessControl;
    }

    public DeviceManagementBean getDeviceManagement() {
        return deviceManagement;
    }

    public void setDeviceManagement(DeviceManagementBean deviceManagement) {
        this.deviceManagement = deviceManagement;
    }

    public DeviceDateBean getDeviceDate() {
        return deviceDate;
    }

    public void setDeviceDate(DeviceDateBean deviceDate) {
        this.deviceDate = deviceDate;
    }

    @Override
    public String toString() {
        // Each nested bean prints through its own toString, and a missing section prints as null.
        return "InternetAccessControlXmlBean{" +
                "internetAccessControl='" + internetAccessControl + '\'' +
                ",deviceManagement='" + deviceManagement + '\'' +
                ",deviceDate='" + deviceDate + '\'' +
                '}';
    }
}
