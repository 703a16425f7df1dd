/*
 * Wraps an RGW reply whose tr069 element XStream parses into a Tr069Bean. The field stays null
 * when that element is missing.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class Tr069XmlBean extends BaseEntityModel {

    @XStreamAlias("tr069")
    private Tr069Bean tr069info;


    public Tr069Bean getTr069info() {
        return tr069info;
    }

    public void setTr069info(Tr069Bean tr069Info) {
        this.tr069info = tr069Info;
    }

    @Override
    public String toString() {
        return "Status1XmlBean{" +
                ",tr069info ='" + tr069info + '\'' +
                '}';
    }
}
