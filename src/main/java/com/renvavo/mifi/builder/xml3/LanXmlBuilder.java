/*
 * Reads and writes the router's LAN settings file. Action 2017 and the no-argument constructor
 * target the get endpoint, and any other action targets the set endpoint. makeResponseEntity
 * parses replies into a LanXmlBean tagged with the raw XML, result code and action. The create
 * methods build set bodies for DHCP and DNS settings and for adding or deleting static IP entries.
 */
package com.renvavo.mifi.builder.xml3;

import android.text.TextUtils;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.FixedIpListItemBean;
import com.renvavo.mifi.newmodel.LanXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

/**
 * LAN信息
 */
public class LanXmlBuilder extends BaseBuilder {

    public LanXmlBuilder() {
        uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=lan";
    }

    public LanXmlBuilder(int action) {
        setAction(action);
        // Only 2017 reads; every other value falls through to the set URI.
        if (action == 2017) {
            uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=lan";
        } else {
            uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=lan";
        }
    }

    @Override
    public BaseEntityModel makeResponseEntity(String response, int resCode) {

        LanXmlBean bean = XmlUtil.toBean(response, LanXmlBean.class);

        // A reply with no lan element is handed to resultNoBuildEntity instead of being returned
        // as a LanXmlBean.
        if (bean == null || bean.getLan() == null) {
            return resultNoBuildEntity(response, resCode);
        }

        bean.setResponseXml(response);
        bean.setResultCode(resCode);
        bean.setModelAction(getAction());
        return bean;
    }

    @Override
    public String createEntityXml() {
        return null;
    }

    /**
     * Builds the DHCP and DNS section. With dhcpStatus "1" it writes a fixed ip, the status and
     * the start, end and lease_time values; any other status writes only the status.
     * dhcpConfigureStatus decides in the same way whether dns1 and dns2 are written: for example,
     * "0" produces only a dns_enable element holding 0.
     */
    public String createTimeZoneXml(String dhcpStatus, String dhcpStart, String dhcpEnd, String leaseTime,
                                    String dhcpConfigureStatus, String dhcpDns1, String dhcpDns2) {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
        xml.append("<RGW><lan>");
        if ("1".equals(dhcpStatus)) {
            xml.append("<ip>192.168.1.1</ip>");
            xml.append("<dhcp><status>");
            xml.append(escapeXml(dhcpStatus));
            xml.append("</status>");
            xml.append("<start>" + escapeXml(dhcpStart) + "</start>");
            xml.append("<end>" + escapeXml(dhcpEnd) + "</end>");
            xml.append("<lease_time>" + escapeXml(leaseTime) + "</lease_time>");
        } else {
            xml.append("<dhcp><status>");
            xml.append(escapeXml(dhcpStatus));
            xml.append("</status>");
        }

        xml.append("</dhcp>");
        if ("1".equals(dhcpConfigureStatus)) {
            xml.append("<dns_enable>" + escapeXml(dhcpConfigureStatus) + "</dns_enable>");
            xml.append("<dns1>" + escapeXml(dhcpDns1) + "</dns1>");
            xml.append("<dns2>" + escapeXml(dhcpDns2) + "</dns2>");
        } else {
            xml.append("<dns_enable>" + escapeXml(dhcpConfigureStatus) + "</dns_enable>");
        }
        xml.append("</lan></RGW>");

        return xml.toString();

    }

    /**
     * 删除静态IP的xml
     *
     * @param index List的第几个
     */
    public String createdeleteStaticIpXml(LanXmlBean eBean, int index) {
        // index must address an existing entry in eBean's fixed IP list. The router is told which
        // entry to remove only by that entry's MAC, marked with Delete attribute 1.
        String mac = ((FixedIpListItemBean) eBean.getLan().getFixedIPList().getCustomRulesList().get(index)).getMac();
        String xml = "<?xml version=\"1.0\" encoding=\"US-ASCII\"?><RGW><lan><Fixed_IP_list><Item><mac Delete=\"1\">"
                + escapeXml(mac) + "</mac></Item></Fixed_IP_list></lan></RGW>";
        return xml;
    }

    public String createAddStaticIpXml(String ip, String mac) {
        // A new entry is always sent with index attribute 0 and carries the escaped MAC and IP.
        String xml = "<?xml version=\"1.0\" encoding=\"US-ASCII\"?><RGW><lan><Fixed_IP_list><Item index=\"0\"><mac>"
                + escapeXml(mac) + "</mac><ip>" + escapeXml(ip) + "</ip></Item></Fixed_IP_list></lan></RGW>";
        return xml;
    }

    /**
     * String.valueOf turns null into the text null, so a missing argument is sent as that word
     * instead of throwing. htmlEncode then escapes the XML special characters.
     */
    private static String escapeXml(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
