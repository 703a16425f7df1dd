/*
 * Gives XStream an RGW root whose sysinfo child element is read into the sysinfo field; toString
 * prints that field between single quotes using the field's own toString.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class FirmwareXmlBean extends BaseEntityModel{
    
    @XStreamAlias("sysinfo")
    private FirmwareSysinfoBean sysinfo;
    

    public FirmwareSysinfoBean getSysinfo() {
        return sysinfo;
    }

    public void setSysinfo(FirmwareSysinfoBean sysinfo) {
        this.sysinfo = sysinfo;
    }

    
    @Override
    public String toString() {
        return "FirmwareXmlBean{" +
                "sysinfo='" + sysinfo + "'" +
                '}';
    }
}
