/*
 * Maps an RGW root with two sibling children, port_forwarding and lan. One document therefore
 * carries both the forwarding settings, in PortForwardingBean, and the LAN data, in LanBean.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class PortForwardingXmlBean extends BaseEntityModel {
    @XStreamAlias("port_forwarding")
    private PortForwardingBean portForwarding;

    /**
     * Either child may be absent from a given document, and then its field stays null.
     */
    @XStreamAlias("lan")
    private LanBean lan;

    public PortForwardingBean getPortForwarding() {
        return portForwarding;
    }

    public void setPortForwarding(PortForwardingBean portForwarding) {
        this.portForwarding = portForwarding;
    }

    public LanBean getLan() {
        return lan;
    }

    public void setLan(LanBean lan) {
        this.lan = lan;
    }

    @Override
    public String toString() {
        return "PortForwardingXmlBean{" +
                "portForwarding ='" + portForwarding + '\'' +
                ",lan ='" + lan + '\'' +
                '}';
    }
}
