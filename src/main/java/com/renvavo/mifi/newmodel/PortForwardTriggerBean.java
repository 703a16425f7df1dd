/*
 * Models the port_forward_trigger element with two lists, each held as a single string rather than
 * as parsed items. XStream maps each element to one String, so whatever those lists contain
 * reaches callers unsplit.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("port_forward_trigger")
public class PortForwardTriggerBean extends BaseEntityModel {
    @XStreamAlias("port_forward_list")
    private String portForwardList;

    @XStreamAlias("port_trigger_list")
    private String portTriggerList;

    public String getPortForwardList() {
        return portForwardList;
    }

    public void setPortForwardList(String portForwardList) {
        this.portForwardList = portForwardList;
    }

    public String getPortTriggerList() {
        return portTriggerList;
    }

    public void setPortTriggerList(String portTriggerList) {
        this.portTriggerList = portTriggerList;
    }

    @Override
    public String toString() {
        // Prints both fields, with null shown as the word null.
        return "PortForwardTriggerBean{" +
                "portForwardList ='" + portForwardList + '\'' +
                ",portTriggerList ='" + portTriggerList + '\'' +
                '}';
    }
}
