/*
 * Roots the time-zone reply: RGW holds TimeZoneSettings, which holds TzDatabase, which holds the
 * Item entries. The list is reached by chaining three getters, and each of them can return null.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")

public class TzdatabaseXmlBean extends BaseEntityModel {
    @XStreamAlias("TimeZoneSettings")
    private TimeZoneSettingsBean timeZoneSettings;

    public TimeZoneSettingsBean getTimeZoneSettings() {
        return timeZoneSettings;
    }

    public void setTimeZoneSettings(TimeZoneSettingsBean timeZoneSettings) {
        this.timeZoneSettings = timeZoneSettings;
    }

    @Override
    public String toString() {
        return "TzdatabaseXmlBean{" +
                "timeZoneSettings ='" + timeZoneSettings + '\'' +
                '}';
    }
}
