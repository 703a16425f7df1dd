/*
 * Maps an element named WlanStatistics that holds six counters, each kept as the text XStream
 * read. Its class alias is camel case while its field aliases are snake_case. XML names are
 * case-sensitive, so each alias must match the element exactly or that value is not bound.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "WlanStatistics")
public class WlanStatisticsBean extends BaseEntityModel {

	/**
	 * Counters stay strings, so arithmetic on two readings needs a parse first. A count above
	 * 2147483647 overflows Integer.parseInt and needs Long.parseLong instead.
	 */
	@XStreamAlias(value = "rx")
	private String rx;
	@XStreamAlias(value = "rx_dropped")
	private String rxDropped;
	@XStreamAlias(value = "tx")
	private String tx;
	@XStreamAlias(value = "tx_collisions")
	private String txCollisions;
	@XStreamAlias(value = "tx_dropped")
	private String txDropped;
	/**
	 * A separate element from the rx and tx counters. Nothing here derives it from them or checks
	 * it against them.
	 */
	@XStreamAlias(value = "errors")
	private String errors;
	
	public String getRx() {
		return rx;
	}
	public void setRx(String rx) {
		this.rx = rx;
	}
	
	public String getRxDropped() {
		return rxDropped;
	}
	public void setRxDropped(String rxDropped) {
		this.rxDropped = rxDropped;
	}
	
	public String getTx() {
		return tx;
	}
	public void setTx(String tx) {
		this.tx = tx;
	}
	
	public String getTxCollisions() {
		return txCollisions;
	}
	public void setTxCollisions(String txCollisions) {
		this.txCollisions = txCollisions;
	}
	
	public String getTxDropped() {
		return txDropped;
	}
	public void setTxDropped(String txDropped) {
		this.txDropped = txDropped;
	}
	
	public String getErrors() {
		return errors;
	}
	public void setErrors(String errors) {
		this.errors = errors;
	}

	@Override
	public String toString() {
		// Prints every counter in single quotes in declaration order. A counter missing from the
		// XML prints as 'null'.
		return "WlanStatisticsBean{" +
				"rx ='" + rx + '\'' +
				",rxDropped ='" + rxDropped + '\'' +
				",tx ='" + tx + '\'' +
				",txCollisions ='" + txCollisions + '\'' +
				",txDropped ='" + txDropped + '\'' +
				",errors ='" + errors + '\'' +
				'}';
	}
}
