/*
 * Root wrapper for an RGW document whose one WLan_wps child is read into WlanWpsBean. Several
 * classes in this package declare the same RGW root alias.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class WlanWpsXmlBean extends BaseEntityModel{

	/**
	 * This alias names the nested element, so it must stay identical to the WLan_wps spelling in
	 * the XML.
	 */
	@XStreamAlias(value = "WLan_wps")
	private WlanWpsBean wlanWps;

	public WlanWpsBean getWlanWps() {
		return wlanWps;
	}
	public void setWlanWps(WlanWpsBean wlanWps) {
		this.wlanWps = wlanWps;
	}

	@Override
	public String toString() {
		return "WlanWpsXmlBean{" +
				"wlanWps ='" + wlanWps + '\'' +
				'}';
	}
}
