/*
 * Roots phonebook XML under an RGW element holding one PhonebookBean, which carries the entries,
 * add and delete parts. It uses the same RGW alias as OtaUpgradeSoftwareXmlBean.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * phonebook的phonebookBean类
 */
@XStreamAlias("RGW")
public class PhonebookXmlBean extends BaseEntityModel {

    public PhonebookXmlBean() {

    }

    /**
     * phonebook .
     */
    @XStreamAlias("phonebook")
    private PhonebookBean phonebook;


    /**
     * 获取 phonebook .
     *
     * @return phonebook
     */
    public PhonebookBean getPhonebook() {
        return phonebook;
    }

    /**
     * 设置 phonebook .
     *
     * @param phonebook phonebook
     */
    public void setPhonebook(PhonebookBean phonebook) {
        this.phonebook = phonebook;
    }

    @Override
    public String toString() {
        // The nested PhonebookBean prints through its own toString, or as 'null' when unset.
        return "PhonebookXmlBean{" +
                "phonebook='" + phonebook + '\'' +
                '}';
    }
}
