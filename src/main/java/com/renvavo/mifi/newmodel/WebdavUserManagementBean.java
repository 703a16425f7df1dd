/*
 * Maps the webdav_user_management element: a nested account bean for credentials, plus SD state
 * and enable strings. XStream fills the nested bean from its own annotated fields, and the nested
 * bean stays null when that child element is missing.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("webdav_user_management")
public class WebdavUserManagementBean extends BaseEntityModel {

    /**
     * This field alias matches the class alias of WebdavAccountManagementBean, so the element has
     * the same name whether it is nested here or handled on its own.
     */
    @XStreamAlias("webdav_account_management")
    private WebdavAccountManagementBean webdavAccountManagement;

    @XStreamAlias("sd_state")
    private String sdState;

    @XStreamAlias("webdav_enable")
    private String webdavEnable;

    public WebdavAccountManagementBean getWebdavAccountManagement() {
        return webdavAccountManagement;
    }

    public void setWebdavAccountManagement(WebdavAccountManagementBean webdavAccountManagement) {
        this.webdavAccountManagement = webdavAccountManagement;
    }

    public String getSdState() {
        return sdState;
    }

    public void setSdState(String sdState) {
        this.sdState = sdState;
    }

    public String getWebdavEnable() {
        return webdavEnable;
    }

    public void setWebdavEnable(String webdavEnable) {
        this.webdavEnable = webdavEnable;
    }

    @Override
    public String toString() {
        // The nested account bean is printed through its own toString; the two strings follow in
        // quotes.
        return "WebdavUserManagementBean{" +
                "webdavAccountManagement ='" + webdavAccountManagement + "'" +
                "sdState ='" + sdState + "'" +
                "webdavEnable ='" + webdavEnable + "'" +
                "}";
    }
}
