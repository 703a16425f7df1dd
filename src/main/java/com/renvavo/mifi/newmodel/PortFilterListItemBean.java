package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * One rule entry: index is written as an attribute of Item, and the other fields as child
 * elements.
 */
@XStreamAlias("Item")
public class PortFilterListItemBean {
    @XStreamAlias("index")
    @XStreamAsAttribute
    private String index;
    @XStreamAlias("rule_name")
    private String rulename;
    @XStreamAlias("protocol")
    private String protocol;
    @XStreamAlias("trigger_port")
    private String trigger_port;
    @XStreamAlias("response_port")
    private String response_port;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getRuleName() {
        return rulename;
    }

    public void setRuleName(String rulename) {
        this.rulename = rulename;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protcol) {
        this.protocol = protcol;
    }

    public String getTrigger_port() {
        return trigger_port;
    }

    public void setTrigger_port(String trigger_port) {
        this.trigger_port = trigger_port;
    }

    public String getResponse_port() {
        return response_port;
    }

    public void setResponse_port(String src_ip) {
        this.response_port = src_ip;
    }

    @Override
    public String toString() {
        return "PortFilterListItemBean[" +
                ", index='" + index + "'" +
                ", protocol='" + protocol + "'" +
                ", trigger_port='" + trigger_port + "'" +
                ", response_port='" + response_port + "'" +
                "]";
    }

    /**
     * Builds the Item element by hand in a fixed order, escaping each value. Example: index 1 and
     * rule_name a<b give <Item index="1"><rule_name>a&lt;b</rule_name>…; a null value is written
     * as the text null.
     */
    public String ListItemBeanToXML() {
        return "<Item index=" + "\"" + escapeXml(getIndex()) + "\"" + ">" + "<rule_name>" + escapeXml(getRuleName()) + "</rule_name>" + "<protocol>" + escapeXml(getProtocol()) + "</protocol>" + "<trigger_port>" + escapeXml(getTrigger_port()) + "</trigger_port>" + "<response_port>" + escapeXml(getResponse_port()) + "</response_port>" + "</Item>";
    }

    // Escapes XML special characters; null stays null so it is written as before.
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // & must be replaced first. Otherwise the & of entities added by later steps would be
        // escaped again, turning < into &amp;lt;.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

}
