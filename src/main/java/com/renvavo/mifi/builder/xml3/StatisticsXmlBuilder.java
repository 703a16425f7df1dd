/*
 * Reads the WAN traffic statistics and writes the traffic-limit settings of the statistics file.
 * The constructor's action picks the endpoint, and makeResponseEntity turns a reply into a
 * StatisticsXmlBean carrying the raw XML, result and action. Each write method builds an
 * RGW/statistics/WanStatistics document in which set_action names the setting and sibling elements
 * carry its value. createClearStatisticsXml is the one write that uses a reset element instead of
 * set_action.
 */
package com.renvavo.mifi.builder.xml3;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.StatisticsXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class StatisticsXmlBuilder extends BaseBuilder {
	
	public StatisticsXmlBuilder() {
		super();
		// The no-argument form reads and does not call setAction.
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=statistics";
	}
	
	public StatisticsXmlBuilder(int action) {
		super();
		
		setAction(action);
		
		// 3001 reads and 300101 through 300106 write. Any other action leaves uri as the
		// superclass constructor set it, so a new write action must be added to this chain.
		if (action == 300101) {
    		uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=statistics";
    	}else if (action == 3001) {
    		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=statistics";
    	}else if (action == 300102) {
    		uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=statistics";
    	}else if (action == 300103) {
    		uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=statistics";
    	}else if (action == 300104) {
    		uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=statistics";
    	}else if (action == 300105) {
    		uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=statistics";
    	}else if (action == 300106) {
    		uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=statistics";
    	}
	}

	@Override
	public BaseEntityModel makeResponseEntity(String response, int result) {
		
		StatisticsXmlBean bean = null;
		
		bean = XmlUtil.toBean(response, StatisticsXmlBean.class);
		
		// A missing statistics section falls back to resultNoBuildEntity, so callers get a
		// StatisticsXmlBean only when that section parsed.
		if (bean == null || bean.getStatistics() == null) {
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
	 * Replaces &, <, >, " and ' with their entities; used only for the two date strings, since the
	 * numeric values need no escaping.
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
	
	/**
	 * 清当前周期流量统计
	 * @return
	 */
	public String createClearStatisticsXml() {
		
		StringBuffer b = new StringBuffer();
    	b.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
    	b.append("<RGW>");
    	b.append("<statistics>");
    	b.append("<WanStatistics>");
    	// The element is fixed at 1, so this request takes no parameters.
    	b.append("<reset>").append(1).append("</reset>");
    	b.append("</WanStatistics>");
    	b.append("</statistics>");
    	b.append("</RGW>");
    	
    	return b.toString();
	}
	/**
	 * 流量控制
	 * @return
	 */
	public String createTrafficControlModeXml(int type) {
		StringBuffer b = new StringBuffer();
    	b.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
    	b.append("<RGW>");
    	b.append("<statistics>");
    	b.append("<WanStatistics>");
    	// For type 2 this yields
    	// <set_action>set_mang_method</set_action><stat_mang_method>2</stat_mang_method>; the int
    	// is appended as decimal digits.
    	b.append("<set_action>").append("set_mang_method").append("</set_action>");
    	b.append("<stat_mang_method>").append(type).append("</stat_mang_method>");
    	b.append("</WanStatistics>");
    	b.append("</statistics>");
    	b.append("</RGW>");
    	
    	return b.toString();
	}
	
	public String createDisconnectNetworkActionXml(int switchStatus) {
		StringBuffer b = new StringBuffer();
    	b.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
    	b.append("<RGW>");
    	b.append("<statistics>");
    	b.append("<WanStatistics>");
    	b.append("<set_action>").append("set_dis_at_upper").append("</set_action>");
    	// set_dis_at_upper pairs with dis_value_at_upper; the int goes in as plain decimal, with a
    	// minus sign if negative.
    	b.append("<dis_value_at_upper>").append(switchStatus).append("</dis_value_at_upper>");
    	b.append("</WanStatistics>");
    	b.append("</statistics>");
    	b.append("</RGW>");
    	
    	return b.toString();
	}
	
	public String createTrafficMonthLimitXml(long limit) {
		StringBuffer b = new StringBuffer();
    	b.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
    	b.append("<RGW>");
    	b.append("<statistics>");
    	b.append("<WanStatistics>");
    	// The month and period limits share set_action set_upper_range_value and differ only in
    	// the value element: upper_value_month here, upper_value_period in the next method. A
    	// limit of 1048576 is written as <upper_value_month>1048576</upper_value_month>, with no
    	// unit conversion here.
    	b.append("<set_action>").append("set_upper_range_value").append("</set_action>");
    	b.append("<upper_value_month>").append(limit).append("</upper_value_month>");
    	b.append("</WanStatistics>");
    	b.append("</statistics>");
    	b.append("</RGW>");
    	
    	return b.toString();
	}
	
	public String createTrafficPeriodLimitXml(long limit) {
        StringBuffer b = new StringBuffer();
        b.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
        b.append("<RGW>");
        b.append("<statistics>");
        b.append("<WanStatistics>");
        b.append("<set_action>").append("set_upper_range_value").append("</set_action>");
        b.append("<upper_value_period>").append(limit).append("</upper_value_period>");
        b.append("</WanStatistics>");
        b.append("</statistics>");
        b.append("</RGW>");
        
        return b.toString();
    }
	/**
	 * 统计时间范围
	 * @param startData
	 * @param endData
	 * @return
	 */
	public String createTimeRangeXml(String startData, String endData) {
        StringBuffer b = new StringBuffer();
        b.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
        b.append("<RGW>");
        b.append("<statistics>");
        b.append("<WanStatistics>");
        b.append("<set_action>").append("set_stat_period").append("</set_action>");
        // Both date strings are escaped and sent as given; there is no format check and no check
        // that start comes before end.
        b.append("<period_start_date>").append(escapeXml(startData)).append("</period_start_date>");
        b.append("<period_end_date>").append(escapeXml(endData)).append("</period_end_date>");
        b.append("</WanStatistics>");
        b.append("</statistics>");
        b.append("</RGW>");
        
        return b.toString();
    }
	
}
