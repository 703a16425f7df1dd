/*
 * Maps the device_management element. XStream fills four nested beans, for device control, known
 * devices, connected clients and device names, plus two text values. Unlike the root wrappers,
 * this class does not extend BaseEntityModel, so it has no result code or raw XML of its own.
 * Those live on DeviceManagementAllXmlBean, which wraps it.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("device_management")
public class DeviceManagementBean {
    
    /**
     * Filled from device_control; it is null when the response omits that element.
     */
    @XStreamAlias("device_control")
    private DeviceManagementDeviceControlBean deviceControl;
    
    /**
     * Filled from known_devices_list; XStream matches the alias, not the field name, so renaming
     * the field does not change parsing.
     */
    @XStreamAlias("known_devices_list")
    private DeviceManagementKnownDeivcesListBean deviceManagementKnownDeivcesList;
    
    /**
     * Filled from client_list; a missing element leaves this null.
     */
    @XStreamAlias("client_list")
    private DeviceManagementClientListBean deviceManagementClientList;
    
    /**
     * Raw text from factory_state; the allowed values are not checked here.
     */
    @XStreamAlias("factory_state")
    private String factoryState;
    
    /**
     * Held as text; callers needing a number must parse it and handle null or non-numeric input.
     */
    @XStreamAlias("nr_connected_dev")
    private String nrConnectedDev;
    
    /**
     * Filled from device_name_list. Its accessors keep the Bean suffix, unlike the other nested
     * fields.
     */
    @XStreamAlias("device_name_list")
    private DeviceNameListBean deviceNameListBean;
    
    public DeviceManagementKnownDeivcesListBean getDeviceManagementKnownDeivcesList() {
        return deviceManagementKnownDeivcesList;
    }
    
    public void setDeviceManagementKnownDeivcesList(
            DeviceManagementKnownDeivcesListBean deviceManagementKnownDeivcesList) {
        this.deviceManagementKnownDeivcesList = deviceManagementKnownDeivcesList;
    }
    
    public DeviceManagementClientListBean getDeviceManagementClientList() {
        return deviceManagementClientList;
    }
    
    public void setDeviceManagementClientList(DeviceManagementClientListBean deviceManagementClientList) {
        this.deviceManagementClientList = deviceManagementClientList;
    }
    
    public DeviceManagementDeviceControlBean getDeviceControl() {
        return deviceControl;
    }
    
    public void setDeviceControl(DeviceManagementDeviceControlBean deviceControl) {
        this.deviceControl = deviceControl;
    }
    
    public String getFactoryState() {
        return factoryState;
    }
    
    public void setFactoryState(String factoryState) {
        this.factoryState = factoryState;
    }
    
    public String getNrConnectedDev() {
        return nrConnectedDev;
    }
    
    public void setNrConnectedDev(String nrConnectedDev) {
        this.nrConnectedDev = nrConnectedDev;
    }
    
    public DeviceNameListBean getDeviceNameListBean() {
        return deviceNameListBean;
    }
    
    public void setDeviceNameListBean(DeviceNameListBean deviceNameListBean) {
        this.deviceNameListBean = deviceNameListBean;
    }
    
    @Override
    public String toString() {
        // Prints fields in a different order from their declaration, with device control after the
        // name list; nested beans print through their own toString.
        return "DeviceManagementBean [deviceManagementKnownDeivcesList=" + deviceManagementKnownDeivcesList
                + ", deviceManagementClientList=" + deviceManagementClientList + ", deviceNameListBean="
                + deviceNameListBean + ", deviceControl=" + deviceControl + ", factoryState=" + factoryState
                + ", nrConnectedDev=" + nrConnectedDev + "]";
    }
    
}
