/*
 * Represents an RGW root that holds two nested sections, user management and shared management.
 * XStream parses each section into its own bean through the aliases below, and either one is null
 * when its element is missing. toString delegates to both nested beans.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Other root beans in this package use the RGW alias too, so XStream cannot tell them apart by
 * root name alone; the caller must choose which class to build.
 */
@XStreamAlias("RGW")
public class WebdavManagementXmlBean extends BaseEntityModel {

    @XStreamAlias("webdav_user_management")
    private WebdavUserManagementBean webdavUserManagement;

    @XStreamAlias("webdav_shared_management")
    private WebdavSharedManagementBean webdavSharedManagement;

    public WebdavUserManagementBean getWebdavUserManagement() {
        return webdavUserManagement;
    }

    public void setWebdavUserManagement(WebdavUserManagementBean webdavUserManagement) {
        this.webdavUserManagement = webdavUserManagement;
    }

    public WebdavSharedManagementBean getWebdavSharedManagement() {
        return webdavSharedManagement;
    }

    public void setWebdavSharedManagement(WebdavSharedManagementBean webdavSharedManagement) {
        this.webdavSharedManagement = webdavSharedManagement;
    }

    @Override
    public String toString() {
        return "WebdavManagementXmlBean{" +
                "webdavUserManagement ='" + webdavUserManagement + "'" +
                "webdavSharedManagement ='" + webdavSharedManagement + "'" +
                "}";
    }
}
