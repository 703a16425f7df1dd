/*
 * Holds the WPA2-PSK child of wlan_security: mode, key and rekey as strings under elements of the
 * same names. This shape matches the Mixed and WPA-PSK beans, but the alias ties it only to
 * WPA2-PSK.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "WPA2-PSK")
public class WlanSecurityWPA2PSKBean extends BaseEntityModel{
	
	@XStreamAlias(value = "mode")
	private String mode;
	@XStreamAlias(value = "key")
	private String key;
	/**
	 * Text only. Nothing here checks a range, so any value read is written back unchanged.
	 */
	@XStreamAlias(value = "rekey")
	private String rekey;
	
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getRekey() {
		return rekey;
	}
	public void setRekey(String rekey) {
		this.rekey = rekey;
	}

	@Override
	public String toString() {
		return "WlanSecurityWPA2PSKBean{" +
				"mode ='" + mode + '\'' +
				",key ='" + key + '\'' +
				",rekey ='" + rekey + '\'' +
				'}';
	}
}
