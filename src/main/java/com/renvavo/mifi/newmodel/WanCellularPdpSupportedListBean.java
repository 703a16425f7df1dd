/*
 * Wraps the "pdp_supported_list" element. @XStreamImplicit collects each direct "Item" child into
 * pdpLists in document order, with no extra wrapper element, and leaves the list null when no Item
 * appears.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("pdp_supported_list")
public class WanCellularPdpSupportedListBean {
    /** 拨号配置集合*/
    @XStreamImplicit(itemFieldName = "Item")
    private List<WanCellularPdpSupportedItemBean> pdpLists;

    public List<WanCellularPdpSupportedItemBean> getPdpLists() {
        return pdpLists;
    }

    public void setPdpLists(List<WanCellularPdpSupportedItemBean> pdpLists) {
        this.pdpLists = pdpLists;
    }
}
