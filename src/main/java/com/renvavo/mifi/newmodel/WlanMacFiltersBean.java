/*
 * Maps the wlan_mac_filters XML element to a bean that XStream fills and writes by reflection. It
 * holds two flag-like strings, a nested allow list and deny list, and two delete-index strings,
 * each tied to a child element by its alias. The getters and setters pass values straight through,
 * with no checks and no conversion, so whatever text the XML carries reaches callers unchanged.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * wlan_mac_filters节点
 */
@XStreamAlias(value = "wlan_mac_filters")
public class WlanMacFiltersBean extends BaseEntityModel {

	@XStreamAlias(value = "enable")
	private String enable;
	@XStreamAlias(value = "mode")
	private String mode;
	@XStreamAlias(value = "allow_list")
	private WlanMacFiltersAllowListBean allowList;
	@XStreamAlias(value = "deny_list")
	private WlanMacFiltersDenyListBean denyList;
	@XStreamAlias(value = "allow_delete_index")
	private String allowDeleteIndex;
	@XStreamAlias(value = "deny_delete_index")
	private String denyDeleteIndex;

	public String getEnable() {
		return enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}
	
	public WlanMacFiltersAllowListBean getAllowList() {
		return allowList;
	}

	public void setAllowList(WlanMacFiltersAllowListBean allowList) {
		this.allowList = allowList;
	}

	public WlanMacFiltersDenyListBean getDenyList() {
		return denyList;
	}

	public void setDenyList(WlanMacFiltersDenyListBean denyList) {
		this.denyList = denyList;
	}

	public String getAllowDeleteIndex() {
		return allowDeleteIndex;
	}

	public void setAllowDeleteIndex(String allowDeleteIndex) {
		this.allowDeleteIndex = allowDeleteIndex;
	}

	public String getDenyDeleteIndex() {
		return denyDeleteIndex;
	}

	public void setDenyDeleteIndex(String denyDeleteIndex) {
		this.denyDeleteIndex = denyDeleteIndex;
	}

	@Override
	public String toString() {
		return "WlanMacFiltersBean{" +
				"enable ='" + enable + '\'' +
				",mode ='" + mode + '\'' +
				",allowList ='" + allowList + '\'' +
				",denyList ='" + denyList + '\'' +
				",allowDeleteIndex ='" + allowDeleteIndex + '\'' +
				",denyDeleteIndex ='" + denyDeleteIndex + '\'' +
				'}';
	}


}
