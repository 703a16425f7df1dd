/*
 * Maps one firewall rule to an Item element, with index as an attribute and the other fields as
 * child elements. It can also write that element by hand, in the same shape the annotations
 * describe.
 */
package com.renvavo.mifi.newmodel;

import android.text.TextUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Item")
public class FirewallCustomRulesListItemBean {

	/**
	 * Written as an attribute of the Item element rather than as a child element, so the rule
	 * details nest inside an element carrying index="2" or similar.
	 */
	@XStreamAlias("index")
	@XStreamAsAttribute
	private String index;

	/**
	 * The alias and field name differ here: the element is rule_name, while the field is rulename.
	 */
	@XStreamAlias("rule_name")
	private String rulename;
	@XStreamAlias("proto")
	private String proto;
	@XStreamAlias("enabled")
	private String enabled;
	@XStreamAlias("src_ip")
	private String src_ip;
	@XStreamAlias("src_port")
	private String src_port;
	@XStreamAlias("dst_ip")
	private String dst_ip;
	@XStreamAlias("dst_port")
	private String dst_port;

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getRulename() {
		return rulename;
	}

	public void setRulename(String rulename) {
		this.rulename = rulename;
	}

	public String getProto() {
		return proto;
	}

	public void setProto(String proto) {
		this.proto = proto;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getSrc_ip() {
		return src_ip;
	}

	public void setSrc_ip(String src_ip) {
		this.src_ip = src_ip;
	}

	public String getSrc_port() {
		return src_port;
	}

	public void setSrc_port(String src_port) {
		this.src_port = src_port;
	}

	public String getDst_ip() {
		return dst_ip;
	}

	public void setDst_ip(String dst_ip) {
		this.dst_ip = dst_ip;
	}

	public String getDst_port() {
		return dst_port;
	}

	public void setDst_port(String dst_port) {
		this.dst_port = dst_port;
	}

	@Override
	public String toString() {
		return "FirewallCustomRulesListItemBean[" + ", index='" + index + "'"
				+ ", proto='" + proto + "'" + ", enabled='" + enabled + "'"
				+ ", src_ip='" + src_ip + "'" + ", src_port='" + src_port + "'"
				+ ", dst_ip='" + dst_ip + "'" + ", dst_port='" + dst_port + "'"
				+ "]";
	}

	/**
	 * Mirrors the aliases above: the index attribute comes first, then the child elements in this
	 * fixed order. Values are XML-escaped, and a null field appears as the text "null"
	 * inside its element.
	 */
	public String ListItemBeanToXML() {
		// Take index 2 and rule_name a&b as an example. The output begins with an Item start tag
		// carrying index="2", followed by a rule_name element holding a&amp;b. dst_port is read
		// straight from the field rather than through its getter, which yields the same value.
		return "<Item index=\"" + escapeXml(getIndex()) + "\">" + "<rule_name>"
				+ escapeXml(getRulename()) + "</rule_name>" + "<proto>" + escapeXml(getProto())
				+ "</proto>" + "<enabled>" + escapeXml(getEnabled()) + "</enabled>"
				+ "<src_ip>" + escapeXml(getSrc_ip()) + "</src_ip>" + "<src_port>"
				+ escapeXml(getSrc_port()) + "</src_port>" + "<dst_ip>" + escapeXml(getDst_ip())
				+ "</dst_ip>" + "<dst_port>" + escapeXml(dst_port) + "</dst_port>"
				+ "</Item>";
	}

	/**
	 * String.valueOf keeps null from reaching the encoder. TextUtils.htmlEncode replaces &, <, >
	 * and both quote marks with entities, so an index of 1" becomes 1&quot; and cannot close its
	 * attribute early.
	 */
	private static String escapeXml(String value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

}
