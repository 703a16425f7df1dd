/*
 * Groups the SMS sections of a message element: flags and command status, a paged message listing,
 * read and delete ids, a message to send or save, settings, storage capacity, report statuses, a
 * result and a count of new messages. Sections with their own structure are separate beans, each
 * aliased to the same element name it has under message. sms_result and new_sms_num stay as raw
 * text. Only sections present in the reply are filled; the rest stay null, so each getter needs a
 * null check before use.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("message")
public class MessageBean extends BaseEntityModel {
    @XStreamAlias("flag")
    private MessageFlagBean flag;//短信flag
    /**
     * The XML name comes only from the alias, so the Mesasge spelling of this field and its
     * accessors never reaches the element name.
     */
    @XStreamAlias("get_message")
    private MessageGetMessageBean getMesasge;//get_message
    @XStreamAlias("set_message")
    private MessageSetMessageBean setMesasge;//set_message
    @XStreamAlias("send_save_message")
    private MessageSendSaveMessageBean sendSaveMessage;//send_save_message
    @XStreamAlias("sms_setting")
    private MessageSmsSettingBean smsSetting;//sms_setting
    /**
     * Capacity values are held inside MessageSmsCapacityInfoBean, and this field is null when
     * sms_capacity_info is absent.
     */
    @XStreamAlias("sms_capacity_info")
    private MessageSmsCapacityInfoBean smsCapacityInfo;   //sms_capacity_info
    /**
     * Raw text of sms_result, which this bean stores without interpreting.
     */
    @XStreamAlias("sms_result")
    private String smsResult;
    @XStreamAlias("sms_report_status_list")
    private SmsReportStatusListBean smsReportStatusList;
    /**
     * Kept as text, so counting needs Integer.parseInt first, and that call throws
     * NumberFormatException on an empty or non-numeric value.
     */
    @XStreamAlias("new_sms_num")
    private String newSmsNum;

    public MessageFlagBean getFlag() {
        return flag;
    }

    public void setFlag(MessageFlagBean flag) {
        this.flag = flag;
    }

    public MessageGetMessageBean getGetMesasge() {
        return getMesasge;
    }

    public void setGetMesasge(MessageGetMessageBean getMesasge) {
        this.getMesasge = getMesasge;
    }

    public MessageSetMessageBean getSetMesasge() {
        return setMesasge;
    }

    public void setSetMesasge(MessageSetMessageBean setMesasge) {
        this.setMesasge = setMesasge;
    }

    public MessageSendSaveMessageBean getSendSaveMessage() {
        return sendSaveMessage;
    }

    public void setSendSaveMessage(MessageSendSaveMessageBean sendSaveMessage) {
        this.sendSaveMessage = sendSaveMessage;
    }

    public MessageSmsSettingBean getSmsSetting() {
        return smsSetting;
    }

    public void setSmsSetting(MessageSmsSettingBean smsSetting) {
        this.smsSetting = smsSetting;
    }

    public MessageSmsCapacityInfoBean getSmsCapacityInfo() {
        return smsCapacityInfo;
    }

    public void setSmsCapacityInfo(MessageSmsCapacityInfoBean smsCapacityInfo) {
        this.smsCapacityInfo = smsCapacityInfo;
    }

    public String getSmsResult() {
        return smsResult;
    }

    public void setSmsResult(String smsResult) {
        this.smsResult = smsResult;
    }

    public SmsReportStatusListBean getSmsReportStatusList() {
        return smsReportStatusList;
    }

    public void setSmsReportStatusList(SmsReportStatusListBean smsReportStatusList) {
        this.smsReportStatusList = smsReportStatusList;
    }

    public String getNewSmsNum() {
        return newSmsNum;
    }

    public void setNewSmsNum(String newSmsNum) {
        this.newSmsNum = newSmsNum;
    }

    @Override
    public String toString() {
        // Nested sections print through their own toString, so the output grows with every section
        // present.
        return "MessageBean{" +
                "flag='" + flag + '\'' +
                ",getMesasge='" + getMesasge + '\'' +
                ",setMesasge='" + setMesasge + '\'' +
                ",sendSaveMessage='" + sendSaveMessage + '\'' +
                ",smsSetting='" + smsSetting + '\'' +
                ",smsCapacityInfo='" + smsCapacityInfo + '\'' +
                ",smsResult='" + smsResult + '\'' +
                ",smsReportStatusList='" + smsReportStatusList + '\'' +
                ",newSmsNum='" + newSmsNum + '\'' +
                '}';
    }
}
