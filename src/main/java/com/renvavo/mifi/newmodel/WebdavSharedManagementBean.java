/*
 * Carries the shared-folder settings of a webdav_shared_management element: an enable flag, a
 * read-only flag and a file name, all as raw text mapped by XStream. The same bean is nested under
 * the management root bean.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("webdav_shared_management")
public class WebdavSharedManagementBean extends BaseEntityModel {

    /**
     * The flags are strings rather than booleans, so a caller must compare them against the values
     * the device actually sends. Null means the element was absent.
     */
    @XStreamAlias("webdav_shared_enable")
    private String webdavSharedEnable;

    @XStreamAlias("webdav_shared_only_read")
    private String webdavSharedOnlyRead;

    /**
     * The file name is stored exactly as received; no path handling happens here.
     */
    @XStreamAlias("webdav_shared_file_name")
    private String webdavSharedFileName;

    public String getWebdavSharedEnable() {
        return webdavSharedEnable;
    }

    public void setWebdavSharedEnable(String webdavSharedEnable) {
        this.webdavSharedEnable = webdavSharedEnable;
    }

    public String getWebdavSharedOnlyRead() {
        return webdavSharedOnlyRead;
    }

    public void setWebdavSharedOnlyRead(String webdavSharedOnlyRead) {
        this.webdavSharedOnlyRead = webdavSharedOnlyRead;
    }

    public String getWebdavSharedFileName() {
        return webdavSharedFileName;
    }

    public void setWebdavSharedFileName(String webdavSharedFileName) {
        this.webdavSharedFileName = webdavSharedFileName;
    }

    @Override
    public String toString() {
        // Prints the three fields separated by commas, each in quotes.
        return "WebdavSharedManagementBean{" +
                "webdavSharedEnable ='" + webdavSharedEnable + "'" +
                ",webdavSharedOnlyRead ='" + webdavSharedOnlyRead + "'" +
                ",webdavSharedFileName ='" + webdavSharedFileName + "'" +
                "}";
    }
}
