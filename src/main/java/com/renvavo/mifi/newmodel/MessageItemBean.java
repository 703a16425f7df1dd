/*
 * Carries one SMS list entry as five text fields bound by XStream. from and subject stay encoded
 * and received stays raw, so each screen decodes and formats them itself.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * One Item of message_list. index is a child element here, not an attribute, hence getIndexNode.
 * from and subject are Unicode-encoded text (see UnicodeUtil.UniDecode); status "0" means unread.
 */
@XStreamAlias("Item")
public class MessageItemBean {
    /**
     * XStream binds by the alias, not the field name, so renaming the field leaves the XML
     * unchanged while changing the alias breaks the mapping.
     */
    @XStreamAlias("index")
    private String indexNode;
    @XStreamAlias("from")
    private String from;
    @XStreamAlias("subject")
    private String subject;
    @XStreamAlias("received")
    private String received;
    /**
     * Kept as the router's string, so a missing status element leaves this null rather than "0".
     */
    @XStreamAlias("status")
    private String status;

    public String getIndexNode() {
        return indexNode;
    }

    public void setIndexNode(String indexNode) {
        this.indexNode = indexNode;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "MessageItemBean[" +
                "indexNode='" + indexNode + '\'' +
                ", from='" + from + '\'' +
                ", subject='" + subject + '\'' +
                ", received='" + received + '\'' +
                ", status='" + status + '\'' +
                ']';
    }
}
