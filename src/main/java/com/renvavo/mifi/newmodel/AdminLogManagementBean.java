/*
 * Holds the SD card status part of the admin response. XStream maps the log_management element
 * onto three string fields, which plain accessors read and write. The bean sits inside
 * AdminXmlBean under the RGW root.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 路由后台管理(login) - 日志管理
 */
@XStreamAlias("log_management")
public class AdminLogManagementBean extends BaseEntityModel {
    
    /**  SD卡     0:无SD卡/1:有SD卡，可用/2:有SD卡，挂载异常 */
    @XStreamAlias("acatlog_sd")
    private String acatlogSd;
    
    /** SD卡有效       0：无效SD卡     1：有效SD卡 */
    @XStreamAlias("acatlog_sd_support")
    private String acatlogSdSupport;
    
    /** SD卡是否需要重新格式化       0：表示SD卡为原始状态，需要格式化 */
    @XStreamAlias("sd_support_format")
    private String sdSupportFormat;
    
    /**
     * Returns the code as parsed, as text, so callers compare strings such as "0" or "1" rather
     * than numbers.
     */
    public String getAcatlogSd() {
        return acatlogSd;
    }
    
    public void setAcatlogSd(String acatlogSd) {
        this.acatlogSd = acatlogSd;
    }
    
    public String getAcatlogSdSupport() {
        return acatlogSdSupport;
    }
    
    public void setAcatlogSdSupport(String acatlogSdSupport) {
        this.acatlogSdSupport = acatlogSdSupport;
    }
    
    public String getSdSupportFormat() {
        return sdSupportFormat;
    }
    
    public void setSdSupportFormat(String sdSupportFormat) {
        this.sdSupportFormat = sdSupportFormat;
    }
    
    @Override
    public String toString() {
        // Labels the output LogManagementBean rather than the class name, so log searches must use
        // that label.
        return "LogManagementBean[" + "acatlogSd='" + acatlogSd + '\'' + ", acatlogSdSupport='" + acatlogSdSupport
                + '\'' + ", sdSupportFormat='" + sdSupportFormat + '\'' + ']';
    }
    
}
