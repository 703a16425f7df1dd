package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Dev section of Engi. No member is read by the app yet.
 */
@XStreamAlias("Dev")
public class EngiDevBean {
    @Override
    public String toString() {
        return "EngiDevBean[]";
    }
}
