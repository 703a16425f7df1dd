/*
 * Holds one set of GSM radio readings as text, mapped to XML through XStream aliases so the
 * library can turn an element tree into this object and back. Each private field carries an alias
 * that names its child element. Each field also has a public getter and setter that only read or
 * replace it. Nothing is parsed, checked or converted, so every value keeps the exact text the XML
 * held. Fields are declared apart from their accessors, which is harmless because Java and XStream
 * both go by field name, not position.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * When this object is read or written at top level, it appears as a GSM element. When it sits in
 * another bean's field, that field's alias names the element instead. These aliases act only after
 * XStream has processed this class's annotations.
 */
@XStreamAlias("GSM")
public class EngiGSMBean {

    /**
     * This is a String, as is every field here, so readings stay raw text. XStream fills fields by
     * reflection, so an element missing from the XML leaves its field null. Callers that parse a
     * number must allow for null or non-numeric text.
     */
    @XStreamAlias("rxSigLevel")
    private String rxSigLevel;

    /**
     * Accessor names play no part in the XML mapping, since XStream works on fields directly.
     * Renaming a getter or setter changes only the Java API, and renaming a field while keeping
     * its alias leaves the XML unchanged.
     */
    public String getRxSigLevel() {
        return rxSigLevel;
    }

    public void setRxSigLevel(String rxSigLevel) {
        this.rxSigLevel = rxSigLevel;
    }

    public String getRxSigLevelFull() {
        return rxSigLevelFull;
    }

    public void setRxSigLevelFull(String rxSigLevelFull) {
        this.rxSigLevelFull = rxSigLevelFull;
    }

    public String getRxSigLevelSub() {
        return rxSigLevelSub;
    }

    public void setRxSigLevelSub(String rxSigLevelSub) {
        this.rxSigLevelSub = rxSigLevelSub;
    }

    public String getRxQualityFull() {
        return rxQualityFull;
    }

    public void setRxQualityFull(String rxQualityFull) {
        this.rxQualityFull = rxQualityFull;
    }

    public String getRxQualitySub() {
        return rxQualitySub;
    }

    public void setRxQualitySub(String rxQualitySub) {
        this.rxQualitySub = rxQualitySub;
    }

    public String getRac() {
        return rac;
    }

    public void setRac(String rac) {
        this.rac = rac;
    }

    /**
     * Alias strings must match element names exactly, case included, because XML names are
     * case-sensitive. If an alias and its element differ, the value is not read into this field.
     */
    @XStreamAlias("rxSigLevelFull")
    private String rxSigLevelFull;

    @XStreamAlias("rxSigLevelSub")
    private String rxSigLevelSub;

    @XStreamAlias("rxQualityFull")
    private String rxQualityFull;

    @XStreamAlias("rxQualitySub")
    private String rxQualitySub;
    
    @XStreamAlias("bsic")
    private String bsic;

    public String getBsic() {
        return bsic;
    }

