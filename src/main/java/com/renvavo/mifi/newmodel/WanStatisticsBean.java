/*
 * Holds one WanStatistics XML element for XStream, with the text of each child element landing in
 * the String field whose alias matches its name. Counters, limits, dates, alarm settings and
 * history are all kept as unparsed text, so any arithmetic, comparison or date handling happens in
 * the caller after conversion. The getters and setters only read and write fields, with no
 * validation, derived values or shared state. toString dumps every field for logging. A child
 * element missing from the XML leaves its field null.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The class alias is the element name XStream matches for this bean. It takes effect only once the
 * XStream instance has processed this class's annotations; otherwise XStream expects the fully
 * qualified class name as the element name.
 */
@XStreamAlias("WanStatistics")
public class WanStatisticsBean extends BaseEntityModel {

    /**
     * rx and tx are plain text stored next to the byte counters below; nothing here ties them
     * together or checks that they are numeric.
     */
    @XStreamAlias("rx")
    private String rx;

    @XStreamAlias("tx")
    private String tx;

    /**
     * Byte counts stay strings, so a value larger than Integer.MAX_VALUE, such as "5000000000",
     * passes through unchanged. A caller should parse it with Long.parseLong or BigInteger, since
     * Integer.parseInt would throw NumberFormatException.
     */
    @XStreamAlias("rx_byte")
    private String rxByte;

    @XStreamAlias("tx_byte")
    private String txByte;

    /**
     * The _all counters are separate elements from rx_byte and tx_byte, and no method here derives
     * one from the other.
     */
    @XStreamAlias("rx_byte_all")
    private String rxByteAll;

    @XStreamAlias("tx_byte_all")
    private String txByteAll;

    /**
     * connect_time is kept exactly as sent, with no unit conversion.
     */
    @XStreamAlias("connect_time")
    private String connectTime;

    @XStreamAlias("errors")
    private String errors;

    /**
     * set_action is an ordinary child element like the rest. XStream leaves null fields out when
     * serializing, so it is written only when it has been set.
     */
    @XStreamAlias("set_action")
    private String setAction;

    /**
     * The alias, not the Java field name, fixes the XML name, so the field can be renamed safely
     * as long as the alias string stays the same.
     */
    @XStreamAlias("stat_mang_method")
    private String statMangMethod;

    /**
     * The month, period and unlimit groups below each hold parallel corrected, upper, available
     * and used values. The bean stores them independently, so keeping, for example,
     * total_used_month consistent with upper_value_month is up to whoever fills them.
     */
    @XStreamAlias("corrected_value_month")
    private String correctedValueMonth;

    @XStreamAlias("corrected_value_period")
    private String correctedValuePeriod;

    @XStreamAlias("upper_value_month")
    private String upperValueMonth;

    @XStreamAlias("upper_value_period")
    private String upperValuePeriod;

    @XStreamAlias("upper_value_unlimit")
    private String upperValueUnlimit;

    /**
     * Both period dates are unparsed strings in whatever format the document carries; no ordering
     * between start and end is checked.
     */
    @XStreamAlias("period_start_date")
    private String periodStartDate;

    @XStreamAlias("period_end_date")
    private String periodEndDate;

    @XStreamAlias("total_available_month")
    private String totalAvailableMonth;

    @XStreamAlias("total_available_period")
    private String totalAvailablePeriod;

    /**
     * The alias string alone decides which element fills this field, so it must stay exactly as
     * the XML spells it even though the Java name is spelled differently.
     */
    @XStreamAlias("total_avaliable_unlimit")
    private String totalAvailableUnlimit;

    @XStreamAlias("total_used_month")
    private String totalUsedMonth;

    @XStreamAlias("total_used_period")
    private String totalUsedPeriod;

    @XStreamAlias("total_used_unlimit")
    private String totalUsedUnlimit;

    @XStreamAlias("dis_value_at_upper")
    private String disValueAtUpper;

