package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * storage section of status1. No member is read by the app yet.
 */
@XStreamAlias("storage")
public class StorageBean {
    @Override
    public String toString() {
        return "StorageBean[]";
    }
}
