/*
 * Wraps the deny_list element, whose entries sit directly under it as repeated Item children.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias(value = "deny_list")
public class WlanMacFiltersDenyListBean {

	/**
	 * Implicit collection: there is no wrapper element around the list, and each Item child
	 * becomes one entry. With no Item children the field can be left null rather than empty.
	 */
	@XStreamImplicit(itemFieldName="Item")
	List<WlanMacFiltersDenyItemBean> denylist;

	public List<WlanMacFiltersDenyItemBean> getDenylist() {
		return denylist;
	}

	public void setDenylist(List<WlanMacFiltersDenyItemBean> denylist) {
		this.denylist = denylist;
	}
   
}
