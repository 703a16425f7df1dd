/*
 * Wraps pdp_detailed_log_list. Through the implicit collection, each repeated Item child maps into
 * a DetailedLogPdpListItemBean in the list.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("pdp_detailed_log_list")
public class DetailedLogPdpListBean {
    
    /**
     * May be null rather than empty when no Item children arrive, so guard before iterating.
     */
    @XStreamImplicit(itemFieldName = "Item")
    private List<DetailedLogPdpListItemBean> pdpDetailedLogList;
    
    public List<DetailedLogPdpListItemBean> getPdpDetailedLogList() {
        return pdpDetailedLogList;
    }
    
    public void setPdpDetailedLogList(List<DetailedLogPdpListItemBean> pdpDetailedLogList) {
        this.pdpDetailedLogList = pdpDetailedLogList;
    }
    
    @Override
    public String toString() {
        // Labels the output PdpDetailedLogListBean, which differs from the class name; this
        // matters when searching logs.
        return "PdpDetailedLogListBean[" + "pdpDetailedLogList='" + pdpDetailedLogList + '\'' + ']';
    }
    
}
