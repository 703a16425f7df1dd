package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * phonebook 的Bean类
 */
@XStreamAlias("phonebook")
public class PhonebookBean extends BaseEntityModel {

    /**
     * One class holds fields for several phonebook operations. Only fields that were set are
     * written, so one request can carry just pb_action and the elements it needs.
     */
    public PhonebookBean() {

    }

    /**
     * pb_action .
     */
    @XStreamAlias("pb_action")
    private String pbAction;
    /**
     * pb_gr .
     */
    @XStreamAlias("pb_gr")
    private String pbGr;
    /**
     * location .
     */

    @XStreamAlias("location")
    private String location;

    /**
     * page_num .
     */
    @XStreamAlias("page_num")
    private String pageNum;

    /**
     * data_per_page .
     */
    @XStreamAlias("data_per_page")
    private String dataPerPage;
    /**
     * pb_add .
     */
    @XStreamAlias("pb_add")
    private PhonebookPbAddBean pdAdd;
    /**
     * pb_delete .
     */
    @XStreamAlias("pb_delete")
    private PhonebookPbDeleteBean pbDelete;
    /**
     * mv_cp_id .
     */
    @XStreamAlias("mv_cp_id")
    private String mvCpId;
    /**
     * pb_edit_id .
     */
    @XStreamAlias("pb_edit_id")
    private String pbEditId;

    /**
     * get_pb_entries .
     */
    @XStreamAlias("get_pb_entries")
    private PhonebookEntriesList pbEntriesList;

    /**
     * pb_result .
     */
    @XStreamAlias("pb_result")
    private String pbResult;
    /**
     * grNum .
     */
    @XStreamAlias("gr_num")
    private String grNum;
    /**
     * pb_sim_max_record_num .
     */
    @XStreamAlias("pb_sim_max_record_num")
    private String pbSimMaxRecordNum;
    /**
     * pb_sim_used_record_num .
     */
    @XStreamAlias("pb_sim_used_record_num")
    private String pbSimUsedRecordNum;
    /**
     * pb_dev_max_record_num .
     */
    @XStreamAlias("pb_dev_max_record_num")
    private String pbDevMaxRecordNum;
    /**
     * pb_dev_used_record_num .
     */
    @XStreamAlias("pb_dev_used_record_num")
    private String pbDevUsedRecordNum;
    /**
     * pb_max_name_len .
     */
    @XStreamAlias("pb_max_name_len")
    private String pbMaxNameLen;
    /**
     * pb_max_number_len .
     */
    @XStreamAlias("pb_max_number_len")
    private String pbMaxNumberLen;
    /**
     * pb_max_email_len .
     */
    @XStreamAlias("pb_max_email_len")
    private String pbMaxEmailLen;
    /**
     * pb_max_nickname_len .
     */
    @XStreamAlias("pb_max_nickname_len")
    private String pbMaxNicknameLen;

    /**
     * 获取 pb_action .
     *
     * @return pb_action
     */
    public String getPbAction() {
        // pb_action is free text. The bean places no constraint on its value or on which other
        // fields accompany it.
        return pbAction;
    }

    /**
     * 设置 pb_action .
     *
     * @param pbAction pb_action
     */
    public void setPbAction(String pbAction) {
        this.pbAction = pbAction;
    }

    /**
     * 获取 pb_gr .
     *
     * @return pb_gr
     */
    public String getPbGr() {
        return pbGr;
    }

    /**
     * 设置 pb_gr .
     *
     * @param pbGr 设置分区
     */
    public void setPbGr(String pbGr) {
        this.pbGr = pbGr;
    }

    /**
     * 获取 location .
     *
     * @return location
     */
    public String getLocation() {
        return location;
    }

    /**
     * 设置 location .
     *
     * @param location location
     */
    public void setLocation(String location) {
        this.location = location;
    }


    /**
     * 获取 page_num .
     *
     * @return page_num
     */
    public String getPageNum() {
        // page_num and data_per_page are strings. Any paging arithmetic has to parse them first
        // and must cope with null when either element is absent.
        return pageNum;
    }

    /**
     * 设置 page_num .
     *
     * @param pageNum 页码
     */
    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * 获取 data_per_page .
     *
     * @return data_per_page
     */
    public String getDataPerPage() {
        return dataPerPage;
    }

    /**
     * 设置 data_per_page .
     *
     * @param dataPerPage 每页展示的数据数量
     */
    public void setDataPerPage(String dataPerPage) {
        this.dataPerPage = dataPerPage;
    }

