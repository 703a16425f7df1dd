/*
 * Binds the username and password children of a webdav_account_management element to two String
 * fields through XStream aliases. The same bean is nested inside the user-management bean.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("webdav_account_management")
public class WebdavAccountManagementBean extends BaseEntityModel {

    /**
     * The alias, not the Java name, selects the child element, so renaming the field leaves the
     * XML format unchanged.
     */
    @XStreamAlias("webdav_account_username")
    private String webdavAccountUsername;

    @XStreamAlias("webdav_account_password")
    private String webdavAccountPassword;

    public String getWebdavAccountUsername() {
        return webdavAccountUsername;
    }

    public void setWebdavAccountUsername(String webdavAccountUsername) {
        this.webdavAccountUsername = webdavAccountUsername;
    }

    public String getWebdavAccountPassword() {
        return webdavAccountPassword;
    }

    public void setWebdavAccountPassword(String webdavAccountPassword) {
        this.webdavAccountPassword = webdavAccountPassword;
    }

    @Override
    public String toString() {
        // Both fields are printed in quotes, and an unset field shows as 'null'.
        return "WebdavAccountManagementBean{" +
                "webdavAccountUsername ='" + webdavAccountUsername + "'" +
                "webdavAccountPassword ='" + webdavAccountPassword + "'" +
                "}";
    }
}
