/*
 * Gives XStream an RGW root whose Engi child element is read into the engi field; toString prints
 * that field between single quotes.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class EngineerParameterXmlBean extends BaseEntityModel{
    
    @XStreamAlias("Engi")
    private EngiBean engi;

    public EngiBean getEngi() {
        return engi;
    }

    public void setEngi(EngiBean engi) {
        this.engi = engi;
    }

    @Override
    public String toString() {
        return "EngineerParameterXmlBean{" +
                "engi='" + engi + "'" +
                '}';
    }
}
