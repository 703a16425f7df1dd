/*
 * Models the internet_access_control element. Its list arrives as one string in
 * internet_access_control_list, not as child items, so this bean keeps the raw text and parses
 * none of it.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("internet_access_control")
public class InternetAccessControlBean {
    @XStreamAlias("internet_access_control_list")
    private String internetAccessControlList;

    public String getInternetAccessControlList() {
        return internetAccessControlList;
    }

    public void setInternetAccessControlList(String internetAccessControlList) {
        this.internetAccessControlList = internetAccessControlList;
    }

    @Override
    public String toString() {
        return "InternetAccessControlBean{" +
                "internetAccessControlList='" + internetAccessControlList + '\'' +
                '}';
    }
}
