/*
 * Maps the "cellular" XML element onto a flat set of text fields plus three nested beans, so
 * XStream can turn a device reply into this object and turn a filled object back into XML. Each
 * field is bound to its element by its @XStreamAlias. The getters and setters only read and write
 * those fields, with no checks or conversion. Many settings come in pairs, where a value element
 * has a matching "_action" element, such as disconnectnetwork and disconnectnetwork_action or
 * prefer_mode and prefer_mode_action, and both halves are kept side by side here. toString renders
 * every field as one line of text.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The class alias names the element only when this bean is the root being written or read; when it
 * is nested, the alias on the enclosing field decides the element name. XStream reads these
 * annotations only once the class is registered through processAnnotations or annotation
 * autodetection is switched on.
 */
@XStreamAlias("cellular")
public class WanCellularBean extends BaseEntityModel{
    /**飞行模式进行操作*/
    @XStreamAlias("disconnectnetwork_action")
    private String disconnectnetworkAction;

    /**飞行模式*/
    @XStreamAlias("disconnectnetwork")
    private String disconnectnetwork;

    /**卡当前状态*/
    @XStreamAlias("sim_status")
    private String simStatus;
    /**PIN操作码状态*/
    @XStreamAlias("pin_status")
    private String pinStatus;

    /** pin剩余给操作的次数*/
    @XStreamAlias("pin_attempts")
    private String pinAttempts;

    /**puk剩余给操作的次数*/
    @XStreamAlias("puk_attempts")
    private String pukAttempts;

    /** 配置的ISP名称*/
    @XStreamAlias("ISP_name")
    private String ISPName;

    /** APN或ISP配置的用户*/
    @XStreamAlias("username")
    private String username;

    /**  密码*/
    @XStreamAlias("password")
    private String password;

    /** 驱动速率*/
    @XStreamAlias("baudrate")
    private String baudrate;

    /** APN或ISP拨号串*/
    @XStreamAlias("accessnumber")
    private String accessnumber;

    /**  设备初始化命令1*/
    @XStreamAlias("init1")
    private String init1;

    /**  设备初始化命令2*/
    @XStreamAlias("init2")
    private String init2;

    /**  advance*/
    @XStreamAlias("advanced")
    private WanCellularAdvancedBean advanced;

    /** TFT参数应用*/
    @XStreamAlias("tft_apply_action")
    private String tftApplyAction;

    /** pdp配置简表*/
    @XStreamAlias("pdp_supported_list")
    private WanCellularPdpSupportedListBean pdpSupportedList;

    /** tft1参数*/
    @XStreamAlias("tf1_supported_list")
    private String tf1SupportedList;

    /** tft2参数*/
    @XStreamAlias("tf2_supported_list")
    private String tf2SupportedList;

    /** tft3参数*/
    @XStreamAlias("tf3_supported_list")
    private String tf3SupportedList;

    /** 	tft4参数*/
    @XStreamAlias("tf4_supported_list")
    private String tf4SupportedList;

    /**
     * Pairs with bgscan_time below in the same value and "_action" pattern as the other settings,
     * and like them is carried as plain text.
     */
    @XStreamAlias("bgscan_time_action")
    private String bgscanTimeAction;

    /**
     * Holds the bgscan_time value exactly as sent; no unit or range is enforced here, so any
     * parsing falls to the caller.
     */
    @XStreamAlias("bgscan_time")
    private String bgscanTime;

    ///////////网络选择/////////////////

    /**  手动搜索网络选择*/
    @XStreamAlias("manual_network_start")
    private String manualNetworkStart;

    /**  搜索状态*/
    @XStreamAlias("search_network")
    private String searchNetwork;

    /**  网络选择参数*/
    @XStreamAlias("network_param")
    private String networkParam;

    /**  网络选择参数操作*/
    @XStreamAlias("network_param_action")
    private String networkParamAction;

    /** 自动网络选择操作标识*/
    @XStreamAlias("auto_network_action")
    private String autoNetworkAction;

    /** 手动网络选择操作标识*/
    @XStreamAlias("network_select_done")
    private String networkSelectDone;

    /** 自动网络选择标识*/
    @XStreamAlias("auto_network")
    private String autoNetwork;

    /** 手动网络选择标识*/
    @XStreamAlias("select_NW_Mode")
    private String selectNWMode;

    /** 手动网络列表配置*/
    @XStreamAlias("mannual_network_list")
    private WanCelluarMannualNetworkListBean mannualNetworkList;

    /** 当前网络模式*/
    @XStreamAlias("NW_mode")
    private String NWMode;

