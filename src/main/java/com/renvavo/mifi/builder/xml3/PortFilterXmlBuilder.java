/*
 * Builds request bodies for the port_filter settings and parses the device's reply into a
 * PortFilterXmlBean. Action 2008 selects the get endpoint and any other action the set endpoint.
 * Each of the three create...Xml methods wraps one change in RGW/port_filter: adding a rule,
 * switching the mode or deleting a rule by name. makeResponseEntity stores the raw reply, the
 * result and the action on the bean.
 */
package com.renvavo.mifi.builder.xml3;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.PortFilterListItemBean;
import com.renvavo.mifi.newmodel.PortFilterXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class PortFilterXmlBuilder extends BaseBuilder {

	public PortFilterXmlBuilder() {
		super();
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=port_filter";
	}
	
	public PortFilterXmlBuilder(int action) {
		super();
		
		setAction(action);
		
		if (action == 2008) {
    		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=port_filter";
    	} else {
    		uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=port_filter";
    	}
	}

	@Override
	public BaseEntityModel makeResponseEntity(String response, int result) {
		
		PortFilterXmlBean bean = null;
		
		bean = XmlUtil.toBean(response, PortFilterXmlBean.class);

		if (bean == null || bean.getPortFilter() == null) {
			return resultNoBuildEntity(response, result);
		}
		
		// The raw XML is kept on the bean next to the parsed fields, and only after the null
		// check, so a failed parse never reaches this point.
		bean.setResponseXml(response);
		
		bean.setResultCode(result);
		
		bean.setModelAction(getAction());
		
		return bean;
	}

	@Override
	public String createEntityXml() {
		return null;
	}

	/**
	 * Replaces &, <, >, " and ' with their entities; a null input is passed back as null.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public String createAddXml(PortFilterListItemBean tempBean) {
		StringBuffer b = new StringBuffer();
    	b.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
    	b.append("<RGW>");
    	b.append("<port_filter>");
    	
    	b.append("<port_filter_list>");
    	// The item body comes whole from ListItemBeanToXML and is inserted as a single entry of
    	// port_filter_list; this class does not escape it.
    	b.append(tempBean.ListItemBeanToXML());
    	b.append("</port_filter_list>");
    	
    	b.append("</port_filter>");
    	b.append("</RGW>");
    	return b.toString();
	}
	
	/**
     * 改变模式时
     * @return
     */
    public String createUpdateModeXml(String filterForAcOrDb) {
    	StringBuffer b = new StringBuffer();
    	b.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
    	b.append("<RGW>");
    	b.append("<port_filter>");
    	// The mode string is escaped and sent as given; nothing here checks which values are
    	// accepted.
    	b.append("<port_filter_mode>").append(escapeXml(filterForAcOrDb)).append("</port_filter_mode>");
    	b.append("</port_filter>");
    	b.append("</RGW>");
    	return b.toString();
    }
	
    /**
     * 但删除一条的时候，item属性要有delete
     * @param oldBean
     * @return
     */
	public String createDeleteModeXml(PortFilterListItemBean oldBean) {
		StringBuffer b = new StringBuffer();

		b.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");

		b.append("<RGW>");
		b.append("<port_filter>");
		
		b.append("<port_filter_list>");
		// A delete names the rule only: Item index 0 holds rule_name with Delete="1", matched by
		// oldBean.getRuleName(). For rule "web" the list is <Item index="0"><rule_name
		// Delete="1">web</rule_name></Item>.
		b.append("<Item index=\"0\">");
		b.append("<rule_name Delete=\"1\">");
		b.append(escapeXml(oldBean.getRuleName()));
		b.append("</rule_name>");
		b.append("</Item>");
		b.append("</port_filter_list>");
		
		b.append("</port_filter>");
		b.append("</RGW>");

		return b.toString();
	}
}
