package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * sysinfo section of the firmware file. No member is read by the app yet.
 */
@XStreamAlias("sysinfo")
public class FirmwareSysinfoBean {
    @Override
    public String toString() {
        return "FirmwareSysinfoBean[]";
    }
}
