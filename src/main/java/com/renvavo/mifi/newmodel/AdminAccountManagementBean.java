/*
 * Binds the account_management element to three text fields through XStream aliases, so one class
 * serves both when a reply is parsed and when a request is written. XStream reads and sets the
 * private fields directly by alias; the accessors are only for the app's own code.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * account_management section of management: the account whose password is changed together with
 * the router user (see AdminXmlBuilder).
 */
@XStreamAlias("account_management")
public class AdminAccountManagementBean {
    /**
     * XStream matches on this exact tag name, and if the element is absent the field stays null.
     */
    @XStreamAlias("account_action")
    private String accountAction;
    @XStreamAlias("account_username")
    private String accountUsername;
    @XStreamAlias("account_password")
    private String accountPassword;

    public String getAccountAction() {
        return accountAction;
    }

    public void setAccountAction(String accountAction) {
        this.accountAction = accountAction;
    }

    public String getAccountUsername() {
        return accountUsername;
    }

    public void setAccountUsername(String accountUsername) {
        this.accountUsername = accountUsername;
    }

    public String getAccountPassword() {
        return accountPassword;
    }

    public void setAccountPassword(String accountPassword) {
        this.accountPassword = accountPassword;
    }

    @Override
    public String toString() {
        return "AdminAccountManagementBean[" +
                "accountAction='" + accountAction + '\'' +
                ", accountUsername='" + accountUsername + '\'' +
                ", accountPassword='" + accountPassword + '\'' +
                ']';
    }
}
