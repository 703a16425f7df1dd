/*
 * Holds GPRS engineering readings, the object EngiBean fills from its GPRS element. Unlike the
 * other beans, no field here carries an XStreamAlias, so XStream matches each child element to a
 * field by its exact Java name, case included. Every value is kept as raw text, and a missing
 * element leaves its field null.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The class alias GPRS applies when this bean is the root element or is written with its type
 * name. When nested inside EngiBean, the field alias there decides the element name.
 */
@XStreamAlias("GPRS")
public class EngiGPRSBean {

    /**
     * 服务状态
     */
    private String GPRSAttached;
    /**
     * 接入类型
     */
    private String GPRSAttachType;
    /**
     * 上下行速率不对称功能
     */
    private String USFGranularity;
    /**
     * 组播
     */
    private String MacMode;
    /**
     * 小区重选方式
     */
    private String NetworkControl;
    /**
     * 网络模式选择（I或II）
     */
    private String NetworkMode;
    /**
     * 下行调制
     */
    private String dlMod;
    /**
     * 下行时隙
     */
    private String dlTimeSlot;
    /**
     * 上行调制
     */
    private String ulMod;
    /**
     * GRpPS服务类型
     */
    private String gprsServiceType;
    /**
     * 最大的上行时隙数
     */
    private String ulTimeSlot;
    /**
     * 上行发送功率
     */
    private String txPower;
    /**
     * GPRS邻小区C值
     */
    private String cValue;
    /**
     * GMM拒绝原因
     */
    private String GMMRejectCause;
    /**
     * 是否单独处理GMM拒绝原因功能（是否在2/3版本中显示）
     */
    private String IsSingleGmmRejectCause;
    /**
     * 最大上行速率
     */
    private String ULThroughput;
    /**
     * 最大下行速率
     */
    private String DLThroughput;
    /**
     * EGPRS LQ测量模式
     */
    private String EGPRSLQMeasurementMode;
    /**
     * 上行调制机制和编码方案
     */
    private String CodingSchemeUL;
    /**
     * 下行调制机制和编码方案
     */
    private String CodingSchemeDL;
    /**
     * EGPRS BEP 上报周期
     */
    private String EGPRSBEPPeriod;
    /**
     * 能支持的GPRS信道的总数
     */
    private String NumActivePDPContext;

    /**
     * Because these fields have no alias, element names in the XML must equal the field names
     * exactly, such as GPRSAttached, dlMod or cValue. Renaming a field, even only its case, stops
     * that element from being read.
     */
    public String getGPRSAttached() {
        return GPRSAttached;
    }

    public void setGPRSAttached(String GPRSAttached) {
        this.GPRSAttached = GPRSAttached;
    }

    public String getEGPRSBEPPeriod() {
        return EGPRSBEPPeriod;
    }

    public void setEGPRSBEPPeriod(String EGPRSBEPPeriod) {
        this.EGPRSBEPPeriod = EGPRSBEPPeriod;
    }

    public String getIsSingleGmmRejectCause() {
        return IsSingleGmmRejectCause;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment writes the field.
     * Naming the parameter IsSingleGmmRejectCause would shadow the field, and the line would then
     * need this to have any effect.
     */
    public void setIsSingleGmmRejectCause(String isSingleGmmRejectCause) {
        IsSingleGmmRejectCause = isSingleGmmRejectCause;
    }

    public String getNumActivePDPContext() {
        return NumActivePDPContext;
    }

    public void setNumActivePDPContext(String numActivePDPContext) {
        NumActivePDPContext = numActivePDPContext;
    }

    public String getGPRSAttachType() {
        return GPRSAttachType;
    }

    public void setGPRSAttachType(String GPRSAttachType) {
        this.GPRSAttachType = GPRSAttachType;
    }

    public String getMacMode() {
        return MacMode;
    }

    /**
     * As with the other capitalized fields, MacMode is set without this, because the lowercase
     * parameter macMode does not hide it.
     */
    public void setMacMode(String macMode) {
        MacMode = macMode;
    }

    public String getNetworkControl() {
        return NetworkControl;
    }

    public void setNetworkControl(String networkControl) {
        NetworkControl = networkControl;
    }

    public String getNetworkMode() {
        return NetworkMode;
    }

    public void setNetworkMode(String networkMode) {
        NetworkMode = networkMode;
    }

    public String getCodingSchemeUL() {
        return CodingSchemeUL;
    }

    public void setCodingSchemeUL(String codingSchemeUL) {
        CodingSchemeUL = codingSchemeUL;
    }

    public String getCodingSchemeDL() {
        return CodingSchemeDL;
    }

    public void setCodingSchemeDL(String codingSchemeDL) {
        CodingSchemeDL = codingSchemeDL;
    }

    public String getEGPRSLQMeasurementMode() {
        return EGPRSLQMeasurementMode;
    }

    public void setEGPRSLQMeasurementMode(String EGPRSLQMeasurementMode) {
        this.EGPRSLQMeasurementMode = EGPRSLQMeasurementMode;
    }

    public String getGMMRejectCause() {
        return GMMRejectCause;
    }

    public void setGMMRejectCause(String GMMRejectCause) {
        this.GMMRejectCause = GMMRejectCause;
    }

    public String getcValue() {
        return cValue;
    }

    public void setcValue(String cValue) {
        this.cValue = cValue;
    }

    /**
     * txPower, ulTimeSlot and the other lowercase fields follow the same rule: XML element names
     * must match these spellings, including the capital letters inside them.
     */
    public String getTxPower() {
        return txPower;
    }

    public void setTxPower(String txPower) {
        this.txPower = txPower;
    }

    public String getUlTimeSlot() {
        return ulTimeSlot;
    }

    public void setUlTimeSlot(String ulTimeSlot) {
        this.ulTimeSlot = ulTimeSlot;
    }

    public String getDlTimeSlot() {
        return dlTimeSlot;
    }

    public void setDlTimeSlot(String dlTimeSlot) {
        this.dlTimeSlot = dlTimeSlot;
    }

    public String getGprsServiceType() {
        return gprsServiceType;
    }

    public void setGprsServiceType(String gprsServiceType) {
        this.gprsServiceType = gprsServiceType;
    }

    /**
     * ulMod and dlMod are stored as received. Nothing here maps them to a scheme or checks them
     * against the coding scheme fields.
     */
    public String getUlMod() {
        return ulMod;
    }

    public void setUlMod(String ulMod) {
        this.ulMod = ulMod;
    }

    public String getDlMod() {
        return dlMod;
    }

    public void setDlMod(String dlMod) {
        this.dlMod = dlMod;
    }

    public String getUSFGranularity() {
        return USFGranularity;
    }

    public void setUSFGranularity(String USFGranularity) {
        this.USFGranularity = USFGranularity;
    }

    /**
     * ULThroughput and DLThroughput keep the maximum rates as the text received, so any comparison
     * or unit conversion must parse them first and handle null.
     */
    public String getULThroughput() {
        return ULThroughput;
    }

    public void setULThroughput(String ULThroughput) {
        this.ULThroughput = ULThroughput;
    }

    public String getDLThroughput() {
        return DLThroughput;
    }

    public void setDLThroughput(String DLThroughput) {
        this.DLThroughput = DLThroughput;
    }

}
