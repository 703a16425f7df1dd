/*
 * Holds one manually selectable network as three text fields bound by XStream. act stays a string,
 * so mapping its code to a label, or matching on plmm_name, is left to callers.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * One Item of mannual_network_list. act is the access technology code "0".."7"; plmm_name (spelled
 * so by the router) is the PLMN.
 */
@XStreamAlias("Item")
public class WanCelluarMannualNetworkItemBean {
    @XStreamAlias("name")
    private String name;
    @XStreamAlias("act")
    private String act;
    /**
     * The alias, not the field name, must stay plmm_name for XStream to fill this field.
     */
    @XStreamAlias("plmm_name")
    private String plmmName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getPlmmName() {
        return plmmName;
    }

    public void setPlmmName(String plmmName) {
        this.plmmName = plmmName;
    }

    @Override
    public String toString() {
        return "WanCelluarMannualNetworkItemBean[" +
                "name='" + name + '\'' +
                ", act='" + act + '\'' +
                ", plmmName='" + plmmName + '\'' +
                ']';
    }
}