    /**
     * 获取 pb_add .
     *
     * @return pb_add
     */
    public PhonebookPbAddBean getPdAdd() {
        // The getter and setter use the spelling pdAdd, while the XML element is pb_add. Callers
        // must use the pd spelling.
        return pdAdd;
    }

    /**
     * 设置 pb_add .
     *
     * @param pdAdd pb_add
     */
    public void setPdAdd(PhonebookPbAddBean pdAdd) {
        // A non-null PhonebookPbAddBean is written as a nested pb_add element. Leaving it null
        // omits pb_add entirely.
        this.pdAdd = pdAdd;
    }

    /**
     * 获取 pb_delete .
     *
     * @return pb_delete
     */
    public PhonebookPbDeleteBean getPbDelete() {
        return pbDelete;
    }

    /**
     * 设置 pb_delete .
     *
     * @param pbDelete 删除电话本
     */
    public void setPbDelete(PhonebookPbDeleteBean pbDelete) {
        // Same rule as pb_add: a null PhonebookPbDeleteBean writes no pb_delete element.
        this.pbDelete = pbDelete;
    }

    /**
     * 获取 mv_cp_id .
     *
     * @return mv_cp_id
     */
    public String getMvCpId() {
        return mvCpId;
    }

    /**
     * 设置 mv_cp_id .
     *
     * @param mvCpId mv_cp_id
     */
    public void setMvCpId(String mvCpId) {
        this.mvCpId = mvCpId;
    }

    /**
     * 获取 pb_edit_id .
     *
     * @return pb_edit_id
     */
    public String getPbEditId() {
        return pbEditId;
    }

    /**
     * 设置 pb_edit_id .
     *
     * @param pbEditId pb_edit_id
     */
    public void setPbEditId(String pbEditId) {
        this.pbEditId = pbEditId;
    }


    /**
     * 获取 getPbEntries .
     *
     * @return getPbEntries
     */
    public PhonebookEntriesList getPbEntriesList() {
        // get_pb_entries maps to the PhonebookEntriesList wrapper, so reaching the items takes a
        // second call to its getPbEntriesList. Either level can be null.
        return pbEntriesList;
    }

    /**
     * 设置 getPbEntries .
     *
     * @param pbEntriesList 获取对象集合
     */
    public void setPbEntriesList(PhonebookEntriesList pbEntriesList) {
        this.pbEntriesList = pbEntriesList;
    }

    /**
     * 获取 pb_result .
     *
     * @return pb_result
     */
    public String getPbResult() {
        return pbResult;
    }

    /**
     * 设置 pb_result .
     *
     * @param pbResult pb_result
     */
    public void setPbResult(String pbResult) {
        this.pbResult = pbResult;
    }

    /**
     * 获取 grNum .
     *
     * @return grNum
     */
    public String getGrNum() {
        // Field and accessors are named grNum, while the XML element is gr_num.
        return grNum;
    }

    /**
     * 设置 grNum .
     *
     * @param grNum grNum
     */
    public void setGrNum(String grNum) {
        this.grNum = grNum;
    }

    /**
     * 获取 pb_sim_max_record_num .
     *
     * @return pb_sim_max_record_num
     */
    public String getPbSimMaxRecordNum() {
        // SIM and device limits are separate max/used string pairs. The bean keeps no relation
        // between used and max, so any free-slot figure must be computed by the caller after
        // parsing both.
        return pbSimMaxRecordNum;
    }

    /**
     * 设置 pb_sim_max_record_num .
     *
     * @param pbSimMaxRecordNum pb_sim_max_record_num
     */
    public void setPbSimMaxRecordNum(String pbSimMaxRecordNum) {
        this.pbSimMaxRecordNum = pbSimMaxRecordNum;
    }

    /**
     * 获取 pb_sim_used_record_num .
     *
     * @return pb_sim_used_record_num
     */
    public String getPbSimUsedRecordNum() {
        return pbSimUsedRecordNum;
    }

    /**
     * 设置 pb_sim_used_record_num .
     *
     * @param pbSimUsedRecordNum pb_sim_used_record_num
     */
    public void setPbSimUsedRecordNum(String pbSimUsedRecordNum) {
        this.pbSimUsedRecordNum = pbSimUsedRecordNum;
    }

    /**
     * 获取 pb_dev_max_record_num .
     *
     * @return pb_dev_max_record_num
     */
    public String getPbDevMaxRecordNum() {
        return pbDevMaxRecordNum;
    }

