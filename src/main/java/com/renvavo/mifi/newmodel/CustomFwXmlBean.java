/*
 * Root wrapper for the firewall response. XStream maps the RGW element here and parses its
 * custom_fw child into a CustomFwBean, which callers reach through getCustomFwBean.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class CustomFwXmlBean extends BaseEntityModel {
    
    @XStreamAlias("custom_fw")
    private CustomFwBean customFwBean;
    
    public CustomFwBean getCustomFwBean() {
        return customFwBean;
    }
    
    public void setCustomFwBean(CustomFwBean customFwBean) {
        this.customFwBean = customFwBean;
    }
    
    @Override
    public String toString() {
        return "CustomFwXmlBean{" + "customFwBean='" + customFwBean + '\'' + '}';
    }
    
}
