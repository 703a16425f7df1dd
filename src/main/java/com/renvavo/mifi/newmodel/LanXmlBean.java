/*
 * Maps an RGW root element holding one lan section. getLan returns the LanBean that XStream built
 * from it, or null when the reply has no lan element.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class LanXmlBean extends BaseEntityModel {
    @XStreamAlias("lan")
    private LanBean lan;

    public LanBean getLan() {
        return lan;
    }

    public void setLan(LanBean lan) {
        this.lan = lan;
    }

    @Override
    public String toString() {
        return "LanXmlBean{" +
                "lan='" + lan + '\'' +
                '}';
    }
}