    public void setBsic(String bsic) {
        this.bsic = bsic;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getNco() {
        return nco;
    }

    public void setNco(String nco) {
        this.nco = nco;
    }

    public String getBsPaMfrms() {
        return bsPaMfrms;
    }

    public void setBsPaMfrms(String bsPaMfrms) {
        this.bsPaMfrms = bsPaMfrms;
    }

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

    public String getArfcn() {
        return arfcn;
    }

    public void setArfcn(String arfcn) {
        this.arfcn = arfcn;
    }

    public String getC1() {
        return C1;
    }

    /**
     * C1 is capitalized and the parameter is lowercase, so this bare assignment reaches the field
     * without this. If the parameter had the field's exact name, it would shadow the field and the
     * line would assign the parameter to itself, dropping the value.
     */
    public void setC1(String c1) {
        C1 = c1;
    }

    public String getC2() {
        return C2;
    }

    public void setC2(String c2) {
        C2 = c2;
    }

    public String getC31() {
        return C31;
    }

    public void setC31(String c31) {
        C31 = c31;
    }

    public String getC32() {
        return C32;
    }

    public void setC32(String c32) {
        C32 = c32;
    }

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

    public String getPbcchSupport() {
        return pbcchSupport;
    }

    public void setPbcchSupport(String pbcchSupport) {
        this.pbcchSupport = pbcchSupport;
    }

    public String getTxPowerLevel() {
        return TxPowerLevel;
    }

    /**
     * This works for the same reason as setC1: the parameter differs in case from the field
     * TxPowerLevel, so no shadowing occurs.
     */
    public void setTxPowerLevel(String txPowerLevel) {
        TxPowerLevel = txPowerLevel;
    }

    public String getTimingAdv() {
        return timingAdv;
    }

    public void setTimingAdv(String timingAdv) {
        this.timingAdv = timingAdv;
    }

    public String getHoppingChannel() {
        return hoppingChannel;
    }

    public void setHoppingChannel(String hoppingChannel) {
        this.hoppingChannel = hoppingChannel;
    }

    public String getEGPRSSupport() {
        return EGPRSSupport;
    }

    /**
     * Field EGPRSSupport and parameter eGPRSSupport differ only in their first letter, and that
     * difference is all that keeps this from being a self-assignment.
     */
    public void setEGPRSSupport(String eGPRSSupport) {
        EGPRSSupport = eGPRSSupport;
    }

    public String getChType() {
        return ChType;
    }

    public void setChType(String chType) {
        ChType = chType;
    }

    public String getNccPermitted() {
        return nccPermitted;
    }

    public void setNccPermitted(String nccPermitted) {
        this.nccPermitted = nccPermitted;
    }

    public String getRadioLinkTimeout() {
        return RadioLinkTimeout;
    }

    public void setRadioLinkTimeout(String radioLinkTimeout) {
        RadioLinkTimeout = radioLinkTimeout;
    }

    public String getHoCount() {
        return hoCount;
    }

    public void setHoCount(String hoCount) {
        this.hoCount = hoCount;
    }

    public String getHoSuccessCount() {
        return hoSuccessCount;
    }

    public void setHoSuccessCount(String hoSuccessCount) {
        this.hoSuccessCount = hoSuccessCount;
    }

    public String getChanAssCount() {
        return chanAssCount;
    }

    public void setChanAssCount(String chanAssCount) {
        this.chanAssCount = chanAssCount;
    }

    public String getChanAssSuccessCount() {
        return chanAssSuccessCount;
    }

    public void setChanAssSuccessCount(String chanAssSuccessCount) {
        this.chanAssSuccessCount = chanAssSuccessCount;
    }

    public String getArfcnTch() {
        return arfcnTch;
    }

    public void setArfcnTch(String arfcnTch) {
        this.arfcnTch = arfcnTch;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getIsInPacketIdle() {
        return isInPacketIdle;
    }

    public void setIsInPacketIdle(String isInPacketIdle) {
        this.isInPacketIdle = isInPacketIdle;
    }

    public String getIsForbiddenLA() {
        return IsForbiddenLA;
    }

    public void setIsForbiddenLA(String isForbiddenLA) {
        IsForbiddenLA = isForbiddenLA;
    }

    public String getCellPriority() {
        return CellPriority;
    }

    public void setCellPriority(String cellPriority) {
        CellPriority = cellPriority;
    }

    public String getHSN() {
        return HSN;
    }

    /**
     * Same pattern: parameter hSN and field HSN differ by case alone, so the unqualified name on
     * the left is the field.
     */
    public void setHSN(String hSN) {
        HSN = hSN;
    }

    public String getHoppingGroup() {
        return HoppingGroup;
    }

    public void setHoppingGroup(String hoppingGroup) {
        HoppingGroup = hoppingGroup;
    }

    public String getGsmBand() {
        return gsmBand;
    }

    public void setGsmBand(String gsmBand) {
        this.gsmBand = gsmBand;
    }

    public String getChannelMode() {
        return channelMode;
    }

    public void setChannelMode(String channelMode) {
        this.channelMode = channelMode;
    }

    @XStreamAlias("mcc")
    private String mcc;
    
    @XStreamAlias("mnc")
    private String mnc;

    @XStreamAlias("lac")
    private String lac;

    @XStreamAlias("ci")
    private String ci;
    
    @XStreamAlias("rac")
    private String rac;

    @XStreamAlias("nco")
    private String nco;
    
    @XStreamAlias("nom")
    private String nom;

    @XStreamAlias("arfcn")
    private String arfcn;

    /**
     * Upper-case element names such as C1, C31, TxPowerLevel or ChType must stay upper-case in the
     * alias, because a lowercase element in the XML would not match them.
     */
    @XStreamAlias("C1")
    private String C1;

    @XStreamAlias("C2")
    private String C2;
    
    @XStreamAlias("C31")
    private String C31;

    @XStreamAlias("C32")
    private String C32;
    
    @XStreamAlias("t3212")
    private String t3212;//Periodic Location Update Timer

    @XStreamAlias("t3312")
    private String t3312;

    @XStreamAlias("pbcchSupport")
    private String pbcchSupport;
    
    @XStreamAlias("TxPowerLevel")
    private String TxPowerLevel;//txpower
    
    @XStreamAlias("timingAdv")
    private String timingAdv;
    
    @XStreamAlias("hoppingChannel")
    private String hoppingChannel;
    
    @XStreamAlias("EGPRSSupport")
    private String EGPRSSupport;
    
    @XStreamAlias("ChType")
    private String ChType;
    
    @XStreamAlias("nccPermitted")
    private String nccPermitted;
    
    @XStreamAlias("RadioLinkTimeout")
    private String RadioLinkTimeout;
    
    @XStreamAlias("HoppingGroup")
    private String HoppingGroup;
    
    @XStreamAlias("HSN")
    private String HSN;
    
    @XStreamAlias("CellPriority")
    private String CellPriority;

    @XStreamAlias("IsForbiddenLA")
    private String IsForbiddenLA;

    /**
     * Though named like a yes/no flag, this is a String. No boolean conversion happens, so callers
     * must compare against whatever text the element carries.
     */
    @XStreamAlias("isInPacketIdle")
    private String isInPacketIdle;
    
    @XStreamAlias("timeSlot")
    private String timeSlot;
    
    @XStreamAlias("arfcnTch")
    private String arfcnTch;
    
    /**
     * Counts are text as well, so a caller must parse them before any arithmetic and handle null
     * when the element is absent.
     */
    @XStreamAlias("chanAssSuccessCount")
    private String chanAssSuccessCount;
    
    @XStreamAlias("chanAssCount")
    private String chanAssCount;
    
    @XStreamAlias("hoSuccessCount")
    private String hoSuccessCount;
    
    @XStreamAlias("hoCount")
    private String hoCount;
    
    @XStreamAlias("gsmBand")
    private String gsmBand;
    
    @XStreamAlias("channelMode")
    private String channelMode;
    
    /**
     * This is the only field here whose alias differs from its Java name. The XML element is
     * bs_pa_mfrms with underscores, while the field and its accessors use camel case, so renaming
     * the field leaves the XML untouched.
     */
    @XStreamAlias("bs_pa_mfrms")
    private String bsPaMfrms;
}
