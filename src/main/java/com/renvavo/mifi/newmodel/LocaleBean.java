package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * locale section. No member is read by the app yet.
 */
@XStreamAlias("locale")
public class LocaleBean {
    @Override
    public String toString() {
        return "LocaleBean[]";
    }
}
