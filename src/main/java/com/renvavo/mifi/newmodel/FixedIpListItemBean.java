package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * One Item of Fixed_IP_list: a static IP bound to a MAC. index is an attribute, as in
 * <Item index="0"> (see LanXmlBuilder.createAddStaticIpXml).
 */
@XStreamAlias("Item")
public class FixedIpListItemBean {
    @XStreamAlias("index")
    @XStreamAsAttribute
    private String index;
    @XStreamAlias("mac")
    private String mac;
    @XStreamAlias("ip")
    private String ip;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Writes this entry by hand in the same layout the router sends, for FixedIpListBean.ListBeanToXml.
     */
    public String ListItemBeanToXML() {
        return "<Item index=" + "\"" + escapeXml(getIndex()) + "\"" + ">" + "<mac>" + escapeXml(getMac()) + "</mac>"
                + "<ip>" + escapeXml(getIp()) + "</ip>" + "</Item>";
    }

    // Escapes XML special characters; null stays null so it is written as "null".
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    @Override
    public String toString() {
        return "FixedIpListItemBean[" +
                "index='" + index + '\'' +
                ", mac='" + mac + '\'' +
                ", ip='" + ip + '\'' +
                ']';
    }
}
