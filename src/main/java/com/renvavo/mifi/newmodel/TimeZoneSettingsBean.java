/*
 * Forms the middle layer of the time-zone reply: TimeZoneSettings wraps one TzDatabase element,
 * which XStream parses into a TzDatabaseBean holding the zone list. The field is null if
 * TzDatabase is missing.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("TimeZoneSettings")
public class TimeZoneSettingsBean {
    @XStreamAlias("TzDatabase")
    private TzDatabaseBean tzDatabase;

    public TzDatabaseBean getTzDatabase() {
        return tzDatabase;
    }

    public void setTzDatabase(TzDatabaseBean tzDatabase) {
        this.tzDatabase = tzDatabase;
    }

    @Override
    public String toString() {
        return "TimeZoneSettingsBean{" +
                "tzDatabase ='" + tzDatabase + '\'' +
                '}';
    }
}
