/*
 * Maps one Item of an SMS report status list: index is an XML attribute, and submit_num and status
 * are child elements.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Item")
public class SmsReportStatusItemBean {

    /**
     * With no alias, the attribute takes the field name, giving index="..." on the Item tag rather
     * than a child element.
     */
    @XStreamAsAttribute
    private String index;
    @XStreamAlias("submit_num")
    private String submitNum;
    @XStreamAlias("status")
    private String status;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getSubmitNum() {
        return submitNum;
    }

    public void setSubmitNum(String submitNum) {
        this.submitNum = submitNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
