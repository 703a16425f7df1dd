package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("allow_list")
public class WlanMacFiltersAllowListBean {

    // Each <Item> element maps directly to one list entry, without a wrapping collection element.
    @XStreamImplicit(itemFieldName = "Item")
    List<WlanMacFiltersAllowItemBean> allowlist;

    /**
     * Returns the held list itself, not a copy. When the XML has no Item element, the list stays
     * null rather than empty.
     */
    public List<WlanMacFiltersAllowItemBean> getAllowlist() {
        return allowlist;
    }

    public void setAllowlist(List<WlanMacFiltersAllowItemBean> allowlist) {
        this.allowlist = allowlist;
    }

}
