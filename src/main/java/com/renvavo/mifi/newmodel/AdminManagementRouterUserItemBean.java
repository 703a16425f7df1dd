/*
 * Maps one router user entry, an Item element with an index attribute and username, password and
 * authority children, for XStream to read and write. Values stay as the router's text, with no
 * parsing or checks.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * One Item of router_user_list. index is an attribute, as in <Item index="3">.
 */
@XStreamAlias("Item")
public class AdminManagementRouterUserItemBean {
    /**
     * Without XStreamAsAttribute, XStream would expect and write a child index element instead, so
     * replies carrying the attribute would leave this field null.
     */
    @XStreamAlias("index")
    @XStreamAsAttribute
    private String index;
    @XStreamAlias("username")
    private String username;
    @XStreamAlias("password")
    private String password;
    @XStreamAlias("authority")
    private String authority;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    @Override
    public String toString() {
        return "AdminManagementRouterUserItemBean[" +
                "index='" + index + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", authority='" + authority + '\'' +
                ']';
    }
}
