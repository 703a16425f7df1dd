package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * One Item of allow_list. index is an attribute, as in <Item index="1"><mac>...</mac></Item>;
 * the set request is written by XStream, so this decides the wire format.
 */
@XStreamAlias("Item")
public class WlanMacFiltersAllowItemBean {
    @XStreamAlias("index")
    @XStreamAsAttribute
    private String index;
    @XStreamAlias("mac")
    private String mac;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        return "WlanMacFiltersAllowItemBean[" +
                "index='" + index + '\'' +
                ", mac='" + mac + '\'' +
                ']';
    }
}
