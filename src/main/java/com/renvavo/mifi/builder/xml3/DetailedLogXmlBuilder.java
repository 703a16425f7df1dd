/*
 * Reads the detailed log file and builds the set bodies that delete entries, either by a
 * connection time index or from a whole DetailedLogXmlBean.
 */
package com.renvavo.mifi.builder.xml3;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.builder.ModelAction;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.DetailedLogXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class DetailedLogXmlBuilder extends BaseBuilder {
	public DetailedLogXmlBuilder() {
		super();
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=detailed_log";
	}

	/**
	 * Both get actions share one URI and both delete actions share the set URI. Any other action
	 * leaves uri empty.
	 */
	public DetailedLogXmlBuilder(int action) {
		super();
		setAction(action);
		if (action == ModelAction.ACTION_GET_PDP_DETAILED_LOGS) {
			uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=detailed_log";
		} else if (action == ModelAction.ACTION_GET_WIFI_CLIENT_ACCESS_LOGS) {
			uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=detailed_log";
		} else if (action == ModelAction.ACTION_SET_DELETE_WIFI_CLIENT_ACCESS_LOGS
				|| action == ModelAction.ACTION_SET_DELETE_PDP_DETAILED_LOGS) {
			uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=detailed_log";
		}
	}

	@Override
	public BaseEntityModel makeResponseEntity(String xml, int httpCode) {
		BaseEntityModel result = null;
		DetailedLogXmlBean bean = XmlUtil.toBean(xml, DetailedLogXmlBean.class);
		// The checks are those of the other builders in reverse order: the bean is used only if a
		// detailed_log element was parsed.
		if (bean != null && bean.getDetailedLog() != null) {
			result = bean;
			bean.setModelAction(getAction());
			bean.setResponseXml(xml);
			bean.setResultCode(httpCode);
		} else {
			result = resultNoBuildEntity(xml, httpCode);
		}
		return result;
	}

	@Override
	public String createEntityXml() {
		// Set bodies come from createDeleteAccessLogXml or createDetailedLogXml.
		return null;
	}

	/**
	 * time_index is appended as given, with no escaping or checks.
	 */
	public String createDeleteAccessLogXml(String time_index) {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
		sb.append("<RGW>");
		sb.append("<detailed_log>");
		sb.append("<delete_con_time_index>");
		sb.append(time_index);
		sb.append("</delete_con_time_index>");
		sb.append("</detailed_log>");
		sb.append("</RGW>");
		return sb.toString();
	}

	/**
	 * Serializes the whole bean after the XML declaration.
	 */
	public String createDetailedLogXml(DetailedLogXmlBean entity) {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>").append(
				XmlUtil.toXml(entity));
		return sb.toString();
	}

}
