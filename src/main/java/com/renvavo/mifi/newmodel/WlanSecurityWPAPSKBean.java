/*
 * Holds the WPA-PSK child of wlan_security: mode, key and rekey as strings bound to same-named
 * elements. Missing elements leave their fields null, and no accessor converts or checks a value.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "WPA-PSK")
public class WlanSecurityWPAPSKBean extends BaseEntityModel{
	
	@XStreamAlias(value = "mode")
	private String mode;
	@XStreamAlias(value = "key")
	private String key;
	/**
	 * Kept as a string like its siblings, and parsing it is left to callers.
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
		return "WlanSecurityWPAPSKBean{" +
				"mode ='" + mode + '\'' +
				",key ='" + key + '\'' +
				",rekey ='" + rekey + '\'' +
				'}';
	}
}
