/*
 * Gathers the Item children of get_pb_entries into one list of PhonebookEntries. Unlike the other
 * beans shown, it does not extend BaseEntityModel.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * phonebook的get_pb_entries类
 */
@XStreamAlias("get_pb_entries")
public class PhonebookEntriesList {
    @XStreamImplicit(itemFieldName = "Item")
    private List<PhonebookEntries> pbEntriesList;


    /**
     * 获取 pbEntriesList .
     *
     * @return pbEntriesList
     */
    public List<PhonebookEntries> getPbEntriesList() {
        return pbEntriesList;
    }

    /**
     * 设置 pbEntriesList .
     *
     * @param pbEntriesList pbEntriesList
     */
    public void setPbEntriesList(List<PhonebookEntries> pbEntriesList) {
        this.pbEntriesList = pbEntriesList;
    }

    @Override
    public String toString() {
        // Delegates to List.toString, so each entry prints through PhonebookEntries.toString
        // inside the brackets.
        return "PhonebookEntriesList[" +
                "pbEntriesList='" + pbEntriesList +
                "']";
    }
}
