/*
 * Maps the management element of the router admin XML onto a bean. XStream fills the string
 * settings and two nested beans, a user list and an account-management block, by element name.
 * Every setting is kept as raw text, so port numbers and on/off flags are parsed by whoever reads
 * them. The bean is reached through AdminXmlBean. It inherits the result code and raw XML fields
 * from BaseEntityModel, which XStream skips.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 路由后台管理(login) - 管理
 */
@XStreamAlias("management")
public class AdminManagementBean extends BaseEntityModel {
    
    /**
     * Nested router_user_list element. XStream builds an AdminManagementRouterUserListBean whose
     * Item children become its list, and the field stays null when the element is absent.
     */
    @XStreamAlias("router_user_list")
    private AdminManagementRouterUserListBean routerUserList;
    
    /** 连接管理器用户名称 */
    @XStreamAlias("router_username")
    private String routerUserName;
    
    /** 连接管理器用户密码 */
    @XStreamAlias("router_password")
    private String routerPassword;
    
    /** 多用户开关 */
    @XStreamAlias("multi_account")
    private String multiAccount;
    
    /**
     * Nested account_management element, mapped to its own bean type; it stays null when the
     * response omits it.
     */
    @XStreamAlias("account_management")
    private AdminAccountManagementBean accountManagement;
    
    /** 无线 web 是否开启            0：关闭             1：开启    */
    @XStreamAlias("web_wlan_enable")
    private String webWlanEnable;
    
    /**
     * Port kept as the received text; callers needing an int must parse it and handle a null or
     * non-numeric value.
     */
    @XStreamAlias("httpd_port")
    private String httpdPort;
    
    /**
     * Raw flag text as sent by the device; this class does not check which values are allowed.
     */
    @XStreamAlias("syslogd_enable")
    private String syslogdEnable;
    
    @XStreamAlias("web_wan_enable")
    private String webWanEnable;
    
    /**
     * Remote syslog address as plain text; this class does no format check on it.
     */
    @XStreamAlias("syslogd_rem_ip")
    private String syslogdRemIp;
    
    /**
     * Kept as text like the other flags, so comparisons must be string comparisons.
     */
    @XStreamAlias("turbo_mode")
    private String turboMode;
    
    public AdminManagementRouterUserListBean getRouterUserList() {
        return routerUserList;
    }
    
    public void setRouterUserList(AdminManagementRouterUserListBean routerUserList) {
        this.routerUserList = routerUserList;
    }
    
    public String getRouterUserName() {
        return routerUserName;
    }
    
    public void setRouterUserName(String routerUserName) {
        this.routerUserName = routerUserName;
    }
    
    public String getRouterPassword() {
        return routerPassword;
    }
    
    public void setRouterPassword(String routerPassword) {
        this.routerPassword = routerPassword;
    }
    
    public String getMultiAccount() {
        return multiAccount;
    }
    
    public void setMultiAccount(String multiAccount) {
        this.multiAccount = multiAccount;
    }
    
    public AdminAccountManagementBean getAccountManagement() {
        return accountManagement;
    }
    
    public void setAccountManagement(AdminAccountManagementBean accountManagement) {
        this.accountManagement = accountManagement;
    }
    
    public String getWebWlanEnable() {
        return webWlanEnable;
    }
    
    public void setWebWlanEnable(String webWlanEnable) {
        this.webWlanEnable = webWlanEnable;
    }
    
    public String getHttpdPort() {
        return httpdPort;
    }
    
    public void setHttpdPort(String httpdPort) {
        this.httpdPort = httpdPort;
    }
    
    public String getSyslogdEnable() {
        return syslogdEnable;
    }
    
    public void setSyslogdEnable(String syslogdEnable) {
        this.syslogdEnable = syslogdEnable;
    }
    
    public String getWebWanEnable() {
        return webWanEnable;
    }
    
    public void setWebWanEnable(String webWanEnable) {
        this.webWanEnable = webWanEnable;
    }
    
    public String getSyslogdRemIp() {
        return syslogdRemIp;
    }
    
    public void setSyslogdRemIp(String syslogdRemIp) {
        this.syslogdRemIp = syslogdRemIp;
    }
    
    public String getTurboMode() {
        return turboMode;
    }
    
    public void setTurboMode(String turboMode) {
        this.turboMode = turboMode;
    }
    
    @Override
    public String toString() {
        // Nested beans print through their own toString, so their labels appear nested inside this
        // one, and a missing child prints as null.
        return "ManagementBean[" + ", routerUserList='" + routerUserList + '\'' + ", routerUserName='"
                + routerUserName + '\'' + ", routerPassword='" + routerPassword + '\'' + ", multiAccount='"
                + multiAccount + '\'' + ", accountManagement='" + accountManagement + '\'' + ", webWlanEnable='"
                + webWlanEnable + '\'' + ", httpdPort='" + httpdPort + '\'' + ", syslogdEnable='" + syslogdEnable + '\''
                + ", webWanEnable='" + webWanEnable + '\'' + ", syslogdRemIp='" + syslogdRemIp + '\'' + ", turboMode='"
                + turboMode + '\'' + ']';
    }
    
}
