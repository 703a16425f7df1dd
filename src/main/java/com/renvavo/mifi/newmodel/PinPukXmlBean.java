/*
 * Maps an RGW root whose pin_puk child becomes a PinPukBean. Other classes here also use the RGW
 * alias with a different child.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class PinPukXmlBean extends BaseEntityModel {
    @XStreamAlias("pin_puk")
    private PinPukBean pinPuk;

    public PinPukBean getPinPuk() {
        return pinPuk;
    }

    public void setPinPuk(PinPukBean pinPuk) {
        this.pinPuk = pinPuk;
    }

    @Override
    public String toString() {
        return "PinPukXmlBean{" +
                "pinPuk='" + pinPuk + '\'' +
                '}';
    }
}
