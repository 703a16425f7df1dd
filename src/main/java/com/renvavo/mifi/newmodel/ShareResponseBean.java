/*
 * Maps a response root element with eight string children. They cover SD state, WebDAV and
 * web-sharing switches, and the path, type, length and modification time of a shared file. Every
 * value stays raw text, so callers parse numbers and times themselves, and an absent element
 * leaves null. Unlike most beans here it has no toString override, so printing falls back to the
 * inherited one.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("response")
public class ShareResponseBean extends BaseEntityModel {

    @XStreamAlias("sd_state")
    private String sd_state;

    @XStreamAlias("webdav_enable")
    private String webdav_enable;

    @XStreamAlias("web_shared_enable")
    private String web_shared_enable;

    /**
     * The read-only switch is independent of web_shared_enable, and no check here ties the two
     * together.
     */
    @XStreamAlias("web_shared_only_read")
    private String web_shared_only_read;

    @XStreamAlias("web_shared_file_path")
    private String web_shared_file_path;

    @XStreamAlias("web_shared_contenttype")
    private String web_shared_contenttype;

    /**
     * The content length is a String, so a value too large for an int raises no error here. For
     * example, 3000000000 parses with Long.parseLong but overflows Integer.parseInt.
     */
    @XStreamAlias("web_shared_contentlength")
    private String web_shared_contentlength;

    /**
     * The modification time is held in whatever text form the element carries, with no date
     * parsing in this class.
     */
    @XStreamAlias("web_shared_lastmodified")
    private String web_shared_lastmodified;


    public String getSd_state() {
        return sd_state;
    }

    public void setSd_state(String sd_state) {
        this.sd_state = sd_state;
    }

    public String getWebdav_enable() {
        return webdav_enable;
    }

    public void setWebdav_enable(String webdav_enable) {
        this.webdav_enable = webdav_enable;
    }

    public String getWeb_shared_enable() {
        return web_shared_enable;
    }

    public void setWeb_shared_enable(String web_shared_enable) {
        this.web_shared_enable = web_shared_enable;
    }

    public String getWeb_shared_only_read() {
        return web_shared_only_read;
    }

    public void setWeb_shared_only_read(String web_shared_only_read) {
        this.web_shared_only_read = web_shared_only_read;
    }

    public String getWeb_shared_file_path() {
        return web_shared_file_path;
    }

    public void setWeb_shared_file_path(String web_shared_file_path) {
        this.web_shared_file_path = web_shared_file_path;
    }

    public String getWeb_shared_contenttype() {
        return web_shared_contenttype;
    }

    public void setWeb_shared_contenttype(String web_shared_contenttype) {
        this.web_shared_contenttype = web_shared_contenttype;
    }

    public String getWeb_shared_contentlength() {
        return web_shared_contentlength;
    }

    public void setWeb_shared_contentlength(String web_shared_contentlength) {
        this.web_shared_contentlength = web_shared_contentlength;
    }

    public String getWeb_shared_lastmodified() {
        return web_shared_lastmodified;
    }

    public void setWeb_shared_lastmodified(String web_shared_lastmodified) {
        this.web_shared_lastmodified = web_shared_lastmodified;
    }

}
