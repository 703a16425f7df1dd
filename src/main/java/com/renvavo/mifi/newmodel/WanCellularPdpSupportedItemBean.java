/*
 * Maps one "Item" element of the PDP supported list, a single dial-up profile, onto string fields.
 * It keeps separate APN, user, password and authentication fields for the 3G and 4G cases. XStream
 * fills it through the aliases while parsing the enclosing list, and the accessors only read or
 * write the fields. Unlike WanCellularBean, the class has no toString override and does not extend
 * BaseEntityModel.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * "Item" is the same name used as itemFieldName in WanCellularPdpSupportedListBean; keep the two
 * in step so entries are still collected into that list.
 */
@XStreamAlias("Item")
public class WanCellularPdpSupportedItemBean {

    /** 规则名称*/
    @XStreamAlias("rulename")
    private String rulename;

    /** 使用多少3g连接*/
    @XStreamAlias("connnum")
    private String connnum;

    /** 使用多少4g连接*/
    @XStreamAlias("pconnnum")
    private String pconnnum;

    /** 使能这个pdp*/
    @XStreamAlias("enable")
    private String enable;

    /** 连接的类型*/
    @XStreamAlias("conntype")
    private String conntype;

    /** 设置为缺省*/
    @XStreamAlias("default")
    private String isDefault;

    /** 设置为工作模式*/
    @XStreamAlias("secondary")
    private String secondary;

    /** apn*/
    @XStreamAlias("apn")
    private String apn;

    /** lteapn*/
    @XStreamAlias("lte_apn")
    private String lteApn;

    /** ip链接时候接入的版本*/
    @XStreamAlias("iptype")
    private String iptype;

    /** QoS等级标识*/
    @XStreamAlias("qci")
    private String qci;

    /** 设备支持的3g的认证服务*/
    @XStreamAlias("authtype2g3")
    private String authtype2g3;

    /** 设备支持的用户3g*/
    @XStreamAlias("usr2g3")
    private String usr2g3;

    /** 设备支持的密码3g*/
    @XStreamAlias("paswd2g3")
    private String paswd2g3;

    /** 设备支持的4g的鉴定过的sevice */
    @XStreamAlias("authtype4g")
    private String authtype4g;

    /** 设备支持的usr4g*/
    @XStreamAlias("usr4g")
    private String usr4g;

    /** 设备支持的pswd4g*/
    @XStreamAlias("paswd4g")
    private String paswd4g;

    /** 是否有tft*/
    @XStreamAlias("hastft")
    private String hastft;

    /**
     * rulename labels the entry, but nothing here enforces uniqueness, so duplicate names are kept
     * as parsed.
     */
    public String getRulename() {
        return rulename;
    }

    public void setRulename(String rulename) {
        this.rulename = rulename;
    }

    public String getConnnum() {
        return connnum;
    }

    public void setConnnum(String connnum) {
        this.connnum = connnum;
    }

    public String getPconnnum() {
        return pconnnum;
    }

    public void setPconnnum(String pconnnum) {
        this.pconnnum = pconnnum;
    }

    /**
     * enable is a flag kept as text; callers compare the string themselves, and null means the
     * element was absent.
     */
    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getConntype() {
        return conntype;
    }

    public void setConntype(String conntype) {
        this.conntype = conntype;
    }

    /**
     * A field cannot be named default, a reserved word in Java, so it is isDefault and the alias
     * carries the real element name "default"; the accessor names follow the field.
     */
    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    /**
     * apn and lte_apn are stored separately, so one entry can carry a different value for each.
     */
    public String getLteApn() {
        return lteApn;
    }

    public void setLteApn(String lteApn) {
        this.lteApn = lteApn;
    }

    public String getIptype() {
        return iptype;
    }

    public void setIptype(String iptype) {
        this.iptype = iptype;
    }

    public String getQci() {
        return qci;
    }

    public void setQci(String qci) {
        this.qci = qci;
    }

    /**
     * The 2g3 fields (authtype2g3, usr2g3, paswd2g3) and the 4g fields (authtype4g, usr4g,
     * paswd4g) are independent sets; setting one set leaves the other unchanged.
     */
    public String getAuthtype2g3() {
        return authtype2g3;
    }

    public void setAuthtype2g3(String authtype2g3) {
        this.authtype2g3 = authtype2g3;
    }

    public String getUsr2g3() {
        return usr2g3;
    }

    public void setUsr2g3(String usr2g3) {
        this.usr2g3 = usr2g3;
    }

    public String getPaswd2g3() {
        return paswd2g3;
    }

    public void setPaswd2g3(String paswd2g3) {
        this.paswd2g3 = paswd2g3;
    }

    public String getAuthtype4g() {
        return authtype4g;
    }

    public void setAuthtype4g(String authtype4g) {
        this.authtype4g = authtype4g;
    }

    public String getUsr4g() {
        return usr4g;
    }

    public void setUsr4g(String usr4g) {
        this.usr4g = usr4g;
    }

    public String getPaswd4g() {
        return paswd4g;
    }

    public void setPaswd4g(String paswd4g) {
        this.paswd4g = paswd4g;
    }

    /**
     * hastft is only a text flag; the TFT parameters themselves live in WanCellularBean's tf1 to
     * tf4 fields, not in this item.
     */
    public String getHastft() {
        return hastft;
    }

    public void setHastft(String hastft) {
        this.hastft = hastft;
    }
}
