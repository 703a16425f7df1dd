package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * sms_setting 的Bean类
 */
@XStreamAlias("sms_setting")
public class MessageSmsSettingBean extends BaseEntityModel {

    /**
     * All five fields start null, and only fields set through the setters are written out. A
     * settings request built from a fresh bean therefore carries just the elements that were set.
     */
    public MessageSmsSettingBean() {

    }

    /**
     * status_report .
     */
    @XStreamAlias("status_report")
    private String statusReport;
    /**
     * save_time .
     */
    @XStreamAlias("save_time")
    private String saveTime;
    /**
     * save_location .
     */
    @XStreamAlias("save_location")
    private String saveLocation;
    /**
     * sms_center .
     */
    @XStreamAlias("sms_center")
    private String smsCenter;
    /**
     * sms_over_cs .
     */
    @XStreamAlias("sms_over_cs")
    private String smsOverCs;

    /**
     * 获取 status_report .
     *
     * @return status_report
     */
    public String getStatusReport() {
        // Values such as status_report and save_location are stored and written back unchanged.
        // The bean does no validation, so any text set here goes into the XML as is.
        return statusReport;
    }

    /**
     * 设置 status_report .
     *
     * @param statusReport status_report
     */
    public void setStatusReport(String statusReport) {
        this.statusReport = statusReport;
    }

    /**
     * 获取 save_time .
     *
     * @return save_time
     */
    public String getSaveTime() {
        return saveTime;
    }

    /**
     * 设置 save_time .
     *
     * @param saveTime save_time
     */
    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * 获取 save_location .
     *
     * @return save_location
     */
    public String getSaveLocation() {
        return saveLocation;
    }

    /**
     * 设置 save_location .
     *
     * @param saveLocation save_location
     */
    public void setSaveLocation(String saveLocation) {
        this.saveLocation = saveLocation;
    }

    /**
     * 获取 sms_center .
     *
     * @return sms_center
     */
    public String getSmsCenter() {
        return smsCenter;
    }

    /**
     * 设置 sms_center .
     *
     * @param smsCenter sms_center
     */
    public void setSmsCenter(String smsCenter) {
        this.smsCenter = smsCenter;
    }

    /**
     * 获取 sms_over_cs .
     *
     * @return sms_over_cs
     */
    public String getSmsOverCs() {
        return smsOverCs;
    }

    /**
     * 设置 sms_over_cs .
     *
     * @param smsOverCs sms_over_cs
     */
    public void setSmsOverCs(String smsOverCs) {
        this.smsOverCs = smsOverCs;
    }

    @Override
    public String toString() {
        // Labels are the Java field names; null fields print as 'null'.
        return "MessageSmsSettingBean{" +
                "statusReport='" + statusReport + '\'' +
                ",saveTime='" + saveTime + '\'' +
                ",saveLocation='" + saveLocation + '\'' +
                ",smsCenter='" + smsCenter + '\'' +
                ",smsOverCs='" + smsOverCs + '\'' +
                '}';
    }
}