    /** 网络模式配置*/
    @XStreamAlias("prefer_mode")
    private String preferMode;

    /** 网络模式配置1*/
    @XStreamAlias("prefer_mode1")
    private String preferMode1;

    /** 网络模式配置2*/
    @XStreamAlias("prefer_mode2")
    private String preferMode2;
    /** 当前网络模式操作标识*/
    @XStreamAlias("NW_mode_action")
    private String NWModeAction;
    /** prefer网络模式操作标识*/
    @XStreamAlias("prefer_mode_action")
    private String preferModeAction;

    /** LTE网络类型*/
    @XStreamAlias("prefer_lte_type")
    private String preferLteType;
    /** LTE网络类型操作标识*/
    @XStreamAlias("prefer_lte_type_action")
    private String preferLteTypeAction;

    /** RSSI值*/
    @XStreamAlias("rssi")
    private String rssi;


    /** 漫游*/
    @XStreamAlias("roaming")
    private String roaming;

    /** pdp context list*/
    @XStreamAlias("pdp_context_list")
    private String pdpContextList;

    /** pdp auto list 标识*/
    @XStreamAlias("pdp_auto_list")
    private String pdpAutoList;

    /**
     * Getters return the stored string as is, which is null when the element was absent from the
     * parsed XML, and never a substituted default.
     */
    public String getDisconnectnetworkAction() {
        return disconnectnetworkAction;
    }

    /**
     * Setters store the value unchanged with no validation; a field left null is skipped when
     * XStream writes the object, so its element does not appear in the output.
     */
    public void setDisconnectnetworkAction(String disconnectnetworkAction) {
        this.disconnectnetworkAction = disconnectnetworkAction;
    }

    public String getDisconnectnetwork() {
        return disconnectnetwork;
    }

    public void setDisconnectnetwork(String disconnectnetwork) {
        this.disconnectnetwork = disconnectnetwork;
    }

    /**
     * simStatus and pinStatus are status codes passed through as text; this bean attaches no
     * meaning to their values, so any comparison must use the exact strings the device sends.
     */
    public String getSimStatus() {
        return simStatus;
    }

    public void setSimStatus(String simStatus) {
        this.simStatus = simStatus;
    }

    public String getPinStatus() {
        return pinStatus;
    }

    public void setPinStatus(String pinStatus) {
        this.pinStatus = pinStatus;
    }
    /**
     * pinAttempts, and pukAttempts below, are counts carried as text, for example "3"; a caller
     * that needs a number must parse it and handle null or non-numeric content itself.
     */
    public String getPinAttempts() {
        return pinAttempts;
    }

    public void setPinAttempts(String pinAttempts) {
        this.pinAttempts = pinAttempts;
    }

    public String getPukAttempts() {
        return pukAttempts;
    }

    public void setPukAttempts(String pukAttempts) {
        this.pukAttempts = pukAttempts;
    }

    /**
     * The Java name ISPName differs from the element "ISP_name"; only the alias has to match the
     * XML, case included, so renaming the field is harmless but editing the alias is not.
     */
    public String getISPName() {
        return ISPName;
    }

