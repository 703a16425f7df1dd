/*
 * Maps an "RGW" root element whose "wan" child becomes a WanBean; toString prints that child
 * through its own toString.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class WanGetPcMacXmlBean extends BaseEntityModel {
    @XStreamAlias("wan")
    private WanBean wan;

    public WanBean getWan() {
        return wan;
    }

    public void setWan(WanBean wan) {
        this.wan = wan;
    }

    @Override
    public String toString() {
        return "WanGetPcMacXmlBean{" +
                "wan ='" + wan + '\'' +
                '}';
    }
}
