/*
 * Models the port_forwarding element: an enable flag and the forwarding list. Both are plain
 * strings that XStream copies from or to the element text without parsing.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("port_forwarding")
public class PortForwardingBean extends BaseEntityModel {
    /**
     * The flag is held exactly as received, and this class gives its values no meaning.
     */
    @XStreamAlias("pf_enable")
    private String pfEnable;

    @XStreamAlias("port_forwarding_list")
    private String portForwardingList;

    public String getPfEnable() {
        return pfEnable;
    }

    public void setPfEnable(String pfEnable) {
        this.pfEnable = pfEnable;
    }

    public String getPortForwardingList() {
        return portForwardingList;
    }

    public void setPortForwardingList(String portForwardingList) {
        this.portForwardingList = portForwardingList;
    }

    @Override
    public String toString() {
        return "PortForwardingBean{" +
                "pfEnable ='" + pfEnable + '\'' +
                ",portForwardingList ='" + portForwardingList + '\'' +
                '}';
    }
}
