/*
 * Holds the pin_puk element of the device XML as string fields plus one nested MEP element.
 * XStream sets the fields on read and serializes them on write. Attempt counts, the enable flag
 * and the command status stay as raw text, so callers parse them themselves. PinPukXmlBean wraps
 * it under an RGW root.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("pin_puk")
public class PinPukBean extends BaseEntityModel {
    /**
     * Counts are kept exactly as received, with no parsing or range check. A missing element
     * leaves the field null.
     */
    @XStreamAlias("pin_attempts")
    private String pinAttempts;

    @XStreamAlias("puk_attempts")
    private String pukAttempts;

    @XStreamAlias("pin_enabled")
    private String pinEnabled;

    @XStreamAlias("cmd_status")
    private String cmdStatus;

    @XStreamAlias("pin")
    private String pin;

    @XStreamAlias("puk")
    private String puk;

    /**
     * The nested MEP element maps to PinPukMEPBean. The field name matches its alias, so the Java
     * name and the XML tag agree.
     */
    @XStreamAlias("MEP")
    private PinPukMEPBean MEP;

    public String getPinAttempts() {
        return pinAttempts;
    }

    public void setPinAttempts(String pinAttempts) {
        this.pinAttempts = pinAttempts;
    }

    public String getPukAttempts() {
        return pukAttempts;
    }

    public void setPukAttempts(String pukAttempts) {
        this.pukAttempts = pukAttempts;
    }

    public String getPinEnabled() {
        return pinEnabled;
    }

    public void setPinEnabled(String pinEnabled) {
        this.pinEnabled = pinEnabled;
    }

    public String getCmdStatus() {
        return cmdStatus;
    }

    public void setCmdStatus(String cmdStatus) {
        this.cmdStatus = cmdStatus;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPuk() {
        return puk;
    }

    public void setPuk(String puk) {
        this.puk = puk;
    }

    public PinPukMEPBean getMEP() {
        return MEP;
    }

    public void setMEP(PinPukMEPBean MEP) {
        this.MEP = MEP;
    }

    @Override
    public String toString() {
        // Concatenates every field, and a null field prints as the word null. MEP prints through
        // PinPukMEPBean.toString.
        return "PinPukBean{" +
                "pinAttempts='" + pinAttempts + '\'' +
                ",pukAttempts='" + pukAttempts + '\'' +
                ",pinEnabled='" + pinEnabled + '\'' +
                ",cmdStatus='" + cmdStatus + '\'' +
                ",pin='" + pin + '\'' +
                ",puk='" + puk + '\'' +
                ",MEP='" + MEP + '\'' +
                '}';
    }
}