    /**
     * alarm_needed and alarm_percent are text as well. A caller acting on them must parse both and
     * handle a missing element, because Integer.parseInt(null) throws NumberFormatException.
     */
    @XStreamAlias("alarm_needed")
    private String alarmNeeded;

    @XStreamAlias("alarm_percent")
    private String alarmPercent;

    /**
     * history_used_list is mapped to one String rather than a list, so splitting it into entries
     * is left to the caller; its meta element is a separate string.
     */
    @XStreamAlias("history_used_list")
    private String historyUsedList;

    @XStreamAlias("history_used_list_meta")
    private String historyUsedListMeta;

    /**
     * payment_day also stays text, and no range is enforced here.
     */
    @XStreamAlias("payment_day")
    private String paymentDay;


    /**
     * Returns the stored reference as is, null when the element was absent.
     */
    public String getRx() {
        return rx;
    }

    /**
     * Setters assign without checks. Passing null clears the field, so it is omitted on the next
     * serialization, while an empty string is kept and written.
     */
    public void setRx(String rx) {
        this.rx = rx;
    }

    public String getTx() {
        return tx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public String getRxByte() {
        return rxByte;
    }

    public void setRxByte(String rxByte) {
        this.rxByte = rxByte;
    }

    public String getTxByte() {
        return txByte;
    }

    public void setTxByte(String txByte) {
        this.txByte = txByte;
    }

    public String getRxByteAll() {
        return rxByteAll;
    }

    public void setRxByteAll(String rxByteAll) {
        this.rxByteAll = rxByteAll;
    }

    public String getTxByteAll() {
        return txByteAll;
    }

    public void setTxByteAll(String txByteAll) {
        this.txByteAll = txByteAll;
    }

    public String getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(String connectTime) {
        this.connectTime = connectTime;
    }

    public String getErrors() {
        return errors;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public String getSetAction() {
        return setAction;
    }

    public void setSetAction(String setAction) {
        this.setAction = setAction;
    }

    public String getStatMangMethod() {
        return statMangMethod;
    }

    public void setStatMangMethod(String statMangMethod) {
        this.statMangMethod = statMangMethod;
    }

    public String getCorrectedValueMonth() {
        return correctedValueMonth;
    }

    public void setCorrectedValueMonth(String correctedValueMonth) {
        this.correctedValueMonth = correctedValueMonth;
    }

    public String getCorrectedValuePeriod() {
        return correctedValuePeriod;
    }

    public void setCorrectedValuePeriod(String correctedValuePeriod) {
        this.correctedValuePeriod = correctedValuePeriod;
    }

    public String getUpperValueMonth() {
        return upperValueMonth;
    }

    public void setUpperValueMonth(String upperValueMonth) {
        this.upperValueMonth = upperValueMonth;
    }

    public String getUpperValuePeriod() {
        return upperValuePeriod;
    }

    public void setUpperValuePeriod(String upperValuePeriod) {
        this.upperValuePeriod = upperValuePeriod;
    }

    public String getUpperValueUnlimit() {
        return upperValueUnlimit;
    }

    public void setUpperValueUnlimit(String upperValueUnlimit) {
        this.upperValueUnlimit = upperValueUnlimit;
    }

    public String getPeriodStartDate() {
        return periodStartDate;
    }

    public void setPeriodStartDate(String periodStartDate) {
        this.periodStartDate = periodStartDate;
    }

    public String getPeriodEndDate() {
        return periodEndDate;
    }

    public void setPeriodEndDate(String periodEndDate) {
        this.periodEndDate = periodEndDate;
    }

    public String getTotalAvailableMonth() {
        return totalAvailableMonth;
    }

    public void setTotalAvailableMonth(String totalAvailableMonth) {
        this.totalAvailableMonth = totalAvailableMonth;
    }

    public String getTotalAvailablePeriod() {
        return totalAvailablePeriod;
    }

    public void setTotalAvailablePeriod(String totalAvailablePeriod) {
        this.totalAvailablePeriod = totalAvailablePeriod;
    }

    public String getTotalAvailableUnlimit() {
        return totalAvailableUnlimit;
    }

    public void setTotalAvailableUnlimit(String totalAvailableUnlimit) {
        this.totalAvailableUnlimit = totalAvailableUnlimit;
    }

    public String getTotalUsedMonth() {
        return totalUsedMonth;
    }

    public void setTotalUsedMonth(String totalUsedMonth) {
        this.totalUsedMonth = totalUsedMonth;
    }

    public String getTotalUsedPeriod() {
        return totalUsedPeriod;
    }

    public void setTotalUsedPeriod(String totalUsedPeriod) {
        this.totalUsedPeriod = totalUsedPeriod;
    }

    public String getTotalUsedUnlimit() {
        return totalUsedUnlimit;
    }

    public void setTotalUsedUnlimit(String totalUsedUnlimit) {
        this.totalUsedUnlimit = totalUsedUnlimit;
    }

    public String getDisValueAtUpper() {
        return disValueAtUpper;
    }

    public void setDisValueAtUpper(String disValueAtUpper) {
        this.disValueAtUpper = disValueAtUpper;
    }

    public String getAlarmNeeded() {
        return alarmNeeded;
    }

    public void setAlarmNeeded(String alarmNeeded) {
        this.alarmNeeded = alarmNeeded;
    }

    public String getAlarmPercent() {
        return alarmPercent;
    }

    public void setAlarmPercent(String alarmPercent) {
        this.alarmPercent = alarmPercent;
    }

    public String getHistoryUsedList() {
        return historyUsedList;
    }

    public void setHistoryUsedList(String historyUsedList) {
        this.historyUsedList = historyUsedList;
    }

    public String getHistoryUsedListMeta() {
        return historyUsedListMeta;
    }

    public void setHistoryUsedListMeta(String historyUsedListMeta) {
        this.historyUsedListMeta = historyUsedListMeta;
    }

    public String getPaymentDay() {
        return paymentDay;
    }

    public void setPaymentDay(String paymentDay) {
        this.paymentDay = paymentDay;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order, each wrapped in single quotes. Java
        // string concatenation prints null as the word null, so with only rx set to "5" the field
        // part begins rx ='5',tx ='null'.
        return "WlanStatisticsBean{" +
                "rx ='" + rx + "'" +
                ",tx ='" + tx + "'" +
                ",rxByte ='" + rxByte + "'" +
                ",txByte ='" + txByte + "'" +
                ",rxByteAll ='" + rxByteAll + "'" +
                ",txByteAll ='" + txByteAll + "'" +
                ",connectTime ='" + connectTime + "'" +
                ",errors ='" + errors + "'" +
                ",setAction ='" + setAction + "'" +
                ",statMangMethod ='" + statMangMethod + "'" +
                ",correctedValueMonth ='" + correctedValueMonth + "'" +
                ",correctedValuePeriod ='" + correctedValuePeriod + "'" +
                ",upperValueMonth ='" + upperValueMonth + "'" +
                ",upperValuePeriod ='" + upperValuePeriod + "'" +
                ",upperValueUnlimit ='" + upperValueUnlimit + "'" +
                ",periodStartDate ='" + periodStartDate + "'" +
                ",periodEndDate ='" + periodEndDate + "'" +
                ",totalAvailableMonth ='" + totalAvailableMonth + "'" +
                ",totalAvailablePeriod ='" + totalAvailablePeriod + "'" +
                ",totalAvailableUnlimit ='" + totalAvailableUnlimit + "'" +
                ",totalUsedMonth ='" + totalUsedMonth + "'" +
                ",totalUsedPeriod ='" + totalUsedPeriod + "'" +
                ",totalUsedUnlimit ='" + totalUsedUnlimit + "'" +
                ",disValueAtUpper ='" + disValueAtUpper + "'" +
                ",alarmNeeded ='" + alarmNeeded + "'" +
                ",alarmPercent ='" + alarmPercent + "'" +
                ",historyUsedList ='" + historyUsedList + "'" +
                ",historyUsedListMeta ='" + historyUsedListMeta + "'" +
                ",paymentDay ='" + paymentDay + "'" +
                "}";
    }

}
