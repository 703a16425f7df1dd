/*
 * Models the send_save_message section used to send or store an SMS. It holds recipients, body,
 * encoding type and time as raw strings, plus two draft ids. None of the six values is checked or
 * converted here, so callers supply them in exactly the form the element carries.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("send_save_message")
public class MessageSendSaveMessageBean extends BaseEntityModel {
    /**
     * The Java field is conntects but the element is contacts, and the alias alone decides the XML
     * name.
     */
    @XStreamAlias("contacts")
    private String conntects;
    @XStreamAlias("content")
    private String content;
    /**
     * encodeType is plain text describing content's encoding, and this bean does not encode
     * content itself.
     */
    @XStreamAlias("encode_type")
    private String encodeType;
    /**
     * smsTime is kept as text in whatever format the element carries, and no date parsing happens
     * here.
     */
    @XStreamAlias("sms_time")
    private String smsTime;
    /**
     * The two draft ids are independent fields. Setting one never clears the other, so a reused
     * instance keeps any id set earlier.
     */
    @XStreamAlias("edit_draft_id")
    private String editDraftId;
    @XStreamAlias("send_from_draft_id")
    private String sendFromDraftId;

    public String getConntects() {
        return conntects;
    }

    public void setConntects(String conntects) {
        this.conntects = conntects;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }

    public String getSmsTime() {
        return smsTime;
    }

    public void setSmsTime(String smsTime) {
        this.smsTime = smsTime;
    }

    public String getEditDraftId() {
        return editDraftId;
    }

    public void setEditDraftId(String editDraftId) {
        this.editDraftId = editDraftId;
    }

    public String getSendFromDraftId() {
        return sendFromDraftId;
    }

    public void setSendFromDraftId(String sendFromDraftId) {
        this.sendFromDraftId = sendFromDraftId;
    }

    @Override
    public String toString() {
        return "MessageSendSaveMessageBean{" +
                "conntects='" + conntects + '\'' +
                ",content='" + content + '\'' +
                ",encodeType='" + encodeType + '\'' +
                ",smsTime='" + smsTime + '\'' +
                ",editDraftId='" + editDraftId + '\'' +
                ",sendFromDraftId='" + sendFromDraftId + '\'' +
                '}';
    }
}
