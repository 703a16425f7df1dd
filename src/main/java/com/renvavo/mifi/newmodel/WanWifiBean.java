/*
 * Maps a wifi XML element to five String fields through XStream aliases, with plain getters and
 * setters and a toString for logging. Child elements that are absent leave their fields null.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("wifi")
public class WanWifiBean extends BaseEntityModel {

    @XStreamAlias("ssid")
    private String ssid;

    @XStreamAlias("enc")
    private String enc;

    @XStreamAlias("cipher")
    private String cipher;

    @XStreamAlias("psk")
    private String psk;

    /**
     * signal is kept as text. A caller treating it as a number must parse it and handle null when
     * the element is missing.
     */
    @XStreamAlias("signal")
    private String signal;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getEnc() {
        return enc;
    }

    public void setEnc(String enc) {
        this.enc = enc;
    }

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    @Override
    public String toString() {
        // Concatenates all five fields in declaration order, each quoted, so an unset value prints
        // as 'null'.
        return "SysinfoBean{" +
                "ssid ='" + ssid + "'" +
                ",enc ='" + enc + "'" +
                ",cipher ='" + cipher + "'" +
                ",psk ='" + psk + "'" +
                ",signal ='" + signal + "'" +
                "}";
    }
}
