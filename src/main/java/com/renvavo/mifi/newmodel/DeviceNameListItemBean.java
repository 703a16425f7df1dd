/*
 * Pairs a MAC with a name for XStream, both as raw text. The name is not decoded here, so "Hi"
 * stays "00480069" until UnicodeUtil.UniDecode is applied.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * One Item of device_name_list: a MAC and the (Unicode-encoded) name given to it.
 */
@XStreamAlias("Item")
public class DeviceNameListItemBean {
    @XStreamAlias("mac")
    private String mac;
    @XStreamAlias("name")
    private String name;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "DeviceNameListItemBean[" +
                "mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ']';
    }
}
