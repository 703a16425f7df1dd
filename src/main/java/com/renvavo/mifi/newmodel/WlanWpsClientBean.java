/*
 * Maps the wlan_wps_client element: four strings for the PIN mode, the client PIN, the action and
 * the result. The field set parallels WlanWpsBean, but the element names differ at pbc_pin_mode
 * and the class extends the base model. Missing elements leave their fields null.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "wlan_wps_client")
public class WlanWpsClientBean extends BaseEntityModel{
	@XStreamAlias(value = "pbc_pin_mode")
	private String pbcPinMode;
	/**
	 * Kept as text, so any leading zeros in the PIN survive being read and written back.
	 */
	@XStreamAlias(value = "client_pin")
	private String clientPin;
	@XStreamAlias(value = "wps_action")
	private String wpsAction;
	@XStreamAlias(value = "wps_result")
	private String wpsResult;
	
	public String getPbcPinMode() {
		return pbcPinMode;
	}
	public void setPbcPinMode(String pbcPinMode) {
		this.pbcPinMode = pbcPinMode;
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
		// Prints all four fields quoted in declaration order, with a missing element printing as
		// 'null'.
		return "WlanWpsClientBean{" +
				"pbcPinMode ='" + pbcPinMode + '\'' +
				",clientPin ='" + clientPin + '\'' +
				",wpsAction ='" + wpsAction + '\'' +
				",wpsResult ='" + wpsResult + '\'' +
				'}';
	}
}
