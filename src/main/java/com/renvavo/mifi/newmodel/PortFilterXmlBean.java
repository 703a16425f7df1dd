/*
 * Maps an RGW root whose port_filter child becomes a PortFilterBean. This gives XStream the entry
 * point for the filter mode and its rule list.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class PortFilterXmlBean extends BaseEntityModel {
    @XStreamAlias("port_filter")
    private PortFilterBean portFilter;

    public PortFilterBean getPortFilter() {
        return portFilter;
    }

    public void setPortFilter(PortFilterBean portFilter) {
        this.portFilter = portFilter;
    }

    @Override
    public String toString() {
        return "PortFilterXmlBean{" +
                "portFilter='" + portFilter + '\'' +
                '}';
    }
}
