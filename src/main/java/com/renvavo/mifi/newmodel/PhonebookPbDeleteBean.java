/*
 * Models the pb_delete element as two raw String fields, delete_pb_id and delete_option.
 * PhonebookBean nests it through its pbDelete field, and no check links the id to the option.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * phonebook-pb_delete的Bean类
 */
@XStreamAlias("pb_delete")
public class PhonebookPbDeleteBean extends BaseEntityModel {

    /**
     * No-arg constructor; both fields stay null until they are set or unmarshalled.
     */
    public PhonebookPbDeleteBean() {

    }

    /**
     * <delete_pb_id></delete_pb_id>
     * <delete_option></delete_option>
     */
    /**
     * delete_pb_id .
     */
    @XStreamAlias("delete_pb_id")
    private String deletePbId;
    /**
     * delete_option .
     */
    @XStreamAlias("delete_option")
    private String deleteOption;

    /**
     * 获取 delete_option .
     *
     * @return delete_option
     */
    public String getDeleteOption() {
        // Returns the delete_option text uninterpreted; its allowed values are not checked here.
        return deleteOption;
    }

    /**
     * 设置 delete_option .
     *
     * @param deleteOption delete_option
     */
    public void setDeleteOption(String deleteOption) {
        this.deleteOption = deleteOption;
    }

    /**
     * 获取 delete_pb_id .
     *
     * @return delete_pb_id
     */
    public String getDeletePbId() {
        // Returns the delete_pb_id text as stored, which may be null or empty.
        return deletePbId;
    }

    /**
     * 设置 delete_pb_id .
     *
     * @param deletePbId deletePbId
     */
    public void setDeletePbId(String deletePbId) {
        this.deletePbId = deletePbId;
    }

    /**
     * Prints deleteOption before deletePbId, the reverse of the order the fields are declared in.
     */
    @Override
    public String toString() {
        return "PhonebookPbDeleteBean{" +
                "deleteOption='" + deleteOption + '\'' +
                ",deletePbId='" + deletePbId + '\'' +
                '}';
    }
}
