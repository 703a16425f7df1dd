/*
 * Holds the tr069 section of a reply as eight raw String fields, which XStream fills from the
 * snake_case elements named in the aliases. Only five of the fields have getters and setters;
 * conn_name, conn_psw and boot_state are set only by XStream reflection, and no method here reads
 * them.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("tr069")
public class Tr069Bean {
    @XStreamAlias("acs_url")
    private String acs_url;

    @XStreamAlias("acs_username")
    private String acs_username;

    @XStreamAlias("acs_password")
    private String acs_password;

    /**
     * Kept as text, with no conversion to boolean here.
     */
    @XStreamAlias("inform_enable")
    private String inform_enable;

    /**
     * Raw text, with no unit, number or range check applied.
     */
    @XStreamAlias("inform_interval")
    private String inform_interval;

    @XStreamAlias("conn_name")
    private String conn_name;

    @XStreamAlias("conn_psw")
    private String conn_psw;

    @XStreamAlias("boot_state")
    private String boot_state;

    public String getAcs_url() {
        return acs_url;
    }

    public void setAcs_url(String acs_url) {
        this.acs_url = acs_url;
    }

    public String getAcs_username() {
        return acs_username;
    }

    public void setAcs_username(String acs_username) {
        this.acs_username = acs_username;
    }

    public String getAcs_password() {
        return acs_password;
    }

    public void setAcs_password(String acs_password) {
        this.acs_password = acs_password;
    }

    public String getInform_enable() {
        return inform_enable;
    }

    public void setInform_enable(String inform_enable) {
        this.inform_enable = inform_enable;
    }

    public String getInform_interval() {
        return inform_interval;
    }

    public void setInform_interval(String inform_interval) {
        this.inform_interval = inform_interval;
    }

    /**
     * Returns a fixed label, so logging this bean, or a wrapper that prints it, never shows the
     * URL, user name or password values.
     */
    @Override
    public String toString() {
        return "Tr069Bean";
    }
}
