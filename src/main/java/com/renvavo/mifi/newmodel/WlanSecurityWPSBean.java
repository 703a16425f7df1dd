/*
 * Holds the WPS child of wlan_security: the connect method, the PIN and the status, each as raw
 * text under its own element. Unlike the other scheme beans in this package, it extends no base
 * model.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "WPS")
public class WlanSecurityWPSBean {

	@XStreamAlias(value = "connect_method")
	private String connectMethod;
	/**
	 * Because the PIN is kept as a String, a PIN text with leading zeros such as "01234567"
	 * round-trips intact, while an int field would print it as 1234567.
	 */
	@XStreamAlias(value = "wps_pin")
	private String wpsPin;
	@XStreamAlias(value = "wps_status")
	private String wpsStatus;
	public String getConnectMethod() {
		return connectMethod;
	}
	public void setConnectMethod(String connectMethod) {
		this.connectMethod = connectMethod;
	}
	public String getWpsPin() {
		return wpsPin;
	}
	public void setWpsPin(String wpsPin) {
		this.wpsPin = wpsPin;
	}
	public String getWpsStatus() {
		return wpsStatus;
	}
	public void setWpsStatus(String wpsStatus) {
		this.wpsStatus = wpsStatus;
	}

	@Override
	public String toString() {
		return "WlanSecurityWPSBean{connectMethod = " + connectMethod + "'" +
				",wpsPin ='" + wpsPin + '\'' +
				",wpsStatus ='" + wpsStatus + '\'' +
				'}';
	}
}
