/*
 * Root wrapper for the detailed log response. XStream maps the RGW element here and parses its
 * detailed_log child into a DetailedLogBean, read through getDetailedLog.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class DetailedLogXmlBean extends BaseEntityModel {
    
    @XStreamAlias("detailed_log")
    private DetailedLogBean detailedLog;
    
    public DetailedLogBean getDetailedLog() {
        return detailedLog;
    }
    
    public void setDetailedLog(DetailedLogBean detailedLog) {
        this.detailedLog = detailedLog;
    }
    
    @Override
    public String toString() {
        return "DetailedLogXmlBean{" + "detailedLog='" + detailedLog + '\'' + '}';
    }
    
}
