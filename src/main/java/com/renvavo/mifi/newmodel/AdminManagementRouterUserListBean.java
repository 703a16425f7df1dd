/*
 * Wraps the router_user_list element. Through the implicit collection, each repeated Item child is
 * parsed straight into the list, with no wrapper element between them.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("router_user_list")
public class AdminManagementRouterUserListBean {
    
    /**
     * May be null when no Item children are present, so check before iterating.
     */
    @XStreamImplicit(itemFieldName = "Item")
    private List<AdminManagementRouterUserItemBean> routerUserList;
    
    public List<AdminManagementRouterUserItemBean> getRouterUserList() {
        return routerUserList;
    }
    
    public void setRouterUserList(List<AdminManagementRouterUserItemBean> routerUserList) {
        this.routerUserList = routerUserList;
    }
    
    @Override
    public String toString() {
        return "ManagementRouterUserListBean[" + "routerUserList='" + routerUserList + '\'' + ']';
    }
    
}
