/*
 * Maps the detailed_log element of a device response. XStream fills four plain text fields and two
 * nested list beans, one of PDP log items and one of connection-time items. Every scalar value is
 * kept as raw text, including the two delete indexes and the login time, so any parsing falls to
 * the caller.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("detailed_log")
public class DetailedLogBean extends BaseEntityModel {
    
    /**
     * Parsed as a single text value, unlike the two list fields below, which become item beans.
     */
    @XStreamAlias("detailed_log_list")
    private String detailedLogList;
    
    /**
     * Each Item child of pdp_detailed_log_list becomes a DetailedLogPdpListItemBean; the field is
     * null if the element is absent.
     */
    @XStreamAlias("pdp_detailed_log_list")
    private DetailedLogPdpListBean pdpDetailedLogList;
    
    @XStreamAlias("login_time")
    private String loginTime;
    
    /**
     * Index text is stored as given; no parsing or range check happens in this class.
     */
    @XStreamAlias("delete_index")
    private String deleteIndex;
    
    /**
     * Connection-time list; each Item child becomes a DetailedLogConTimeListItemBean carrying a
     * MAC value plus connect and disconnect times.
     */
    @XStreamAlias("con_time_list")
    private DetailedLogConTimeListBean conTimeList;
    
    @XStreamAlias("delete_con_time_index")
    private String deleteConTimeIndex;
    
    public String getDetailedLogList() {
        return detailedLogList;
    }
    
    public void setDetailedLogList(String detailedLogList) {
        this.detailedLogList = detailedLogList;
    }
    
    public DetailedLogPdpListBean getPdpDetailedLogList() {
        return pdpDetailedLogList;
    }
    
    public void setPdpDetailedLogList(DetailedLogPdpListBean pdpDetailedLogList) {
        this.pdpDetailedLogList = pdpDetailedLogList;
    }
    
    public String getLoginTime() {
        return loginTime;
    }
    
    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }
    
    public String getDeleteIndex() {
        return deleteIndex;
    }
    
    public void setDeleteIndex(String deleteIndex) {
        this.deleteIndex = deleteIndex;
    }
    
    public DetailedLogConTimeListBean getConTimeList() {
        return conTimeList;
    }
    
    public void setConTimeList(DetailedLogConTimeListBean conTimeList) {
        this.conTimeList = conTimeList;
    }
    
    public String getDeleteConTimeIndex() {
        return deleteConTimeIndex;
    }
    
    public void setDeleteConTimeIndex(String deleteConTimeIndex) {
        this.deleteConTimeIndex = deleteConTimeIndex;
    }
    
    @Override
    public String toString() {
        // Nested lists print through their own toString methods, and absent ones print as null.
        return "DetailedLogBean[" + "detailedLogList='" + detailedLogList + '\'' + "pdpDetailedLogList='"
                + pdpDetailedLogList + '\'' + "loginTime='" + loginTime + '\'' + "deleteIndex='" + deleteIndex + '\''
                + "conTimeList='" + conTimeList + '\'' + "deleteConTimeIndex='" + deleteConTimeIndex + '\'' + ']';
    }
    
}
