/*
 * Maps an RGW root with a single power_off child kept as a string. Unlike most RGW wrappers here,
 * the child is plain text, not a nested bean.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class PowerOffXmlBean extends BaseEntityModel {
    @XStreamAlias("power_off")
    private String powerOff;

    public String getPowerOff() {
        return powerOff;
    }

    public void setPowerOff(String powerOff) {
        this.powerOff = powerOff;
    }

    @Override
    public String toString() {
        return "PowerOffXmlBean{" +
                "powerOff ='" + powerOff + '\'' +
                '}';
    }
}
