/*
 * Holds one time-zone entry. index is read from an attribute of the Item element, while tz_name
 * and tz_str are child elements. For example, an Item with index="3" gives getIndex() the String
 * "3".
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Item")
public class TzDatabaseItemBean {
    /**
     * XStreamAsAttribute makes this come from the index attribute of Item, not from a child
     * element. It stays a String, so sorting by it compares text, which puts "10" before "9".
     */
    @XStreamAlias("index")
    @XStreamAsAttribute
    private String index;

    @XStreamAlias("tz_name")
    private String tzName;

    @XStreamAlias("tz_str")
    private String tzStr;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTzName() {
        return tzName;
    }

    public void setTzName(String tzName) {
        this.tzName = tzName;
    }

    public String getTzStr() {
        return tzStr;
    }

    public void setTzStr(String tzStr) {
        this.tzStr = tzStr;
    }

    @Override
    public String toString() {
        return "TzDatabaseItemBean[index ='" + index + '\'' +
               ",tzName ='" + tzName + '\'' +
               ",tzStr ='" + tzStr + '\'' +
               ']';
    }
}