    /**
     * 设置 pb_dev_max_record_num .
     *
     * @param pbDevMaxRecordNum pb_dev_max_record_num
     */
    public void setPbDevMaxRecordNum(String pbDevMaxRecordNum) {
        this.pbDevMaxRecordNum = pbDevMaxRecordNum;
    }

    /**
     * 获取 pb_dev_used_record_num .
     *
     * @return pb_dev_used_record_num
     */
    public String getPbDevUsedRecordNum() {
        return pbDevUsedRecordNum;
    }

    /**
     * 设置 pb_dev_used_record_num .
     *
     * @param pbDevUsedRecordNum pb_dev_used_record_num
     */
    public void setPbDevUsedRecordNum(String pbDevUsedRecordNum) {
        this.pbDevUsedRecordNum = pbDevUsedRecordNum;
    }


    /**
     * 获取 pb_max_name_len .
     *
     * @return pb_max_name_len
     */
    public String getPbMaxNameLen() {
        // The pb_max_*_len values are reported as text only. Nothing in the bean applies them to
        // the lengths of names, numbers, emails or nicknames.
        return pbMaxNameLen;
    }

    /**
     * 设置 pb_max_name_len .
     *
     * @param pbMaxNameLen pb_max_name_len
     */
    public void setPbMaxNameLen(String pbMaxNameLen) {
        this.pbMaxNameLen = pbMaxNameLen;
    }

    /**
     * 获取 pb_max_number_len .
     *
     * @return pb_max_number_len
     */
    public String getPbMaxNumberLen() {
        return pbMaxNumberLen;
    }

    /**
     * 设置 pb_max_number_len .
     *
     * @param pbMaxNumberLen pb_max_number_len
     */
    public void setPbMaxNumberLen(String pbMaxNumberLen) {
        this.pbMaxNumberLen = pbMaxNumberLen;
    }

    /**
     * 获取 pb_max_email_len .
     *
     * @return pb_max_email_len
     */
    public String getPbMaxEmailLen() {
        return pbMaxEmailLen;
    }

    /**
     * 设置 pb_max_email_len .
     *
     * @param pbMaxEmailLen pb_max_email_len
     */
    public void setPbMaxEmailLen(String pbMaxEmailLen) {
        this.pbMaxEmailLen = pbMaxEmailLen;
    }

    /**
     * 获取 pb_max_nickname_len .
     *
     * @return pb_max_nickname_len
     */
    public String getPbMaxNicknameLen() {
        return pbMaxNicknameLen;
    }

    /**
     * 设置 pb_max_nickname_len .
     *
     * @param pbMaxNicknameLen pb_max_nickname_len
     */
    public void setPbMaxNicknameLen(String pbMaxNicknameLen) {
        this.pbMaxNicknameLen = pbMaxNicknameLen;
    }

    /**
     * Prints all twenty fields in declaration order. The entries wrapper is labelled getPbEntries,
     * not pbEntriesList.
     */
    @Override
    public String toString() {
        // Nested beans print through their own toString inside quotes, and absent ones print as
        // 'null'.
        return "PhonebookBean{" +
                "pbAction='" + pbAction + '\'' +
                ",pbGr='" + pbGr + '\'' +
                ",location='" + location + '\'' +
                ",pageNum='" + pageNum + '\'' +
                ",dataPerPage='" + dataPerPage + '\'' +
                ",pdAdd='" + pdAdd + '\'' +
                ",pbDelete='" + pbDelete + '\'' +
                ",mvCpId='" + mvCpId + '\'' +
                ",pbEditId='" + pbEditId + '\'' +
                ",getPbEntries='" + pbEntriesList + '\'' +
                ",pbResult='" + pbResult + '\'' +
                ",grNum='" + grNum + '\'' +
                ",pbSimMaxRecordNum='" + pbSimMaxRecordNum + '\'' +
                ",pbSimUsedRecordNum='" + pbSimUsedRecordNum + '\'' +
                ",pbDevMaxRecordNum='" + pbDevMaxRecordNum + '\'' +
                ",pbDevUsedRecordNum='" + pbDevUsedRecordNum + '\'' +
                ",pbMaxNameLen='" + pbMaxNameLen + '\'' +
                ",pbMaxNumberLen='" + pbMaxNumberLen + '\'' +
                ",pbMaxEmailLen='" + pbMaxEmailLen + '\'' +
                ",pbMaxNicknameLen='" + pbMaxNicknameLen + '\'' +
                '}';
    }
}
