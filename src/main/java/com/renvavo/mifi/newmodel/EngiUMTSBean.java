/*
 * Holds one set of UMTS cell, timer and signal readings as text for XStream, pairing each aliased
 * field with a getter and setter that only read or replace it. Fields and accessors are
 * interleaved in no fixed pattern, which has no effect because the mapping goes by field. Nothing
 * is parsed or validated, and missing elements leave fields null.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Sets the top-level element name for this class. When an instance sits in another bean's field,
 * that field's alias names the element instead.
 */
@XStreamAlias("UMTS")
public class EngiUMTSBean {

    public String getRac() {
        return rac;
    }

    public void setRac(String rac) {
        this.rac = rac;
    }

    @XStreamAlias("rac")
    private String rac;
    
    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    @XStreamAlias("nom")
    private String nom;

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getLac() {
        return lac;
    }

    public void setLac(String lac) {
        this.lac = lac;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getUraId() {
        return uraId;
    }

    public void setUraId(String uraId) {
        this.uraId = uraId;
    }

    public String getPscCellParameterId() {
        return pscCellParameterId;
    }

    public void setPscCellParameterId(String pscCellParameterId) {
        this.pscCellParameterId = pscCellParameterId;
    }

    public String getArfcn() {
        return arfcn;
    }

    public void setArfcn(String arfcn) {
        this.arfcn = arfcn;
    }

    @XStreamAlias("mcc")
    private String mcc;
    @XStreamAlias("mnc")
    private String mnc;
    @XStreamAlias("lac")
    private String lac;
    @XStreamAlias("ci")
    private String ci;
    @XStreamAlias("uraId")
    private String uraId;
    /**
     * The alias and field name differ here: the XML element is psc_cellParameterId with an
     * underscore, while the field and accessors drop it. A rename of the field must leave this
     * alias alone.
     */
    @XStreamAlias("psc_cellParameterId")
    private String pscCellParameterId;
    @XStreamAlias("arfcn")
    private String arfcn;

    public String getT3212() {
        return t3212;
    }

    public void setT3212(String t3212) {
        this.t3212 = t3212;
    }

    public String getT3312() {
        return t3312;
    }

    public void setT3312(String t3312) {
        this.t3312 = t3312;
    }

    public String getHcsUsed() {
        return hcsUsed;
    }

    public void setHcsUsed(String hcsUsed) {
        this.hcsUsed = hcsUsed;
    }

    public String getAttDetAllowed() {
        return attDetAllowed;
    }

    public void setAttDetAllowed(String attDetAllowed) {
        this.attDetAllowed = attDetAllowed;
    }

    public String getCsDrxCycleLen() {
        return csDrxCycleLen;
    }

    public void setCsDrxCycleLen(String csDrxCycleLen) {
        this.csDrxCycleLen = csDrxCycleLen;
    }

    public String getPsDrxCycleLen() {
        return psDrxCycleLen;
    }

    public void setPsDrxCycleLen(String psDrxCycleLen) {
        this.psDrxCycleLen = psDrxCycleLen;
    }

    public String getUtranDrxCycleLen() {
        return utranDrxCycleLen;
    }

    public void setUtranDrxCycleLen(String utranDrxCycleLen) {
        this.utranDrxCycleLen = utranDrxCycleLen;
    }

    public String getHSDPASupport() {
        return HSDPASupport;
    }

    /**
     * Parameter hSDPASupport and field HSDPASupport differ only in the case of their first letter,
     * which keeps this bare assignment aimed at the field. setHSUPASupport below relies on the
     * same difference.
     */
    public void setHSDPASupport(String hSDPASupport) {
        HSDPASupport = hSDPASupport;
    }

    public String getHSUPASupport() {
        return HSUPASupport;
    }

    public void setHSUPASupport(String hSUPASupport) {
        HSUPASupport = hSUPASupport;
    }

    public String getRscp() {
        return rscp;
    }

    public void setRscp(String rscp) {
        this.rscp = rscp;
    }

    public String getUtraRssi() {
        return utraRssi;
    }

    public void setUtraRssi(String utraRssi) {
        this.utraRssi = utraRssi;
    }

    public String getCpichEcN0() {
        return cpichEcN0;
    }

    public void setCpichEcN0(String cpichEcN0) {
        this.cpichEcN0 = cpichEcN0;
    }

    /**
     * The lowercase s after get ties this accessor to field sQual. Under JavaBeans naming,
     * getsQual gives property sQual while getSQual would give SQual, so renaming it can change
     * what bean-based tools see. XStream ignores accessors either way.
     */
    public String getsQual() {
        return sQual;
    }

    public void setsQual(String sQual) {
        this.sQual = sQual;
    }

    public String getsRxLev() {
        return sRxLev;
    }

    public void setsRxLev(String sRxLev) {
        this.sRxLev = sRxLev;
    }

    public String getTxPower() {
        return txPower;
    }

    public void setTxPower(String txPower) {
        this.txPower = txPower;
    }

    /**
     * These timers share element names with the GSM bean but live in separate fields of a separate
     * class, so setting one here changes nothing there.
     */
    @XStreamAlias("t3212")
    private String t3212;
    @XStreamAlias("t3312")
    private String t3312;
    
    @XStreamAlias("hcsUsed")
    private String hcsUsed;
    
    @XStreamAlias("attDetAllowed")
    private String attDetAllowed;
    
    @XStreamAlias("csDrxCycleLen")
    private String csDrxCycleLen;
    
    @XStreamAlias("psDrxCycleLen")
    private String psDrxCycleLen;
    
    @XStreamAlias("utranDrxCycleLen")
    private String utranDrxCycleLen;
    
    /**
     * Upper-case aliases must stay as written, since XML names are case-sensitive and a lowercase
     * element would not map here.
     */
    @XStreamAlias("HSDPASupport")
    private String HSDPASupport;
    
    @XStreamAlias("HSUPASupport")
    private String HSUPASupport;

    /**
     * Signal readings are kept as raw text. Converting them to numbers is left to callers, which
     * must allow for null or malformed values.
     */
    @XStreamAlias("rscp")
    private String rscp;
    
    @XStreamAlias("utraRssi")
    private String utraRssi;
    
    @XStreamAlias("cpichEcN0")
    private String cpichEcN0;
    
    @XStreamAlias("sQual")
    private String sQual;
    
    @XStreamAlias("sRxLev")
    private String sRxLev;
    
    @XStreamAlias("txPower")
    private String txPower;
}
