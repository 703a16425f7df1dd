/*
 * Holds the SMS capacity figures carried by the sms_capacity_info XML element, with XStream
 * mapping each aliased child element onto one String field. Every value is kept as raw text, so
 * nothing here parses or range-checks a count. A caller doing arithmetic must convert the values
 * itself and handle null or non-numeric text. The nv fields pair a total with a num for rev, send
 * and draftbox. The sim fields have a num only at the top level and totals alone for rev, send and
 * draftbox.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * sms_capacity_info 的Bean类
 */
@XStreamAlias("sms_capacity_info")
public class MessageSmsCapacityInfoBean extends BaseEntityModel {

    /**
     * Empty no-arg constructor; every field starts null and stays so until a setter runs or
     * XStream fills it from a matching child element.
     */
    public MessageSmsCapacityInfoBean() {

    }

    /**
     * sms_nv_total .
     */
    @XStreamAlias("sms_nv_total")
    private String smsNvTotal;
    /**
     * sms_sim_total .
     */
    @XStreamAlias("sms_sim_total")
    private String smsSimTotal;
    /**
     * sms_sim_num .
     */
    @XStreamAlias("sms_sim_num")
    private String smsSimNum;
    /**
     * sms_nv_rev_total .
     */
    @XStreamAlias("sms_nv_rev_total")
    private String smsNvRevTotal;
    /**
     * sms_nv_rev_num .
     */
    @XStreamAlias("sms_nv_rev_num")
    private String smsNvRevNum;
    /**
     * sms_nv_send_total .
     */
    @XStreamAlias("sms_nv_send_total")
    private String smsNvSendTotal;
    /**
     * sms_nv_send_num .
     */
    @XStreamAlias("sms_nv_send_num")
    private String smsNvSendNum;
    /**
     * sms_nv_draftbox_total .
     */
    @XStreamAlias("sms_nv_draftbox_total")
    private String smsNvDraftboxTotal;
    /**
     * sms_nv_draftbox_num .
     */
    @XStreamAlias("sms_nv_draftbox_num")
    private String smsNvDraftboxNum;
    /**
     * sms_sim_rev_total .
     */
    @XStreamAlias("sms_sim_rev_total")
    private String smsSimRevTotal;
    /**
     * sms_sim_send_total .
     */
    @XStreamAlias("sms_sim_send_total")
    private String smsSimSendTotal;
    /**
     * sms_sim_draftbox_total .
     */
    @XStreamAlias("sms_sim_draftbox_total")
    private String smsSimDraftboxTotal;
    /**
     * sms_unread_long_num .
     */
    @XStreamAlias("sms_unread_long_num")
    private String smsUnreadLongNum;

    /**
     * 获取 sms_nv_total .
     *
     * @return sms_nv_total
     */
    public String getSmsNvTotal() {
        // Returns the stored text as is, for example "100" rather than the number 100, and null if
        // sms_nv_total was never received or set.
        return smsNvTotal;
    }

    /**
     * 设置 sms_nv_total .
     *
     * @param smsNvTotal sms_nv_total
     */
    public void setSmsNvTotal(String smsNvTotal) {
        // Stores the value without validation; passing null clears it, after which toString shows
        // it as 'null'.
        this.smsNvTotal = smsNvTotal;
    }

    /**
     * 获取 sms_sim_total .
     *
     * @return sms_sim_total
     */
    public String getSmsSimTotal() {
        // Top-level sim total, which pairs with smsSimNum; the sim rev, send and draftbox entries
        // have totals only.
        return smsSimTotal;
    }

    /**
     * 设置 sms_sim_total .
     *
     * @param smsSimTotal sms_sim_total
     */
    public void setSmsSimTotal(String smsSimTotal) {
        // Any string is accepted here, including empty or non-numeric text.
        this.smsSimTotal = smsSimTotal;
    }

    /**
     * 获取 sms_sim_num .
     *
     * @return sms_sim_num
     */
    public String getSmsSimNum() {
        // This is the only sim count in the class; there is no separate sim rev, send or draftbox
        // num.
        return smsSimNum;
    }

    /**
     * 设置 sms_sim_num .
     *
     * @param smsSimNum sms_sim_num
     */
    public void setSmsSimNum(String smsSimNum) {
        // Replaces any earlier value, and no check keeps it at or below smsSimTotal.
        this.smsSimNum = smsSimNum;
    }

    /**
     * 获取 sms_nv_rev_total .
     *
     * @return sms_nv_rev_total
     */
    public String getSmsNvRevTotal() {
        // Total side of the nv rev pair; the matching count comes from getSmsNvRevNum.
        return smsNvRevTotal;
    }

    /**
     * 设置 sms_nv_rev_total .
     *
     * @param smsNvRevTotal sms_nv_rev_total
     */
    public void setSmsNvRevTotal(String smsNvRevTotal) {
        this.smsNvRevTotal = smsNvRevTotal;
    }

    /**
     * 获取 sms_nv_rev_num .
     *
     * @return sms_nv_rev_num
     */
    public String getSmsNvRevNum() {
        // Count side of the nv rev pair; nothing keeps it within smsNvRevTotal, so "12" against a
        // total of "10" is stored and returned unchanged.
        return smsNvRevNum;
    }

    /**
     * 设置 sms_nv_rev_num .
     *
     * @param smsNvRevNum sms_nv_rev_num
     */
    public void setSmsNvRevNum(String smsNvRevNum) {
        this.smsNvRevNum = smsNvRevNum;
    }

    /**
     * 获取 sms_nv_send_total .
     *
     * @return sms_nv_send_total
     */
    public String getSmsNvSendTotal() {
        // Total side of the nv send pair, read alongside getSmsNvSendNum.
        return smsNvSendTotal;
    }

