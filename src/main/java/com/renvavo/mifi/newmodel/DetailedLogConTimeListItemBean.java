/*
 * One connection record of con_time_list. The index comes from an attribute on the Item element,
 * while the MAC value and the two times come from child elements, and all are kept as text.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Item")
public class DetailedLogConTimeListItemBean {
    
    /**
     * Without the attribute annotation, XStream would look for an index child element instead and
     * leave this field null.
     */
    @XStreamAsAttribute
    @XStreamAlias("index")
    private String index;
    
    @XStreamAlias("wifimac")
    private String wifimac;
    
    /**
     * Times are stored as received; no date parsing is done here, and the order of connect and
     * disconnect times is not checked.
     */
    @XStreamAlias("con_time")
    private String conTime;
    
    @XStreamAlias("discon_time")
    private String disconTime;
    
    public String getIndex() {
        return index;
    }
    
    public void setIndex(String index) {
        this.index = index;
    }
    
    public String getWifimac() {
        return wifimac;
    }
    
    public void setWifimac(String wifimac) {
        this.wifimac = wifimac;
    }
    
    public String getConTime() {
        return conTime;
    }
    
    public void setConTime(String conTime) {
        this.conTime = conTime;
    }
    
    public String getDisconTime() {
        return disconTime;
    }
    
    public void setDisconTime(String disconTime) {
        this.disconTime = disconTime;
    }
    
    @Override
    public String toString() {
        return "DetailedLogConTimeListItemBean[" + "index='" + index + '\'' + ", wifimac='" + wifimac + '\''
                + ", conTime='" + conTime + '\'' + ", disconTime='" + disconTime + '\'' + ']';
    }
    
}
