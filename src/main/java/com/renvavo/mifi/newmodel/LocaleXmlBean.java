/*
 * Maps an RGW root element holding one locale section, bound to LocaleBean. The field stays null
 * when the reply carries no locale element.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("RGW")
public class LocaleXmlBean extends BaseEntityModel {
    @XStreamAlias("locale")
    private LocaleBean locale;

    public LocaleBean getLocale() {
        return locale;
    }

    public void setLocale(LocaleBean locale) {
        this.locale = locale;
    }

    @Override
    public String toString() {
        return "LocaleXmlBean{" +
                "locale='" + locale + '\'' +
                '}';
    }
}
