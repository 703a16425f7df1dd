/*
 * Models the set_message section, carrying the ids of messages to mark read and to delete, plus a
 * mv_cp_id value, each held as a single string.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("set_message")
public class MessageSetMessageBean extends BaseEntityModel {
    /**
     * Each id field is one string, so several ids sent together must already be joined in the
     * format the element expects.
     */
    @XStreamAlias("read_message_id")
    private String readMessageId;
    @XStreamAlias("delete_message_id")
    private String deleteMessageId;
    @XStreamAlias("mv_cp_id")
    private String mvCpId;

    public String getReadMessageId() {
        return readMessageId;
    }

    public void setReadMessageId(String readMessageId) {
        this.readMessageId = readMessageId;
    }

    public String getDeleteMessageId() {
        return deleteMessageId;
    }

    public void setDeleteMessageId(String deleteMessageId) {
        this.deleteMessageId = deleteMessageId;
    }

    public String getMvCpId() {
        return mvCpId;
    }

    public void setMvCpId(String mvCpId) {
        this.mvCpId = mvCpId;
    }

    @Override
    public String toString() {
        return "MessageSetMessageBean{" +
                "readMessageId='" + readMessageId + '\'' +
                ",deleteMessageId='" + deleteMessageId + '\'' +
                ",mvCpId='" + mvCpId + '\'' +
                '}';
    }
}
