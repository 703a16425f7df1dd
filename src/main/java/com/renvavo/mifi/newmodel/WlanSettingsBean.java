/*
 * Maps the wlan_settings element field by field. Every setting, the numeric-looking ones included,
 * is held as the text XStream read, so channel numbers and client limits reach callers unparsed,
 * and a malformed value only fails where a caller converts it. Unlike most beans in this package,
 * the class extends no base model. lastChannel has two accessor pairs,
 * getLast_channel/setLast_channel and getLastChannel/setLastChannel, and both pairs share that one
 * field.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "wlan_settings")
public class WlanSettingsBean {

	/**
	 * The alias, not the field name, fixes the element name. Fields can be renamed without
	 * touching the XML, but changing an alias changes what XStream reads and writes.
	 */
	@XStreamAlias(value = "wlan_enable")
	private String wlanEnable;
	@XStreamAlias(value = "mac")
	private String mac;
	@XStreamAlias(value = "model")
	private String model;
	@XStreamAlias(value = "dual_band_support")
	private String dualBandSupport;
	@XStreamAlias(value = "rf_band")
	private String rfBand;
	@XStreamAlias(value = "net_mode")
	private String netMode;
	/**
	 * Kept as text. A caller that needs a number must parse it, and a non-numeric value throws at
	 * that parse, not here.
	 */
	@XStreamAlias(value = "channel")
	private String channel;
	/**
	 * first_channel and last_channel are read independently. Nothing here checks that the first is
	 * not above the last, or that channel falls between them.
	 */
	@XStreamAlias(value = "first_channel")
	private String firstChannel;
	@XStreamAlias(value = "last_channel")
	private String lastChannel;
	@XStreamAlias(value = "bandwidth")
	private String bandwidth;
	/**
	 * Text like the rest: a limit read as "10" stays the string "10" until a caller parses it.
	 */
	@XStreamAlias(value = "max_clients")
	private String maxClients;
	@XStreamAlias(value = "wifi_sleep_time")
	private String wifiSleepTime;
	@XStreamAlias(value = "wifi_sleep_action")
	private String wifiSleepAction;
	@XStreamAlias(value = "band40_acs_enable")
	private String band40AcsEnable;
	@XStreamAlias(value = "beacon_period")
	private String beaconPeriod;
	@XStreamAlias(value = "dtim_interval")
	private String dtimInterval;
	@XStreamAlias(value = "sec_channel")
	private String secChannel;
	@XStreamAlias(value = "ap_isolate")
	private String apIsolate;
	@XStreamAlias(value = "only_20m")
	private String only20m;
	/**
	 * current_channel is a separate element from channel. The two are stored independently, and
	 * nothing here keeps them in step.
	 */
	@XStreamAlias(value = "current_channel")
	private String currentChannel;



	public String getWlanEnable() {
		return wlanEnable;
	}

	public void setWlanEnable(String wlanEnable) {
		this.wlanEnable = wlanEnable;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getDualBandSupport() {
		return dualBandSupport;
	}

	public void setDualBandSupport(String dualBandSupport) {
		this.dualBandSupport = dualBandSupport;
	}

	public String getRfBand() {
		return rfBand;
	}

	public void setRfBand(String rfBand) {
		this.rfBand = rfBand;
	}

	public String getNetMode() {
		return netMode;
	}

	public void setNetMode(String netMode) {
		this.netMode = netMode;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getFirstChannel() {
		return firstChannel;
	}

	public void setFirstChannel(String firstChannel) {
		this.firstChannel = firstChannel;
	}

	/**
	 * A second getter for lastChannel, alongside getLastChannel. Both return the same field, so
	 * either name sees a value written by either setter.
	 */
	public String getLast_channel() {
		return lastChannel;
	}

	/**
	 * Writes the same field as setLastChannel. If both are called, the value from the later call
	 * remains.
	 */
	public void setLast_channel(String last_channel) {
		this.lastChannel = last_channel;
	}

	public String getBandwidth() {
		return bandwidth;
	}

	public void setBandwidth(String bandwidth) {
		this.bandwidth = bandwidth;
	}

	public String getMaxClients() {
		return maxClients;
	}

	public void setMaxClients(String maxClients) {
		this.maxClients = maxClients;
	}

	public String getWifiSleepTime() {
		return wifiSleepTime;
	}

	public void setWifiSleepTime(String wifiSleepTime) {
		this.wifiSleepTime = wifiSleepTime;
	}

	public String getWifiSleepAction() {
		return wifiSleepAction;
	}

	public void setWifiSleepAction(String wifiSleepAction) {
		this.wifiSleepAction = wifiSleepAction;
	}

	public String getBand40AcsEnable() {
		return band40AcsEnable;
	}

	public void setBand40AcsEnable(String band40AcsEnable) {
		this.band40AcsEnable = band40AcsEnable;
	}

	public String getBeaconPeriod() {
		return beaconPeriod;
	}

	public void setBeaconPeriod(String beaconPeriod) {
		this.beaconPeriod = beaconPeriod;
	}

	public String getDtimInterval() {
		return dtimInterval;
	}

	public void setDtimInterval(String dtimInterval) {
		this.dtimInterval = dtimInterval;
	}

	public String getSecChannel() {
		return secChannel;
	}

	public void setSecChannel(String secChannel) {
		this.secChannel = secChannel;
	}

	public String getApIsolate() {
		return apIsolate;
	}

	public void setApIsolate(String apIsolate) {
		this.apIsolate = apIsolate;
	}

	public String getOnly20m() {
		return only20m;
	}

	public void setOnly20m(String only20m) {
		this.only20m = only20m;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * Returns the same field as getLast_channel. There is one field, so the two getters cannot
	 * disagree.
	 */
	public String getLastChannel() {
		return lastChannel;
	}

	public void setLastChannel(String lastChannel) {
		this.lastChannel = lastChannel;
	}

	public String getCurrentChannel() {
		return currentChannel;
	}

	public void setCurrentChannel(String currentChannel) {
		this.currentChannel = currentChannel;
	}

	@Override
	public String toString() {
		// Prints the fields in declaration order, each wrapped in single quotes, as in wlanEnable
		// ='1'. A null field prints as 'null'.
		return "WlanSettingsBean{" +
				"wlanEnable ='" + wlanEnable + '\'' +
				",mac ='" + mac + '\'' +
				",model ='" + model + '\'' +
				",dualBandSupport ='" + dualBandSupport + '\'' +
				",rfBand ='" + rfBand + '\'' +
				",netMode ='" + netMode + '\'' +
				",channel ='" + channel + '\'' +
				",firstChannel ='" + firstChannel + '\'' +
				",lastChannel ='" + lastChannel + '\'' +
				",bandwidth ='" + bandwidth + '\'' +
				",maxClients ='" + maxClients + '\'' +
				",wifiSleepTime ='" + wifiSleepTime + '\'' +
				",wifiSleepAction ='" + wifiSleepAction + '\'' +
				",band40AcsEnable ='" + band40AcsEnable + '\'' +
				",beaconPeriod ='" + beaconPeriod + '\'' +
				",dtimInterval ='" + dtimInterval + '\'' +
				",secChannel ='" + secChannel + '\'' +
				",apIsolate ='" + apIsolate + '\'' +
				",only20m ='" + only20m + '\'' +
				",currentChannel ='" + currentChannel + '\'' +
				'}';
	}
}
