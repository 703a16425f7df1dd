/*
 * Reads and writes the TR-069 settings of the tr069 file. Action 2012 selects the get endpoint and
 * any other action the set endpoint. makeResponseEntity attaches the raw XML, result and action to
 * a Tr069XmlBean, and createSettingXml builds the set body from the ACS fields and the inform
 * switch.
 */
package com.renvavo.mifi.builder.xml3;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.Tr069XmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class Tr069XmlBuilder extends BaseBuilder {
	
	public Tr069XmlBuilder(int action) {
		super();
		
		setAction(action);
		
		if (2012 == action) {
            uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=tr069";
        } else {
            uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=tr069";
        }
	}

	@Override
	public BaseEntityModel makeResponseEntity(String response, int result) {

		Tr069XmlBean bean = null;

		bean = XmlUtil.toBean(response, Tr069XmlBean.class);

		if (bean == null || bean.getTr069info() == null) {
			return resultNoBuildEntity(response, result);
		}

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
	
	public String createSettingXml(String addr, String username, String psd, boolean switchStatus, String since) {
		String inform_enable = "1";
		
        // When the switch is off, since is cleared and inform_enable becomes 0, so the interval
        // element is sent empty. For example createSettingXml(url, user, pass, false, "300")
        // writes <inform_enable>0</inform_enable><inform_interval></inform_interval>.
        if(!switchStatus) {
        	since = "";
        	inform_enable = "0";
        }
        
        StringBuffer b = new StringBuffer();
        b.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
        b.append("<RGW>");
        
        b.append("<tr069>");
        b.append("<acs_url>").append(escapeXml(addr)).append("</acs_url>");
        b.append("<acs_username>").append(escapeXml(username)).append("</acs_username>");
        // The password is escaped like the other fields and written into the body as plain text.
        b.append("<acs_password>").append(escapeXml(psd)).append("</acs_password>");
        // inform_enable is always "0" or "1", so it is appended without escaping.
        b.append("<inform_enable>").append(inform_enable).append("</inform_enable>");
        b.append("<inform_interval>").append(escapeXml(since)).append("</inform_interval>");
        b.append("</tr069>");
        
        b.append("</RGW>");
        
        return b.toString();
    }
}
