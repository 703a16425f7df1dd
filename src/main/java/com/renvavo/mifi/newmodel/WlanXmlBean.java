/*
 * Root wrapper for an RGW document whose WLan child is read into WlanBean. If that element is
 * missing, getWLan returns null.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "RGW")
public class WlanXmlBean extends BaseEntityModel{

	@XStreamAlias(value = "WLan")
	private WlanBean WLan;

	public WlanBean getWLan() {
		return WLan;
	}
	/**
	 * The parameter differs from the field only in case, so the bare name assigns the field.
	 */
	public void setWLan(WlanBean wLan) {
		WLan = wLan;
	}

	@Override
	public String toString() {
		return "WlanXmlBean{" +
				"WLan ='" + WLan + '\'' +
				'}';
	}
}
