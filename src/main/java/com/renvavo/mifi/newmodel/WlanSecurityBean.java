/*
 * Maps the wlan_security element. It holds SSID and client details as plain strings, plus one
 * nested bean per security scheme (WPA-PSK, WPA2-PSK, Mixed, WEP, WAPI-PSK, WPS), each bound to
 * its child element by alias. A scheme element missing from the XML leaves its field null, so
 * readers should test each nested bean before using it. All values stay text, and nothing here
 * validates them or ties one field to another.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * This alias names the element only when the bean is the document root. When the bean is nested,
 * the owning field's alias names the element instead.
 */
@XStreamAlias("wlan_security")
public class WlanSecurityBean extends BaseEntityModel{

	@XStreamAlias(value = "wapi_support")
	private String wapiSupport;
	@XStreamAlias(value = "lock_enable")
	private String lockEnable;
	
	@XStreamAlias(value = "ssid")
	private String ssid;
	@XStreamAlias(value = "ssid_bcast")
	private String ssidBcast;
	@XStreamAlias(value = "mode")
	private String mode;
	@XStreamAlias(value = "client_mac")
	private String clientMac;
	@XStreamAlias(value = "client_ip")
	private String clientIp;
	
	/**
	 * These element names contain hyphens, which Java identifiers cannot, so only the alias
	 * connects the fields to WPA-PSK and WPA2-PSK. Renaming the fields leaves the XML unchanged.
	 */
	@XStreamAlias(value = "WPA-PSK")
	private WlanSecurityWPAPSKBean WPAPSK;
	@XStreamAlias(value = "WPA2-PSK")
	private WlanSecurityWPA2PSKBean WPA2PSK;
	@XStreamAlias(value = "Mixed")
	private WlanSecurityMixedBean mixed;
	@XStreamAlias(value = "WEP")
	private WlanSecurityWEPBean wep;
	@XStreamAlias(value = "WAPI-PSK")
	private WlanSecurityWAPIPSKBean wapiPSK;
	@XStreamAlias(value = "WPS")
	private WlanSecurityWPSBean WPS;
	
	/**
	 * Read and written as raw text like the other flags. Nothing here links its value to any of
	 * the nested scheme beans.
	 */
	@XStreamAlias(value = "default_key_type")
	private String defaultKeyType;

	public String getWapiSupport() {
		return wapiSupport;
	}

	public void setWapiSupport(String wapiSupport) {
		this.wapiSupport = wapiSupport;
	}

	public String getLockEnable() {
		return lockEnable;
	}

	public void setLockEnable(String lockEnable) {
		this.lockEnable = lockEnable;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getSsidBcast() {
		return ssidBcast;
	}

	public void setSsidBcast(String ssidBcast) {
		this.ssidBcast = ssidBcast;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getClientMac() {
		return clientMac;
	}

	public void setClientMac(String clientMac) {
		this.clientMac = clientMac;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public WlanSecurityWPAPSKBean getWPAPSK() {
		return WPAPSK;
	}

	public void setWPAPSK(WlanSecurityWPAPSKBean wPAPSK) {
		// The parameter differs from the field only in case, so the bare name assigns the field.
		// If the parameter is renamed to match the field, the assignment needs this. in front, or
		// it silently assigns the parameter to itself.
		WPAPSK = wPAPSK;
	}

	public WlanSecurityWPA2PSKBean getWPA2PSK() {
		return WPA2PSK;
	}

	public void setWPA2PSK(WlanSecurityWPA2PSKBean wPA2PSK) {
		WPA2PSK = wPA2PSK;
	}

	public WlanSecurityMixedBean getMixed() {
		return mixed;
	}

	public void setMixed(WlanSecurityMixedBean mixed) {
		this.mixed = mixed;
	}

	public WlanSecurityWEPBean getWep() {
		return wep;
	}

	public void setWep(WlanSecurityWEPBean wep) {
		this.wep = wep;
	}

	public WlanSecurityWAPIPSKBean getWapiPSK() {
		return wapiPSK;
	}

	public void setWapiPSK(WlanSecurityWAPIPSKBean wapiPSK) {
		this.wapiPSK = wapiPSK;
	}

	public WlanSecurityWPSBean getWPS() {
		return WPS;
	}

	public void setWPS(WlanSecurityWPSBean wPS) {
		WPS = wPS;
	}	

	public String getDefaultKeyType() {
		return defaultKeyType;
	}

	public void setDefaultKeyType(String defaultKeyType) {
		this.defaultKeyType = defaultKeyType;
	}

	@Override
	public String toString() {
		// Each nested bean is printed by its own toString, and a scheme that was not read prints
		// as null.
		return "WlanSecurityBean{" +
				"wapiSupport" + wapiSupport + '\'' +
				",lockEnable" + lockEnable + '\'' +
				",ssid" + ssid + '\'' +
				",ssidBcast" + ssidBcast + '\'' +
				",mode" + mode + '\'' +
				",clientMac" + clientMac + '\'' +
				",clientIp" + clientIp + '\'' +
				",WPAPSK" + WPAPSK + '\'' +
				",WPA2PSK" + WPA2PSK + '\'' +
				",mixed" + mixed + '\'' +
				",wep" + wep + '\'' +
				",wapiPSK" + wapiPSK + '\'' +
				",WPS" + WPS + '\'' +
				",defaultKeyType" + defaultKeyType + '\'' +
				'}';
	}
}