    public void setISPName(String ISPName) {
        this.ISPName = ISPName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(String baudrate) {
        this.baudrate = baudrate;
    }

    public String getAccessnumber() {
        return accessnumber;
    }

    public void setAccessnumber(String accessnumber) {
        this.accessnumber = accessnumber;
    }

    public String getInit1() {
        return init1;
    }

    public void setInit1(String init1) {
        this.init1 = init1;
    }

    public String getInit2() {
        return init2;
    }

    public void setInit2(String init2) {
        this.init2 = init2;
    }

    /**
     * Returns the nested "advanced" element as a WanCellularAdvancedBean, or null if the reply had
     * none; it is the same instance held here, so changes made through it are seen by this bean.
     */
    public WanCellularAdvancedBean getAdvanced() {
        return advanced;
    }

    public void setAdvanced(WanCellularAdvancedBean advanced) {
        this.advanced = advanced;
    }

    public String getTftApplyAction() {
        return tftApplyAction;
    }

    public void setTftApplyAction(String tftApplyAction) {
        this.tftApplyAction = tftApplyAction;
    }

    /**
     * The Item entries sit one level down: read them through getPdpSupportedList().getPdpLists()
     * and expect either step to be null.
     */
    public WanCellularPdpSupportedListBean getPdpSupportedList() {
        return pdpSupportedList;
    }

    public void setPdpSupportedList(WanCellularPdpSupportedListBean pdpSupportedList) {
        this.pdpSupportedList = pdpSupportedList;
    }

    /**
     * tf1 to tf4 are four separate string fields rather than a collection, so each is read and
     * written on its own.
     */
    public String getTf1SupportedList() {
        return tf1SupportedList;
    }

    public void setTf1SupportedList(String tf1SupportedList) {
        this.tf1SupportedList = tf1SupportedList;
    }

    public String getTf2SupportedList() {
        return tf2SupportedList;
    }

    public void setTf2SupportedList(String tf2SupportedList) {
        this.tf2SupportedList = tf2SupportedList;
    }

    public String getTf3SupportedList() {
        return tf3SupportedList;
    }

    public void setTf3SupportedList(String tf3SupportedList) {
        this.tf3SupportedList = tf3SupportedList;
    }

    public String getTf4SupportedList() {
        return tf4SupportedList;
    }

    public void setTf4SupportedList(String tf4SupportedList) {
        this.tf4SupportedList = tf4SupportedList;
    }

    public String getBgscanTimeAction() {
        return bgscanTimeAction;
    }

    public void setBgscanTimeAction(String bgscanTimeAction) {
        this.bgscanTimeAction = bgscanTimeAction;
    }

    public String getBgscanTime() {
        return bgscanTime;
    }

    public void setBgscanTime(String bgscanTime) {
        this.bgscanTime = bgscanTime;
    }

    /**
     * manualNetworkStart and searchNetwork are separate elements, each set or read independently;
     * nothing here links a start request to the search state.
     */
    public String getManualNetworkStart() {
        return manualNetworkStart;
    }

    public void setManualNetworkStart(String manualNetworkStart) {
        this.manualNetworkStart = manualNetworkStart;
    }

    public String getSearchNetwork() {
        return searchNetwork;
    }

    public void setSearchNetwork(String searchNetwork) {
        this.searchNetwork = searchNetwork;
    }

    public String getNetworkParam() {
        return networkParam;
    }

    public void setNetworkParam(String networkParam) {
        this.networkParam = networkParam;
    }

    public String getNetworkParamAction() {
        return networkParamAction;
    }

    public void setNetworkParamAction(String networkParamAction) {
        this.networkParamAction = networkParamAction;
    }

    public String getAutoNetworkAction() {
        return autoNetworkAction;
    }

    public void setAutoNetworkAction(String autoNetworkAction) {
        this.autoNetworkAction = autoNetworkAction;
    }

    public String getNetworkSelectDone() {
        return networkSelectDone;
    }

    public void setNetworkSelectDone(String networkSelectDone) {
        this.networkSelectDone = networkSelectDone;
    }

    /**
     * autoNetwork and autoNetworkAction are distinct elements holding the value and its action
     * flag; setting one leaves the other untouched.
     */
    public String getAutoNetwork() {
        return autoNetwork;
    }

    public void setAutoNetwork(String autoNetwork) {
        this.autoNetwork = autoNetwork;
    }

    /**
     * The alias "select_NW_Mode" mixes upper and lower case and must match the element exactly.
     */
    public String getSelectNWMode() {
        return selectNWMode;
    }

    public void setSelectNWMode(String selectNWMode) {
        this.selectNWMode = selectNWMode;
    }

    /**
     * The element name is spelled "mannual_network_list"; the alias has to keep that spelling, or
     * the device's element will no longer map to this field.
     */
    public WanCelluarMannualNetworkListBean getMannualNetworkList() {
        return mannualNetworkList;
    }

    public void setMannualNetworkList(WanCelluarMannualNetworkListBean mannualNetworkList) {
        this.mannualNetworkList = mannualNetworkList;
    }

    /**
     * NWMode holds the NW_mode value and NWModeAction its paired action flag; the two are set
     * independently.
     */
    public String getNWMode() {
        return NWMode;
    }

    public void setNWMode(String NWMode) {
        this.NWMode = NWMode;
    }

    /**
     * preferMode, preferMode1 and preferMode2 are three independent elements; nothing here keeps
     * them consistent with each other.
     */
    public String getPreferMode() {
        return preferMode;
    }

    public void setPreferMode(String preferMode) {
        this.preferMode = preferMode;
    }

    public String getPreferMode1() {
        return preferMode1;
    }

    public void setPreferMode1(String preferMode1) {
        this.preferMode1 = preferMode1;
    }

    public String getPreferMode2() {
        return preferMode2;
    }

    public void setPreferMode2(String preferMode2) {
        this.preferMode2 = preferMode2;
    }

    public String getNWModeAction() {
        return NWModeAction;
    }

    public void setNWModeAction(String NWModeAction) {
        this.NWModeAction = NWModeAction;
    }

    public String getPreferModeAction() {
        return preferModeAction;
    }

    public void setPreferModeAction(String preferModeAction) {
        this.preferModeAction = preferModeAction;
    }

    public String getPreferLteType() {
        return preferLteType;
    }

    public void setPreferLteType(String preferLteType) {
        this.preferLteType = preferLteType;
    }

    public String getPreferLteTypeAction() {
        return preferLteTypeAction;
    }

    public void setPreferLteTypeAction(String preferLteTypeAction) {
        this.preferLteTypeAction = preferLteTypeAction;
    }

    /**
     * rssi arrives as text, so any numeric use needs parsing by the caller.
     */
    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getRoaming() {
        return roaming;
    }

    public void setRoaming(String roaming) {
        this.roaming = roaming;
    }

    /**
     * pdp_context_list is held as a single text value, unlike pdp_supported_list, which maps to a
     * bean with its own items.
     */
    public String getPdpContextList() {
        return pdpContextList;
    }

    public void setPdpContextList(String pdpContextList) {
        this.pdpContextList = pdpContextList;
    }

    public String getPdpAutoList() {
        return pdpAutoList;
    }

    public void setPdpAutoList(String pdpAutoList) {
        this.pdpAutoList = pdpAutoList;
    }

    /**
     * Builds a one-line dump of every field in declaration order, each written as name ='value'. A
     * null field prints as null, and the nested beans print through their own toString.
     * WanCellularPdpSupportedListBean has no override, so it prints as its class name and hash
     * code.
     */
    @Override
    public String toString() {
        // The quotes are added around every value, null included, so a missing rssi shows as rssi
        // ='null'.
        return "WanCellularBean{" +
                "disconnectnetworkAction ='" + disconnectnetworkAction + '\'' +
                ",disconnectnetwork ='" + disconnectnetwork + '\'' +
                ",simStatus ='" + simStatus + '\'' +

                ",pinStatus ='" + pinStatus + '\'' +
                ",pinAttempts ='" + pinAttempts + '\'' +
                ",pukAttempts ='" + pukAttempts + '\'' +
                ",ISPName ='" + ISPName + '\'' +
                ",username ='" + username + '\'' +
                ",password ='" + password + '\'' +
                ",baudrate ='" + baudrate + '\'' +
                ",accessnumber ='" + accessnumber + '\'' +
                ",init1 ='" + init1 + '\'' +
                ",init2 ='" + init2 + '\'' +

                ",advanced ='" + advanced + '\'' +

                ",tftApplyAction ='" + tftApplyAction + '\'' +
                ",pdpSupportedList ='" + pdpSupportedList + '\'' +
                ",tf1SupportedList ='" + tf1SupportedList + '\'' +
                ",tf2SupportedList ='" + tf2SupportedList + '\'' +
                ",tf3SupportedList ='" + tf3SupportedList + '\'' +
                ",tf4SupportedList ='" + tf4SupportedList + '\'' +


                ",bgscanTimeAction ='" + bgscanTimeAction + '\'' +
                ",bgscanTime ='" + bgscanTime + '\'' +

                ",manualNetworkStart ='" + manualNetworkStart + '\'' +
                ",searchNetwork ='" + searchNetwork + '\'' +
                ",networkParam ='" + networkParam + '\'' +
                ",networkParamAction ='" + networkParamAction + '\'' +
                ",autoNetworkAction ='" + autoNetworkAction + '\'' +
                ",networkSelectDone ='" + networkSelectDone + '\'' +
                ",autoNetwork ='" + autoNetwork + '\'' +
                ",selectNWMode ='" + selectNWMode + '\'' +
                ",mannualNetworkList ='" + mannualNetworkList + '\'' +

                ",NWMode ='" + NWMode + '\'' +
                ",preferMode ='" + preferMode + '\'' +
                ",preferMode1 ='" + preferMode1 + '\'' +
                ",preferMode2 ='" + preferMode2 + '\'' +
                ",NWModeAction ='" + NWModeAction + '\'' +
                ",preferModeAction ='" + preferModeAction + '\'' +
                ",preferLteType ='" + preferLteType + '\'' +
                ",preferLteTypeAction ='" + preferLteTypeAction + '\'' +
                ",rssi ='" + rssi + '\'' +
                ",roaming ='" + roaming + '\'' +
                ",pdpContextList ='" + pdpContextList + '\'' +
                ",pdpAutoList ='" + pdpAutoList + '\'' +
                '}';
    }
}
