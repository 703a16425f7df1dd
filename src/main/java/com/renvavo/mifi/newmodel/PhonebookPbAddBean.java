/*
 * Holds the six contact fields of a pb_add element as text, filled by the caller and written out
 * by XStream. By XStream's default, null fields are not written, so a request with only name and
 * mobile set has no other children.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * phonebook-pb_add: the contact fields sent when adding or editing a contact (see
 * PhonebookXmlBuilder). Only name and mobile are sent for contacts not stored on the device.
 */
@XStreamAlias("pb_add")
public class PhonebookPbAddBean {
    /**
     * Nothing here encodes the value, so whatever is set is sent as is. UnicodeUtil notes that
     * phonebook names and emails use its hex form.
     */
    @XStreamAlias("name")
    private String name;
    /**
     * Numbers are not checked here. Utils.IsPhoneNumber is the shown check, allowing digits, '*',
     * '#' and a leading '+'.
     */
    @XStreamAlias("mobile")
    private String mobile;
    @XStreamAlias("homenum")
    private String homenum;
    @XStreamAlias("officephone")
    private String officephone;
    @XStreamAlias("email")
    private String email;
    @XStreamAlias("group")
    private String group;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHomenum() {
        return homenum;
    }

    public void setHomenum(String homenum) {
        this.homenum = homenum;
    }

    public String getOfficephone() {
        return officephone;
    }

    public void setOfficephone(String officephone) {
        this.officephone = officephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public String toString() {
        return "PhonebookPbAddBean[" +
                "name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", homenum='" + homenum + '\'' +
                ", officephone='" + officephone + '\'' +
                ", email='" + email + '\'' +
                ", group='" + group + '\'' +
                ']';
    }
}
