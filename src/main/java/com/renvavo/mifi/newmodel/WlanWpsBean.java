/*
 * Maps the WLan_wps element: four WPS-related strings, each bound to its own child element and
 * passed through the accessors unchanged. It extends no base model, and it has a wrapper that puts
 * it under an RGW root.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The mixed-case alias must match the element name exactly, because XML names are case-sensitive.
 * A document spelling it wlan_wps would not bind to this class through this alias.
 */
@XStreamAlias("WLan_wps")
public class WlanWpsBean {

	/**
	 * pbc_pin here is a different element name from pbc_pin_mode in WlanWpsClientBean, so the two
	 * beans cannot read each other's XML.
	 */
	@XStreamAlias(value = "pbc_pin")
	private String pbcPin;
	@XStreamAlias(value = "client_pin")
	private String clientPin;
	@XStreamAlias(value = "wps_action")
	private String wpsAction;
	@XStreamAlias(value = "wps_result")
	private String wpsResult;

	public String getPbcPin() {
		return pbcPin;
	}

	public void setPbcPin(String pbcPin) {
		this.pbcPin = pbcPin;
	}

	public String getClientPin() {
		return clientPin;
	}

	public void setClientPin(String clientPin) {
		this.clientPin = clientPin;
	}

	public String getWpsAction() {
		return wpsAction;
	}

	public void setWpsAction(String wpsAction) {
		this.wpsAction = wpsAction;
	}

	public String getWpsResult() {
		return wpsResult;
	}

	public void setWpsResult(String wpsResult) {
		this.wpsResult = wpsResult;
	}

	@Override
	public String toString() {
		return "WlanWpsBean{" +
				"pbcPin ='" + pbcPin + '\'' +
				",clientPin ='" + clientPin + '\'' +
				",wpsAction ='" + wpsAction + '\'' +
				",wpsResult ='" + wpsResult + '\'' +
				'}';
	}
}
