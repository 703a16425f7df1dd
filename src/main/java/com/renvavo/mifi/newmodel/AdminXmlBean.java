/*
 * Root of the admin response document. XStream maps the RGW element onto this bean and parses its
 * management and log_management children into their own beans. Other beans in this package carry
 * the same RGW alias, so the root name alone does not pick this class.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 路由后台管理(login)
 */
@XStreamAlias("RGW")
public class AdminXmlBean extends BaseEntityModel {
    
    @XStreamAlias("management")
    private AdminManagementBean management;
    
    @XStreamAlias("log_management")
    private AdminLogManagementBean logManagement;
    
    public AdminManagementBean getManagement() {
        return management;
    }
    
    public void setManagement(AdminManagementBean management) {
        this.management = management;
    }
    
    public AdminLogManagementBean getLogManagement() {
        return logManagement;
    }
    
    public void setLogManagement(AdminLogManagementBean logManagement) {
        this.logManagement = logManagement;
    }
    
    @Override
    public String toString() {
        // Relies on the nested beans' toString for their content; a missing child prints as null.
        return "AdminXmlBean{" + "management='" + management + '\'' + ", logManagement='" + logManagement + '\'' + '}';
    }
    
}
