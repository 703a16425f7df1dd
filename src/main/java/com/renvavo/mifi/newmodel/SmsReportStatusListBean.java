/*
 * Collects the repeated Item children of sms_report_status_list into SmsReportStatusItemBean
 * objects, with no wrapper tag. With no items, the list stays null.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("sms_report_status_list")
public class SmsReportStatusListBean {
    @XStreamImplicit(itemFieldName = "Item")
    private List<SmsReportStatusItemBean> list;

    public List<SmsReportStatusItemBean> getList() {
        return list;
    }

    public void setList(List<SmsReportStatusItemBean> list) {
        this.list = list;
    }
}
