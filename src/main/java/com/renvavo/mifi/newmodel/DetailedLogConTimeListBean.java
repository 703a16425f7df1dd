/*
 * Wraps con_time_list. The implicit collection maps each repeated Item child straight into the
 * list without an extra wrapper element.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("con_time_list")
public class DetailedLogConTimeListBean {
    
    /**
     * May stay null when the element has no Item children, so check before iterating.
     */
    @XStreamImplicit(itemFieldName = "Item")
    private List<DetailedLogConTimeListItemBean> conTimeListItem;
    
    public List<DetailedLogConTimeListItemBean> getConTimeListItem() {
        return conTimeListItem;
    }
    
    public void setConTimeListItem(List<DetailedLogConTimeListItemBean> conTimeListItem) {
        this.conTimeListItem = conTimeListItem;
    }
    
    @Override
    public String toString() {
        return "DetailedLogConTimeListBean[" + "conTimeListItem='" + conTimeListItem + '\'' + ']';
    }
    
}
