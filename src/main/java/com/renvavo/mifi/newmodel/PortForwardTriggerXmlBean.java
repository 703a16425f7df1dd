/*
 * Maps an RGW root whose port_forward_trigger child becomes a PortForwardTriggerBean.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class PortForwardTriggerXmlBean extends BaseEntityModel {
    @XStreamAlias("port_forward_trigger")
    private PortForwardTriggerBean portForwardTrigger;

    public PortForwardTriggerBean getPortForwardTrigger() {
        return portForwardTrigger;
    }

    public void setPortForwardTrigger(PortForwardTriggerBean portForwardTrigger) {
        this.portForwardTrigger = portForwardTrigger;
    }

    @Override
    public String toString() {
        // The nested part prints through PortForwardTriggerBean.toString. A missing child prints
        // as null.
        return "PortForwardTriggerXmlBean{" +
                "portForwardTrigger ='" + portForwardTrigger + '\'' +
                '}';
    }
}
