/*
 * Collects the time-zone list: each Item child of TzDatabase becomes one TzDatabaseItemBean in the
 * list, kept in document order.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("TzDatabase")
public class TzDatabaseBean {
    /**
     * Implicit means there is no wrapper element, so the Item elements sit directly under
     * TzDatabase. When there are no Item children, the field stays null rather than holding an
     * empty list.
     */
    @XStreamImplicit(itemFieldName = "Item")
    private List<TzDatabaseItemBean> tzDatabases;

    public List<TzDatabaseItemBean> getTzDatabases() {
        return tzDatabases;
    }

    public void setTzDatabases(List<TzDatabaseItemBean> tzDatabases) {
        this.tzDatabases = tzDatabases;
    }

    @Override
    public String toString() {
        return "TzDatabaseBean{" +
                "tzDatabases ='" + tzDatabases + '\'' +
                '}';
    }
}
