/*
 * Models the lan element of a device reply. It holds addressing (ip, mac, mask, gateway), DHCP and
 * DNS settings, redirect and UPnP values, a running time split into four parts, and the fixed IP
 * list. Every scalar is kept as the raw element text, so numbers and on/off values are strings
 * that callers must parse or compare themselves. Structured parts are separate beans, DhcpBean for
 * dhcp and FixedIpListBean for Fixed_IP_list. LanXmlBean wraps this bean under the RGW root.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("lan")
public class LanBean extends BaseEntityModel {
    /**
     * Nested dhcp element, bound to DhcpBean; it is null when the reply has no dhcp child.
     */
    @XStreamAlias("dhcp")
    private DhcpBean dhcp;
    /**
     * redirect_enable and redirect_url are independent strings, and nothing here links the URL to
     * the flag.
     */
    @XStreamAlias("redirect_enable")
    private String redirectEnable;
    @XStreamAlias("redirect_url")
    private String redirectUrl;
    @XStreamAlias("dhcpv6server")
    private String dhcpv6server;
    @XStreamAlias("ip")
    private String ip;
    @XStreamAlias("mac")
    private String mac;
    @XStreamAlias("mask")
    private String mask;
    @XStreamAlias("gateway")
    private String gateway;
    /**
     * The four run_* values arrive as separate strings. If they hold one split duration, a total
     * in seconds is ((days*24+hours)*60+minutes)*60+seconds after parsing each; for example
     * "1","2","3","4" gives ((24+2)*60+3)*60+4 = 93784.
     */
    @XStreamAlias("run_days")
    private String runDays;
    @XStreamAlias("run_hours")
    private String runHours;
    @XStreamAlias("run_minutes")
    private String runMinutes;
    @XStreamAlias("run_seconds")
    private String runSeconds;
    @XStreamAlias("upnp_status")
    private String upnpStatus;
    @XStreamAlias("dns_name_action")
    private String dnsNameAction;
    @XStreamAlias("dns_name")
    private String dnsName;
    /**
     * The field alias matches FixedIpListBean's class alias, so the element name is the same
     * whether the list sits inside lan or stands alone. The m prefix on the Java field never
     * reaches the XML.
     */
    @XStreamAlias("Fixed_IP_list")
    private FixedIpListBean mFixedIPList;
    @XStreamAlias("dns_enable")
    private String dnsEnable;
    /**
     * dns1 and dns2 are kept as two separate text values rather than a list, so a third server
     * would need a new field and alias.
     */
    @XStreamAlias("dns1")
    private String dns1;
    @XStreamAlias("dns2")
    private String dns2;

    public DhcpBean getDhcp() {
        return dhcp;
    }

    public void setDhcp(DhcpBean dhcp) {
        this.dhcp = dhcp;
    }

    public String getRedirectEnable() {
        return redirectEnable;
    }

    public void setRedirectEnable(String redirectEnable) {
        this.redirectEnable = redirectEnable;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getDhcpv6server() {
        return dhcpv6server;
    }

    public void setDhcpv6server(String dhcpv6server) {
        this.dhcpv6server = dhcpv6server;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getRunDays() {
        return runDays;
    }

    public void setRunDays(String runDays) {
        this.runDays = runDays;
    }

    public String getRunHours() {
        return runHours;
    }

    public void setRunHours(String runHours) {
        this.runHours = runHours;
    }

    public String getRunMinutes() {
        return runMinutes;
    }

    public void setRunMinutes(String runMinutes) {
        this.runMinutes = runMinutes;
    }

    public String getRunSeconds() {
        return runSeconds;
    }

    public void setRunSeconds(String runSeconds) {
        this.runSeconds = runSeconds;
    }

    public String getUpnpStatus() {
        return upnpStatus;
    }

    public void setUpnpStatus(String upnpStatus) {
        this.upnpStatus = upnpStatus;
    }

    public String getDnsNameAction() {
        return dnsNameAction;
    }

    public void setDnsNameAction(String dnsNameAction) {
        this.dnsNameAction = dnsNameAction;
    }

    public String getDnsName() {
        return dnsName;
    }

    public void setDnsName(String dnsName) {
        this.dnsName = dnsName;
    }

    /**
     * Returns the nested list bean, not the items. Call getCustomRulesList on it for the items,
     * which can be null when the element had no Item children.
     */
    public FixedIpListBean getFixedIPList() {
        return mFixedIPList;
    }

    public void setFixedIPList(FixedIpListBean FixedIPList) {
        this.mFixedIPList = FixedIPList;
    }

    public String getDnsEnable() {
        return dnsEnable;
    }

    public void setDnsEnable(String dnsEnable) {
        this.dnsEnable = dnsEnable;
    }

    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    @Override
    public String toString() {
        // Nested beans print through their own toString, and unset fields print as null.
        return "LanBean{" +
                "dhcp='" + dhcp + '\'' +
                ",redirectEnable='" + redirectEnable + '\'' +
                ",redirectUrl='" + redirectUrl + '\'' +
                ",dhcpv6server='" + dhcpv6server + '\'' +
                ",ip='" + ip + '\'' +
                ",mac='" + mac + '\'' +
                ",mask='" + mask + '\'' +
                ",gateway='" + gateway + '\'' +
                ",runDays='" + runDays + '\'' +
                ",runHours='" + runHours + '\'' +
                ",runMinutes='" + runMinutes + '\'' +
                ",runSeconds='" + runSeconds + '\'' +
                ",upnpStatus='" + upnpStatus + '\'' +
                ",dnsNameAction='" + dnsNameAction + '\'' +
                ",dnsName='" + dnsName + '\'' +
                ",FixedIPList='" + mFixedIPList + '\'' +
                ",dnsEnable='" + dnsEnable + '\'' +
                ",dns1='" + dns1 + '\'' +
                ",dns2='" + dns2 + '\'' +
                '}';
    }
}
