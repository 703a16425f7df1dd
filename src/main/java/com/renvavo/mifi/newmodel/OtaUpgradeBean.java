/*
 * Carries the ota_upgrade XML element, with XStream mapping ota_url, ota_username, ota_password
 * and ota_download_result onto four String fields. The values are read and written through plain
 * accessors with no checks or conversion. OtaUpgradeSoftwareXmlBean nests this bean as its only
 * child.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * OtaUpgradeBean 的Bean类
 */
@XStreamAlias("ota_upgrade")
public class OtaUpgradeBean extends BaseEntityModel {

    /**
     * No-arg constructor; all four fields stay null until they are set or unmarshalled.
     */
    public OtaUpgradeBean() {

    }

    /**
     * otaurl .
     */
    @XStreamAlias("ota_url")
    private String otaurl;
    /**
     * otausername .
     */
    @XStreamAlias("ota_username")
    private String otausername;
    /**
     * otapassword .
     */
    @XStreamAlias("ota_password")
    private String otapassword;
    /**
     * otadownloadresult .
     */
    @XStreamAlias("ota_download_result")
    private String otadownloadresult;


    /**
     * 获取 otaurl .
     *
     * @return otaurl
     */
    public String getOtaurl() {
        // Returned exactly as received from ota_url; this class does no URL parsing or validation.
        return otaurl;
    }

    /**
     * 设置 otaurl .
     *
     * @param otaurl otaurl
     */
    public void setOtaurl(String otaurl) {
        this.otaurl = otaurl;
    }

    /**
     * 获取 otausername .
     *
     * @return otausername
     */
    public String getOtausername() {
        return otausername;
    }

    /**
     * 设置 otausername .
     *
     * @param otausername otausername
     */
    public void setOtausername(String otausername) {
        this.otausername = otausername;
    }

    /**
     * 获取 otapassword .
     *
     * @return otapassword
     */
    public String getOtapassword() {
        // Holds the ota_password text verbatim; this class applies no encoding to it.
        return otapassword;
    }

    /**
     * 设置 otapassword .
     *
     * @param otapassword otapassword
     */
    public void setOtapassword(String otapassword) {
        this.otapassword = otapassword;
    }

    /**
     * 获取 otadownloadresult .
     *
     * @return otadownloadresult
     */
    public String getOtadownloadresult() {
        // The ota_download_result text is kept as is; any status it carries is not interpreted
        // here.
        return otadownloadresult;
    }

    /**
     * 设置 otadownloadresult .
     *
     * @param otadownloadresult otadownloadresult
     */
    public void setOtadownloadresult(String otadownloadresult) {
        this.otadownloadresult = otadownloadresult;
    }

    /**
     * Lists all four fields in single quotes, otapassword's value included, with unset fields
     * shown as 'null'.
     */
    @Override
    public String toString() {
        return "OtaUpgradeBean{" +
                "otaurl ='" + otaurl + '\'' +
                ",otausername ='" + otausername + '\'' +
                ",otapassword ='" + otapassword + '\'' +
                ",otadownloadresult ='" + otadownloadresult + '\'' +
                '}';
    }
}