    /**
     * 设置 sms_nv_send_total .
     *
     * @param smsNvSendTotal sms_nv_send_total
     */
    public void setSmsNvSendTotal(String smsNvSendTotal) {
        this.smsNvSendTotal = smsNvSendTotal;
    }

    /**
     * 获取 sms_nv_send_num .
     *
     * @return sms_nv_send_num
     */
    public String getSmsNvSendNum() {
        // Returned as text, so comparing it with smsNvSendTotal means parsing both values first.
        return smsNvSendNum;
    }

    /**
     * 设置 sms_nv_send_num .
     *
     * @param smsNvSendNum sms_nv_send_num
     */
    public void setSmsNvSendNum(String smsNvSendNum) {
        this.smsNvSendNum = smsNvSendNum;
    }

    /**
     * 获取 sms_nv_draftbox_total .
     *
     * @return sms_nv_draftbox_total
     */
    public String getSmsNvDraftboxTotal() {
        // Total side of the nv draftbox pair.
        return smsNvDraftboxTotal;
    }

    /**
     * 设置 sms_nv_draftbox_total .
     *
     * @param smsNvDraftboxTotal sms_nv_draftbox_total
     */
    public void setSmsNvDraftboxTotal(String smsNvDraftboxTotal) {
        this.smsNvDraftboxTotal = smsNvDraftboxTotal;
    }

    /**
     * 获取 sms_nv_draftbox_num .
     *
     * @return sms_nv_draftbox_num
     */
    public String getSmsNvDraftboxNum() {
        // Count side of the nv draftbox pair, matched with getSmsNvDraftboxTotal.
        return smsNvDraftboxNum;
    }

    /**
     * 设置 sms_nv_draftbox_num .
     *
     * @param smsNvDraftboxNum sms_nv_draftbox_num
     */
    public void setSmsNvDraftboxNum(String smsNvDraftboxNum) {
        this.smsNvDraftboxNum = smsNvDraftboxNum;
    }

    /**
     * 获取 sms_sim_rev_total .
     *
     * @return sms_sim_rev_total
     */
    public String getSmsSimRevTotal() {
        // The sim rev total has no matching num field in this class.
        return smsSimRevTotal;
    }

    /**
     * 设置 sms_sim_rev_total .
     *
     * @param smsSimRevTotal sms_sim_rev_total
     */
    public void setSmsSimRevTotal(String smsSimRevTotal) {
        this.smsSimRevTotal = smsSimRevTotal;
    }

    /**
     * 获取 sms_sim_send_total .
     *
     * @return sms_sim_send_total
     */
    public String getSmsSimSendTotal() {
        // Like the sim rev total, this value has no num counterpart.
        return smsSimSendTotal;
    }

    /**
     * 设置 sms_sim_send_total .
     *
     * @param smsSimSendTotal sms_sim_send_total
     */
    public void setSmsSimSendTotal(String smsSimSendTotal) {
        this.smsSimSendTotal = smsSimSendTotal;
    }

    /**
     * 获取 sms_sim_draftbox_total .
     *
     * @return sms_sim_draftbox_total
     */
    public String getSmsSimDraftboxTotal() {
        // Last of the sim totals, and again there is no matching num field.
        return smsSimDraftboxTotal;
    }

    /**
     * 设置 sms_sim_draftbox_total .
     *
     * @param smsSimDraftboxTotal sms_sim_draftbox_total
     */
    public void setSmsSimDraftboxTotal(String smsSimDraftboxTotal) {
        this.smsSimDraftboxTotal = smsSimDraftboxTotal;
    }

    /**
     * 获取 sms_unread_long_num .
     *
     * @return sms_unread_long_num
     */
    public String getSmsUnreadLongNum() {
        // Stands apart from the nv and sim groups: it is a num with no total beside it.
        return smsUnreadLongNum;
    }

    /**
     * 设置 sms_unread_long_num .
     *
     * @param smsUnreadLongNum sms_unread_long_num
     */
    public void setSmsUnreadLongNum(String smsUnreadLongNum) {
        this.smsUnreadLongNum = smsUnreadLongNum;
    }

    /**
     * Builds a one-line debug string that lists all 13 fields in declaration order, each wrapped
     * in single quotes.
     */
    @Override
    public String toString() {
        // Null fields print as 'null' in quotes and cannot be told apart from the text "null".
        // With only smsNvTotal set to "100", the output starts
        // MessageSmsCapacityInfoBean{smsNvTotal='100',smsSimTotal='null',...
        return "MessageSmsCapacityInfoBean{" +
                "smsNvTotal='" + smsNvTotal + '\'' +
                ",smsSimTotal='" + smsSimTotal + '\'' +
                ",smsSimNum='" + smsSimNum + '\'' +
                ",smsNvRevTotal='" + smsNvRevTotal + '\'' +
                ",smsNvRevNum='" + smsNvRevNum + '\'' +
                ",smsNvSendTotal='" + smsNvSendTotal + '\'' +
                ",smsNvSendNum='" + smsNvSendNum + '\'' +
                ",smsNvDraftboxTotal='" + smsNvDraftboxTotal + '\'' +
                ",smsNvDraftboxNum='" + smsNvDraftboxNum + '\'' +
                ",smsSimRevTotal='" + smsSimRevTotal + '\'' +
                ",smsSimSendTotal='" + smsSimSendTotal + '\'' +
                ",smsSimDraftboxTotal='" + smsSimDraftboxTotal + '\'' +
                ",smsUnreadLongNum='" + smsUnreadLongNum + '\'' +
                '}';
    }
}
