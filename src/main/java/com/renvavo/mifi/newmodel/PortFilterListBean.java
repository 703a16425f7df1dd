/*
 * Holds the port_filter_list element. @XStreamImplicit turns each repeated Item child into one
 * list entry, with no extra wrapper tag.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("port_filter_list")
public class PortFilterListBean {
    /**
     * When no Item children are present, XStream leaves this list null rather than empty, so check
     * it before iterating.
     */
    @XStreamImplicit(itemFieldName = "Item")
    private List<PortFilterListItemBean> mPortFilterList;

    public List<PortFilterListItemBean> getRealPortFilterList() {
        return mPortFilterList;
    }

    public void setRealPortFilterList(List<PortFilterListItemBean> portFilterList) {
        mPortFilterList = portFilterList;
    }

    @Override
    public String toString() {
        return "FirewallCustomRulesListBean[routerUserList='']";
    }
}
