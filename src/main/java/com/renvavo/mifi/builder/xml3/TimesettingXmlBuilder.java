/*
 * Reads and writes the device time settings. Action 2014 selects the get endpoint and any other
 * action the set endpoint. makeResponseEntity returns a TimeSettingXmlBean with the raw reply,
 * result and action. The two create methods build set bodies: one for explicit date, time and NTP
 * fields, one for a time zone together with an NTP fetch.
 */
package com.renvavo.mifi.builder.xml3;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.TimeSettingXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class TimesettingXmlBuilder extends BaseBuilder {
	public TimesettingXmlBuilder() {
		super();
		// The no-argument form reads and does not call setAction.
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=time_setting";
	}

	public TimesettingXmlBuilder(int action) {
		super();
		
		setAction(action);
		
		if (action == 2014) {
    		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=time_setting";
    	} else {
    		uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=time_setting";
    	}
	}

	@Override
	public BaseEntityModel makeResponseEntity(String response, int result) {

		TimeSettingXmlBean bean = null;

		bean = XmlUtil.toBean(response, TimeSettingXmlBean.class);

		if (bean == null || bean.getTimesetting() == null) {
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

	public String createTimeSettingXml(String year, String month, String day,
			String hour, String minute, String second, String ntpstatus,
			String ntpaction) {

		// Each field is escaped and concatenated in a fixed order, and string concatenation turns
		// a null argument into the text null. Values go out as the strings given, so "05" and "5"
		// are sent differently.
		String str = "<?xml version=\"1.0\" encoding=\"US-ASCII\"?>"
				+ "<RGW>"
				+ "<time_setting>"
				+ "<year>"
				+ escapeXml(year)
				+ "</year>"
				+ "<month>"
				+ escapeXml(month)
				+ "</month>"
				+ "<day>"
				+ escapeXml(day)
				+ "</day>"
				+ "<hour>"
				+ escapeXml(hour)
				+ "</hour>"
				+ "<minute>"
				+ escapeXml(minute)
				+ "</minute>"
				+ "<second>"
				+ escapeXml(second)
				+ "</second>"
				+ "<ntp_status>"
				+ escapeXml(ntpstatus)
				+ "</ntp_status>"
				+ "<ntp_action>"
				+ escapeXml(ntpaction)
				+ "</ntp_action>"
				+ "</time_setting>" 
				+ "</RGW>";
		return str;
	}

	/** 根据时区来更新 */
	public String createTimeZoneXml(String timezone) {
		// The body uses an ntp_setting element rather than time_setting. Both get_ntptime_start
		// and get_ntptime are fixed at 1, which concatenation turns into the text 1.
		String str = "<?xml version=\"1.0\" encoding=\"US-ASCII\"?>"
				+ "<RGW>"
				+ "<ntp_setting>"
				+ "<ntp_timezone>"
				+ escapeXml(timezone)
				+ "</ntp_timezone>"
				+ "<get_ntptime_start>"
				+ 1
				+ "</get_ntptime_start>"
				+ "<get_ntptime>"
				+ 1
				+ "</get_ntptime>"
				+ "</ntp_setting>"
				+ "</RGW>";
		return str;
	}
}
