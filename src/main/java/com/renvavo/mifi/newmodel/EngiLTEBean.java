/*
 * Holds one set of LTE cell and signal readings as text, mapped to XML by XStream aliases that
 * each equal their field name, with a plain getter and setter per field. Nothing is parsed or
 * checked, so numeric-looking values stay strings and an absent element leaves its field null.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Names the root element LTE when this object is read or written at top level. When the object
 * sits in another bean, the holding field's alias wins.
 */
@XStreamAlias("LTE")
public class EngiLTEBean {

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getLenOfMnc() {
        return lenOfMnc;
    }

    public void setLenOfMnc(String lenOfMnc) {
        this.lenOfMnc = lenOfMnc;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getTac() {
        return tac;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }

    public String getPhyCellId() {
        return phyCellId;
    }

    public void setPhyCellId(String phyCellId) {
        this.phyCellId = phyCellId;
    }

    public String getDlEuArfcn() {
        return dlEuArfcn;
    }

    public void setDlEuArfcn(String dlEuArfcn) {
        this.dlEuArfcn = dlEuArfcn;
    }

    public String getUlEuArfcn() {
        return ulEuArfcn;
    }

    public void setUlEuArfcn(String ulEuArfcn) {
        this.ulEuArfcn = ulEuArfcn;
    }

    public String getBand() {
        return band;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public String getDlBandwidth() {
        return dlBandwidth;
    }

    public void setDlBandwidth(String dlBandwidth) {
        this.dlBandwidth = dlBandwidth;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public String getRsrp() {
        return rsrp;
    }

    public void setRsrp(String rsrp) {
        this.rsrp = rsrp;
    }

    public String getRsrq() {
        return rsrq;
    }

    public void setRsrq(String rsrq) {
        this.rsrq = rsrq;
    }

    public String getSinr() {
        return sinr;
    }

    public void setSinr(String sinr) {
        this.sinr = sinr;
    }

    public String getMainRsrp() {
        return mainRsrp;
    }

    public void setMainRsrp(String mainRsrp) {
        this.mainRsrp = mainRsrp;
    }

    public String getDiversityRsrp() {
        return diversityRsrp;
    }

    public void setDiversityRsrp(String diversityRsrp) {
        this.diversityRsrp = diversityRsrp;
    }

    public String getMainRsrq() {
        return mainRsrq;
    }

    public void setMainRsrq(String mainRsrq) {
        this.mainRsrq = mainRsrq;
    }

    public String getDiversityRsrq() {
        return diversityRsrq;
    }

    public void setDiversityRsrq(String diversityRsrq) {
        this.diversityRsrq = diversityRsrq;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getCqi() {
        return cqi;
    }

    public void setCqi(String cqi) {
        this.cqi = cqi;
    }

    @XStreamAlias("mcc")
    private String mcc;
    /**
     * Kept as separate text next to mnc. Nothing here checks that mnc's length matches this value,
     * so a caller relying on both must compare them itself.
     */
    @XStreamAlias("lenOfMnc")
    private String lenOfMnc;
    @XStreamAlias("mnc")
    private String mnc;
    @XStreamAlias("tac")
    private String tac;
    @XStreamAlias("phyCellId")
    private String phyCellId;
    /**
     * Downlink and uplink channel numbers come from separate elements. Nothing here derives either
     * one from the other or from band.
     */
    @XStreamAlias("dlEuArfcn")
    private String dlEuArfcn;
    @XStreamAlias("ulEuArfcn")
    private String ulEuArfcn;
    @XStreamAlias("band")
    private String band;
    @XStreamAlias("dlBandwidth")
    private String dlBandwidth;


    /**
     * Stored independently of phyCellId. The two come from different elements, and no code here
     * relates them or converts one into the other.
     */
    @XStreamAlias("cellId")
    private String cellId;
    @XStreamAlias("rsrp")
    private String rsrp;
    @XStreamAlias("rsrq")
    private String rsrq;
    @XStreamAlias("sinr")
    private String sinr;
    /**
     * Main and diversity readings are separate strings beside the combined rsrp and rsrq, and this
     * class derives none of them from the others.
     */
    @XStreamAlias("mainRsrp")
    private String mainRsrp;
    @XStreamAlias("diversityRsrp")
    private String diversityRsrp;
    @XStreamAlias("mainRsrq")
    private String mainRsrq;
    @XStreamAlias("diversityRsrq")
    private String diversityRsrq;
    @XStreamAlias("rssi")
    private String rssi;
    @XStreamAlias("cqi")
    private String cqi;
}
