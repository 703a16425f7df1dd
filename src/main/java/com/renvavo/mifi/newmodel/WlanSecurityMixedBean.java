/*
 * Holds the Mixed child of wlan_security: mode, key and rekey as raw strings under matching
 * element names. The accessors pass values through untouched, and a missing child element leaves
 * its field null.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "Mixed")
public class WlanSecurityMixedBean extends BaseEntityModel{
	
	@XStreamAlias(value = "mode")
	private String mode;
	@XStreamAlias(value = "key")
	private String key;
	/**
	 * Stored as text, so a numeric-looking rekey value stays a string until a caller parses it.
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
		return "WlanSecurityMixedBean{" +
				"mode ='" + mode + '\'' +
				",key ='" + key + '\'' +
				",rekey ='" + rekey + '\'' +
				'}';
	}
}
