/*
 * Binds a "mannual_network_list" element whose entries are repeated "Item" children, each read
 * into a WanCelluarMannualNetworkItemBean and kept in document order.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("mannual_network_list") public class
WanCelluarMannualNetworkListBean {
    @XStreamImplicit(itemFieldName = "Item")
    List<WanCelluarMannualNetworkItemBean> list;

    public List<WanCelluarMannualNetworkItemBean> getList() {
        return list;
    }

    public void setList(List<WanCelluarMannualNetworkItemBean> list) {
        this.list = list;
    }
}
