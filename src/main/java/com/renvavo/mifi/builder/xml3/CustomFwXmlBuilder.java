/*
 * Requests and edits the custom firewall rules. A get reply is parsed into a CustomFwXmlBean, and
 * three methods build set bodies: the whole bean, a delete by rule name, or one added item.
 */
package com.renvavo.mifi.builder.xml3;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.builder.ModelAction;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.CustomFwXmlBean;
import com.renvavo.mifi.newmodel.FirewallCustomRulesListItemBean;
import com.renvavo.mifi.utils.XmlUtil;

public class CustomFwXmlBuilder extends BaseBuilder {

	/**
	 * Without an action this builder only gets, and the action stays 0.
	 */
	public CustomFwXmlBuilder() {
		super();
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=custom_fw";
	}

	/**
	 * Update, delete and add share the set URI; any other action leaves uri empty.
	 */
	public CustomFwXmlBuilder(int action) {
		super();
		setAction(action);
		switch (action) {
		case ModelAction.ACTION_GET_CUSTOM_FIREWALL_STATUS:
			uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=custom_fw";
			break;
		case ModelAction.ACTION_UPDATE_CUSTOM_RULE:
		case ModelAction.ACTION_DELETE_CUSTOM_RULE:
		case ModelAction.ACTION_ADD_CUSTOM_RULE:
			uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=custom_fw";
			break;
		}
	}

	@Override
	public BaseEntityModel makeResponseEntity(String xml, int httpCode) {
		BaseEntityModel result = null;
		CustomFwXmlBean bean = XmlUtil.toBean(xml, CustomFwXmlBean.class);
		// A reply without a custom_fw element falls back to the plain model.
		if (bean == null || bean.getCustomFwBean() == null) {
			result = resultNoBuildEntity(xml, httpCode);
		} else {
			result = bean;
			bean.setResponseXml(xml);
			bean.setResultCode(httpCode);
			bean.setModelAction(getAction());
		}
		return result;
	}

	@Override
	public String createEntityXml() {
		// Bodies come from the create*Xml methods instead, which take their input as arguments.
		return null;
	}

	/**
	 * Serializes the whole bean after the XML declaration.
	 */
	public String createFwCustomRuleXml(CustomFwXmlBean entity) {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>").append(
				XmlUtil.toXml(entity));
		return sb.toString();
	}
	
	public String createDeleteXml(CustomFwXmlBean entity,int position){
		// position indexes the rule list of a bean parsed earlier. Only that rule's name is sent.
		String ruleName = ((FirewallCustomRulesListItemBean) entity.getCustomFwBean().getCustomRulesList().getCustomRulesList().get(position)).getRulename();
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
		sb.append("<RGW>");
		sb.append("<custom_fw>");
		sb.append("<custom_rules_list>");
		// The item is always index 0 and is marked Delete="1", so the rule is chosen by name.
		sb.append("<Item index=\"0\">");
		sb.append("<rule_name Delete=\"1\">").append(ruleName).append("</rule_name></Item>");
		sb.append("</custom_rules_list>");
		sb.append("</custom_fw>");
		sb.append("</RGW>");
		
		return sb.toString();
	}
	
	/**
	 * The item markup comes entirely from the bean's ListItemBeanToXML.
	 */
	public String createAddXml(FirewallCustomRulesListItemBean bean){
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
		sb.append("<RGW>");
		sb.append("<custom_fw>");
		sb.append("<custom_rules_list>");
		sb.append(bean.ListItemBeanToXML());
		sb.append("</custom_rules_list>");
		sb.append("</custom_fw>");
		sb.append("</RGW>");
		
		return sb.toString();
	}

}
