package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * device_date section. No member is read by the app yet, so its children are ignored.
 */
@XStreamAlias("device_date")
public class DeviceDateBean {
    @Override
    public String toString() {
        return "DeviceDateBean[]";
    }
}
