/*
 * Gathers repeated Item elements into a list of rule items and writes them back as one
 * custom_rules_list element by joining each item's own XML.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("custom_rules_list")
public class FirewallCustomRulesListBean {
	/**
	 * This is an implicit collection: Item elements sit directly under custom_rules_list with no
	 * extra wrapper, and each becomes one list entry in document order.
	 */
	@XStreamImplicit(itemFieldName = "Item")
	private List<FirewallCustomRulesListItemBean> mCustomRulesList;

	public List<FirewallCustomRulesListItemBean> getCustomRulesList() {
		return mCustomRulesList;
	}

	public void setRouterUserList(
			List<FirewallCustomRulesListItemBean> customRulesList) {
		this.mCustomRulesList = customRulesList;
	}

	@Override
	public String toString() {
		return "FirewallCustomRulesListBean[" + "routerUserList='"
				+ mCustomRulesList + "'" + "]";
	}

	/**
	 * Requires a non-null list, since size() is called on it. An empty list yields only the
	 * opening and closing custom_rules_list tags.
	 */
	public String ListBeanToXml() {
		StringBuffer sb = new StringBuffer();
		sb.append("<custom_rules_list>");
		int length = mCustomRulesList.size();
		for (int i = 0; i < length; i++) {
			sb.append(mCustomRulesList.get(i).ListItemBeanToXML());
		}
		sb.append("</custom_rules_list>");
		return sb.toString();
	}

}
