/*
 * Root wrapper for an RGW document that holds a single wlan_wps_client element, which is read into
 * WlanWpsClientBean. If that child is absent, the field stays null, so callers must check it
 * before use.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "RGW")
public class WlanWpsClientXmlBean extends BaseEntityModel{

	/**
	 * The field alias, not the class alias on WlanWpsClientBean, decides the child element name
	 * used here.
	 */
	@XStreamAlias(value = "wlan_wps_client")
	private WlanWpsClientBean wlanWpsClient;

	public WlanWpsClientBean getWlanWpsClient() {
		return wlanWpsClient;
	}
	public void setWlanWpsClient(WlanWpsClientBean wlanWpsClient) {
		this.wlanWpsClient = wlanWpsClient;
	}

	@Override
	public String toString() {
		return "WlanWpsClientXmlBean{" +
				"wlanWpsClient ='" + wlanWpsClient + '\'' +
				'}';
	}
}
