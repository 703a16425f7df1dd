/*
 * Wraps the RGW root element so XStream can reach the nested wan element as a WanBean. toString
 * prints that bean through its own toString.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class WanXmlBean extends BaseEntityModel {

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
        return "WanXmlBean{" +
                "wan ='" + wan + "'" +
                "}";
    }
}
