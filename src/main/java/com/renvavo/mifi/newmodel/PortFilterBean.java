/*
 * Models the port_filter element: a mode string and a nested port_filter_list. Through
 * PortFilterListBean, the list's Item children become PortFilterListItemBean objects.
 * PortFilterXmlBean wraps it under RGW.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("port_filter")
public class PortFilterBean extends BaseEntityModel {
    @XStreamAlias("port_filter_mode")
    private String portFilterMode;

    /**
     * The field is named portFilterListBean, but its accessors drop the Bean suffix. XStream uses
     * the alias, so the XML tag stays port_filter_list.
     */
    @XStreamAlias("port_filter_list")
    private PortFilterListBean portFilterListBean;

    public String getPortFilterMode() {
        return portFilterMode;
    }

    public void setPortFilterMode(String portFilterMode) {
        this.portFilterMode = portFilterMode;
    }

    public PortFilterListBean getPortFilterList() {
        return portFilterListBean;
    }

    public void setPortFilterList(PortFilterListBean portFilterListBean) {
        this.portFilterListBean = portFilterListBean;
    }

    @Override
    public String toString() {
        return "PortFilterBean{" +
                "portFilterMode='" + portFilterMode + '\'' +
                ",portFilterList='" + portFilterListBean + '\'' +
                '}';
    }
}
