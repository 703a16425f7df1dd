package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * phonebook 的get_pb_entries-Item的Bean类
 */
@XStreamAlias("Item")
public class PhonebookEntries extends BaseEntityModel {

    /**
     * Fields start null, and an Item element missing a child leaves that field null.
     */
    public PhonebookEntries() {

    }

    /**
     * index .
     */
    @XStreamAsAttribute
    private String index;
    /**
     * pbm_id .
     */
    @XStreamAlias("pbm_id")
    private String pbmId;

    /**
     * pbm_location .
     */
    @XStreamAlias("pbm_location")
    private String pbmLocation;
    /**
     * pbm_name .
     */
    @XStreamAlias("pbm_name")
    private String pbmName;
    /**
     * pbm_number .
     */
    @XStreamAlias("pbm_number")
    private String pbmNumber;
    /**
     * pbm_anr .
     */
    @XStreamAlias("pbm_anr")
    private String pbmAnr;
    /**
     * pbm_anr1 .
     */
    @XStreamAlias("pbm_anr1")
    private String pbmAnr1;
    /**
     * pbm_email .
     */
    @XStreamAlias("pbm_email")
    private String pbmEmail;
    /**
     * pbm_sne .
     */
    @XStreamAlias("pbm_sne")
    private String pbmSne;
    /**
     * pbm_group .
     */
    @XStreamAlias("pbm_group")
    private String pbmGroup;

    /**
     * 获取 index .
     *
     * @return index
     */
    public String getIndex() {
        // index is read from an attribute of the Item element, as in <Item index="0">, not from a
        // child element. Removing XStreamAsAttribute would make XStream look for a child named
        // index.
        return index;
    }

    /**
     * 设置 index .
     *
     * @param index index
     */
    public void setIndex(String index) {
        this.index = index;
    }


    /**
     * 获取 pbm_id .
     *
     * @return pbm_id
     */
    public String getPbmId() {
        // pbm_id is a separate child element from the index attribute. The bean keeps no link
        // between the two, so neither can be derived from the other.
        return pbmId;
    }

    /**
     * 设置 pbm_id .
     *
     * @param pbmId pbm_id
     */
    public void setPbmId(String pbmId) {
        this.pbmId = pbmId;
    }

    /**
     * 获取 pbm_location .
     *
     * @return pbm_location
     */
    public String getPbmLocation() {
        return pbmLocation;
    }

    /**
     * 设置 pbm_location .
     *
     * @param pbmLocation pbm_location
     */
    public void setPbmLocation(String pbmLocation) {
        this.pbmLocation = pbmLocation;
    }

    /**
     * 获取 pbm_name .
     *
     * @return pbm_name
     */
    public String getPbmName() {
        return pbmName;
    }

    /**
     * 设置 pbm_name .
     *
     * @param pbmName pbm_name
     */
    public void setPbmName(String pbmName) {
        this.pbmName = pbmName;
    }

    /**
     * 获取 pbm_number .
     *
     * @return pbm_number
     */
    public String getPbmNumber() {
        return pbmNumber;
    }

    /**
     * 设置 pbm_number .
     *
     * @param pbmNumber pbm_number
     */
    public void setPbmNumber(String pbmNumber) {
        this.pbmNumber = pbmNumber;
    }

    /**
     * 获取 pbm_anr .
     *
     * @return pbm_anr
     */
    public String getPbmAnr() {
        return pbmAnr;
    }

    /**
     * 设置 pbm_anr .
     *
     * @param pbmAnr pbm_anr
     */
    public void setPbmAnr(String pbmAnr) {
        // pbm_anr and pbm_anr1 map to two distinct elements. Swapping the aliases would swap their
        // values silently.
        this.pbmAnr = pbmAnr;
    }

    /**
     * 获取 pbm_anr1 .
     *
     * @return pbm_anr1
     */
    public String getPbmAnr1() {
        return pbmAnr1;
    }

    /**
     * 设置 pbm_anr1 .
     *
     * @param pbmAnr1 pbm_anr1
     */
    public void setPbmAnr1(String pbmAnr1) {
        this.pbmAnr1 = pbmAnr1;
    }

    /**
     * 获取 pbm_email .
     *
     * @return pbm_email
     */
    public String getPbmEmail() {
        return pbmEmail;
    }

    /**
     * 设置 pbm_email .
     *
     * @param pbmEmail pbm_email
     */
    public void setPbmEmail(String pbmEmail) {
        this.pbmEmail = pbmEmail;
    }

    /**
     * 获取 pbm_sne .
     *
     * @return pbm_sne
     */
    public String getPbmSne() {
        return pbmSne;
    }

    /**
     * 设置 pbm_sne .
     *
     * @param pbmSne pbm_sne
     */
    public void setPbmSne(String pbmSne) {
        this.pbmSne = pbmSne;
    }


    /**
     * 获取 pbm_group .
     *
     * @return pbm_group
     */
    public String getPbmGroup() {
        return pbmGroup;
    }

    /**
     * 设置 pbm_group .
     *
     * @param pbmGroup pbm_group
     */
    public void setPbmGroup(String pbmGroup) {
        this.pbmGroup = pbmGroup;
    }

    @Override
    public String toString() {
        // Unlike the other beans, the labels here use the XML names, such as pbm_id, except for
        // index.
        return "PhonebookEntries{" +
                "index ='" + index + '\'' +
                ",pbm_id ='" + pbmId + '\'' +
                ",pbm_location='" + pbmLocation + '\'' +
                ",pbm_name='" + pbmName + '\'' +
                ",pbm_number ='" + pbmNumber + '\'' +
                ",pbm_anr ='" + pbmAnr + '\'' +
                ",pbm_anr1='" + pbmAnr1 + '\'' +
                ",pbm_email ='" + pbmEmail + '\'' +
                ",pbm_sne ='" + pbmSne + '\'' +
                ",pbm_group='" + pbmGroup + '\'' +
                '}';
    }
}
