/*
 * Declares the full set of device requests the app can make: SMS storage and flags, WLAN, WPS and
 * MAC filtering, WAN dial-up and APN, PIN/PUK, LAN/DHCP, firewall and port filters, phonebook,
 * traffic limits, time, TR-069, WebDAV sharing, firmware upgrade and power control. Every method
 * returns void and takes an IEntityResponseCallback, so each result comes back as a
 * BaseEntityModel through onResponse rather than as a return value. Getters take only the
 * callback. Setters take either an XML bean from the newmodel package or plain strings and
 * numbers, and the argument order varies between methods.
 */
package com.renvavo.mifi;

import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.CustomFwXmlBean;
import com.renvavo.mifi.newmodel.DetailedLogXmlBean;
import com.renvavo.mifi.newmodel.DeviceManagementXmlBean;
import com.renvavo.mifi.newmodel.FirewallCustomRulesListItemBean;
import com.renvavo.mifi.newmodel.LanXmlBean;
import com.renvavo.mifi.newmodel.MessageXmlBean;
import com.renvavo.mifi.newmodel.PortFilterListItemBean;
import com.renvavo.mifi.newmodel.PortFilterXmlBean;
import com.renvavo.mifi.newmodel.UapxWlanMacFiltersXmlBean;
import com.renvavo.mifi.newmodel.UapxbWlanBasicSettingsXmlBean;
import com.renvavo.mifi.newmodel.UapxbWlanSecuritySettingsXmlBean;
import com.renvavo.mifi.newmodel.WanXmlBean;
import com.renvavo.mifi.newmodel.WebdavManagementXmlBean;

public interface IEntitiy {

    /**
     * The one callback type shared by every request in this interface, whether it reads or writes.
     */
    public interface IEntityResponseCallback {
        /**
         * The parameter is named errorCode but has the type BaseEntityModel, so one object carries
         * both the outcome and any returned data. Callers cast or inspect it according to which
         * request they made.
         */
        public void onResponse(BaseEntityModel errorCode);
    }

    /**
     * 设置短信
     *
     * @param callback
     */
    public void setSaveMessage(MessageXmlBean createBean, IEntityResponseCallback callback);

    /**
     * 设置短信
     *
     * @param callback
     */
    public void setSendMessage(MessageXmlBean createBean, IEntityResponseCallback callback);

    /**
     * 发送短信
     */
    public void sendSmsMessage(IEntityResponseCallback callback, String number, String contents, String sendtype, String smsTime);

    /**
     * 短信设置
     */
    public void setMessageSettings(MessageXmlBean createBean, IEntityResponseCallback callback);


    /**
     * 获得短信部分XML信息
     *
     * @param callback
     */
    public void getMessageXml(IEntityResponseCallback callback);

    /**
     * Like setSaveMessage and setSendMessage, this takes a MessageXmlBean as the request body. The
     * bean is the same type that getMessageXml's result is expected to be modelled with.
     */
    public void setDeleteMessage(MessageXmlBean createBean, IEntityResponseCallback callback);

    /**
     * Copy and move requests come in pairs by direction, and each takes only a MessageXmlBean.
     * Which messages are affected must therefore be carried inside the bean.
     */
    public void setCopySmsToSim(MessageXmlBean createBean, IEntityResponseCallback callback);

    public void setCopySmsToDevice(MessageXmlBean createBean, IEntityResponseCallback callback);

    /**
     * The move variants mirror the copy variants above with the same signature. Choosing the wrong
     * one of the four is not caught by the types.
     */
    public void setMoveSmsToSim(MessageXmlBean createBean, IEntityResponseCallback callback);

    public void setMoveSmsToDevice(MessageXmlBean createBean, IEntityResponseCallback callback);

    /**
     * One flag setter exists per message store (SIM, device inbox, device outbox, drafts). All of
     * them share the same MessageXmlBean signature.
     */
    public void setMessageSmsSimFlag(MessageXmlBean createBean, IEntityResponseCallback callback);

    public void setMessageDeviceInboxFlag(MessageXmlBean createBean, IEntityResponseCallback callback);

    public void setMessageDeviceOutboxFlag(MessageXmlBean createBean, IEntityResponseCallback callback);

    public void setMessageDraftsFlag(MessageXmlBean createBean, IEntityResponseCallback callback);

    /**
     * Reads of WLAN-related configuration take only the callback. The data arrives in the
     * BaseEntityModel passed to onResponse.
     */
    public void getWlanXml(IEntityResponseCallback callback);

    public void getWlanBasicSettingsXml(IEntityResponseCallback callback);

    public void getLocaleXml(IEntityResponseCallback callback);

    /**
     * The result is the kind of data that setDeviceManagementXml and setBlockRetoreDevice write
     * back through a DeviceManagementXmlBean.
     */
    public void getDeviceManagementXml(IEntityResponseCallback callback);

    /**
     * This is a read-only query taking just the callback.
     */
    public void getFirmwareXml(IEntityResponseCallback callback);

    /**
     * Unlike most setters here, the callback comes first and the bean second, so a call must
     * follow this exact order.
     */
    public void setDeviceManagementXml(IEntityResponseCallback callback, DeviceManagementXmlBean xmlBean);

    /**
     * The WPS status reads here are separate from the Uapxb WPS setters further down, which take a
     * security-settings bean.
     */
    public void getWlanWpsXml(IEntityResponseCallback callback);

    public void getWlanWpsClientXml(IEntityResponseCallback callback);

    /**
     * This is a read-only query; changing account credentials goes through setAccountPwd instead.
     */
    public void getAdminXml(IEntityResponseCallback callback);

    public void getPortForwardingXml(IEntityResponseCallback callback);

    public void getPortForwardTriggerXml(IEntityResponseCallback callback);

    /**
     * This is a read-only query with no filter parameters.
     */
    public void getKnowDevicesXml(IEntityResponseCallback callback);

    /**
     * 获取系统时间
     *
     * @param callback
     */
    public void getDeviceDateXml(IEntityResponseCallback callback);

    /**
     * 获取系统设置时间
     *
     * @param callback
     */
    public void getTimeSettingXml(IEntityResponseCallback callback);

    /**
     * Takes the same UapxbWlanSecuritySettingsXmlBean type used by the WPS setters. The bean is
     * marked final but is otherwise passed like the others.
     */
    public void setQuickSettings(final UapxbWlanSecuritySettingsXmlBean createBean, IEntityResponseCallback callback);

    /**
     * Supplies the LAN data whose bean type, LanXmlBean, deleteStaticIpRule later takes together
     * with an int id.
     */
    public void getLanXml(final IEntityResponseCallback callback);

    /**
     * This is one of several WAN writes that share the WanXmlBean argument. The others are
     * setScanNetwork, setDialUpSettings, setManualNetworkSettings, setApnSettings and
     * setNetworkConnect.
     */
    public void setNetworkSelectionSettings(WanXmlBean createBean, IEntityResponseCallback callback);

    /**
     * Separate from getPinPukStatus below; both take only the callback. The PIN operations further
     * down take raw strings instead of a bean.
     */
    public void getPinPukXml(IEntityResponseCallback callback);

    /**
     * 获取PIN/PUK状态
     *
     * @param callback
     */
    public void getPinPukStatus(IEntityResponseCallback callback);

    /**
     * Separate from getShareWebdavManagementXml, which is used alongside shareWebdavRemoteFile and
     * its WebdavManagementXmlBean.
     */
    public void getWebdavManagementXml(IEntityResponseCallback callback);

    /**
     * Takes a WanXmlBean even though it starts a scan. Any scan options therefore travel in that
     * bean.
     */
    public void setScanNetwork(WanXmlBean createBean, IEntityResponseCallback callback);

    /**
     * Pairs with setSDCardConfig below, which writes the state back as a single string.
     */
    public void getSDCardConfig(IEntityResponseCallback callback);

    /**
     * The callback comes first and the new state is a raw string. No bean or enum constrains its
     * value.
     */
    public void setSDCardConfig(IEntityResponseCallback callback, String sdState);

    /**
     * These are both read-only queries taking only the callback.
     */
    public void getEngineerParameterXml(IEntityResponseCallback callback);

    public void getTzdatabaseXml(IEntityResponseCallback callback);

    /**
     * 获取系统的TimeXml状态
     *
     * @param callback
     */
    public void getTimeXmlStatus(IEntityResponseCallback callback);

    /**
     * 获取系统的tr069状态
     *
     * @param callback
     */
    public void getTr069XmlStatus(IEntityResponseCallback callback);

    /**
     * host名称
     *
     * @param callback
     */
    public void setConnectedDevicesName(String hostName, IEntityResponseCallback callback);

    /**
     * The callback comes first. The log selection is given only by the agreementType string, with
     * no id or bean.
     */
    public void deleteWiFiClientAccessLog(IEntityResponseCallback callback, String agreementType);

    /**
     * Reads the same client access logs that deleteWiFiClientAccessLog clears.
     */
    public void getWiFiClientAccessLogs(IEntityResponseCallback callback);

    /**
     * The Uapx reads are distinct from the Uapxb reads further down; the two prefixes use
     * different bean types.
     */
    public void getUapxWlanBasicSettingsXml(IEntityResponseCallback callback);

    public void getUapxWlanSecuritySettingsXml(IEntityResponseCallback callback);

    /**
     * Its data matches the UapxWlanMacFiltersXmlBean that setWirelessMacFiltersSettings takes when
     * writing the filters back.
     */
    public void getUapxWlanMacFiltersXml(IEntityResponseCallback callback);

    /**
     * 设置MAC过滤
     *
     * @param createBean
     * @param callback
     */
    public void setWirelessMacFiltersSettings(UapxWlanMacFiltersXmlBean createBean, IEntityResponseCallback callback);

    /**
     * @param enable
     * @param callback
     */
    public void setPinEnabled(final boolean enable, final String pin, final IEntityResponseCallback callback);

    /**
     * 使用PUK码复位 PIN码
     *
     * @param puk
     * @param newPin
     * @param callback
     */
    public void resetPinUsingPuk(final String puk, final String newPin, final IEntityResponseCallback callback);

    /**
     * 修改PIN码
     *
     * @param oldPin
     * @param newPin
     * @param callback
     */
    public void changePin(final String oldPin, final String newPin, final IEntityResponseCallback callback);

    /**
     * 提供PIN码
     *
     * @param pin
     * @param callback
     */
    public void providePin(final String pin, final IEntityResponseCallback callback);

    //本地升级
    public void getOtaUpgrade(IEntityResponseCallback callback);

    /**
     * 重置
     *
     * @param callback
     */
    public void reset(IEntityResponseCallback callback);

    /**
     * 重启
     *
     * @param callback
     */
    public void restart(IEntityResponseCallback callback);

    /**
     * 获取关机
     *
     * @param callback
     */
    public void getPowerOffXml(IEntityResponseCallback callback);

    /**
     * These are parameterless requests apart from the callback. clearStatistics is a write even
     * though it carries no data.
     */
    public void getSoftwareInfos(IEntityResponseCallback callback);

    public void clearStatistics(IEntityResponseCallback callback);


    /**
     * 设置拨号
     *
     * @param createBean
     * @param callback
     */
    public void setDialUpSettings(WanXmlBean createBean, IEntityResponseCallback callback);


    /**
     * 设置手动连接网络
     *
     * @param createBean
     * @param callback
     */
    public void setManualNetworkSettings(WanXmlBean createBean, IEntityResponseCallback callback);

    /**
     * 设置APN
     *
     * @param createBean
     * @param callback
     */
    public void setApnSettings(WanXmlBean createBean, IEntityResponseCallback callback);

    /**
     * 设置开始连接
     *
     * @param createBean
     * @param callback
     */
    public void setNetworkConnect(WanXmlBean createBean, IEntityResponseCallback callback);

    /**
     * Reads the WAN data that the WanXmlBean-based setters above are built from.
     */
    public void getWanXml(IEntityResponseCallback callback);

    /**
     * This is a separate WAN read that takes only the callback.
     */
    public void getWanGetPcMacXml(IEntityResponseCallback callback);

    /**
     * 登录
     *
     * @param callback
     */
    public void login(final String name, final String pwd, final IEntityResponseCallback callback);

    /**
     * 获取升级状态
     *
     * @param callback
     */
    public void getUpgradeStatusXml(IEntityResponseCallback callback);

    /**
     * 获取升级固件
     *
     * @param callback
     */
    public void getUpgradeFirmwareXml(IEntityResponseCallback callback);

    /**
     * 修改禁止恢复连接
     *
     * @param callback
     */
    public void setBlockRetoreDevice(DeviceManagementXmlBean createBean, IEntityResponseCallback callback);

    /**
     * 获取好友列表
     *
     * @param callback
     */
    public void getPhonebookXml(IEntityResponseCallback callback);

    /**
     * 根据组ID查找好友列表
     *
     * @param callback
     * @param groupId
     */
    public void postPhonebookListByGroup(IEntityResponseCallback callback, String groupId, int req, int res);

    /**
     * This is a read-only query taking only the callback.
     */
    public void getInternetAccessControlXml(IEntityResponseCallback callback);

    /**
     * 更新好友
     *
     * @param callback
     * @param contact_Id
     * @param groupId
     * @param name
     * @param mobilePhone
     * @param workPhone
     * @param homePhone
     * @param faxPhone
     * @param other
     */
    public void editContacts(IEntityResponseCallback callback, final String contact_Id, final String groupId, final String name, final String mobilePhone,
                             final String workPhone, final String homePhone, final String faxPhone, final String other);

    /**
     * 更改好友组
     *
     * @param callback
     * @param contact_Id
     * @param dst
     */
    public void moveOrCopyContact(IEntityResponseCallback callback, final String contact_Id, final String dst);

    /**
     * 删除好友
     *
     * @param callback
     * @param contact_Id
     * @param groupId
     */
    public void removeContacts(IEntityResponseCallback callback, final String contact_Id, final String groupId);

    /**
     * 添加好友
     *
     * @param callback
     * @param groupId
     * @param name
     * @param mobilePhone
     * @param workPhone
     * @param homePhone
     * @param faxPhone
     * @param other
     */
    public void addContacts(IEntityResponseCallback callback, final String groupId, final String name, final String mobilePhone,
                            final String workPhone, final String homePhone, final String faxPhone, final String other);

    /**
     * 获取固件版本介绍
     *
     * @param callback
     */
    public void postOtaUpgrade(IEntityResponseCallback callback, String url);

    /**
     * 断开网络
     *
     * @param callback
     */
    public void setDisconnectNetworkAction(IEntityResponseCallback callback, int profileId);

    /**
     * Its data matches the UapxbWlanBasicSettingsXmlBean that setWirelessAdvancedSettings writes.
     */
    public void getUapxbWlanBasicSettingsXml(IEntityResponseCallback callback);

    /**
     * Its data matches the UapxbWlanSecuritySettingsXmlBean that setQuickSettings, setWpsRegister,
     * setWpsPush and setWpsCancelMatching write.
     */
    public void getUapxbWlanSecuritySettingsXml(IEntityResponseCallback callback);

    /**
     * The sleep time is a bare int with the callback last. The interface defines no unit or range
     * for it.
     */
    public void setWifiSleepTime(int sleepTime, IEntityResponseCallback callback);

    /**
     * 设置无线高级参数
     *
     * @param createBean
     * @param callback
     */
    public void setWirelessAdvancedSettings(UapxbWlanBasicSettingsXmlBean createBean, IEntityResponseCallback callback);

    /**
     * 设置外置Wps注册
     *
     * @param createBean
     * @param callback
     */
    public void setWpsRegister(UapxbWlanSecuritySettingsXmlBean createBean, IEntityResponseCallback callback);

    /**
     * 设置pbc注册
     *
     * @param createBean
     * @param callback
     */
    public void setWpsPush(UapxbWlanSecuritySettingsXmlBean createBean, IEntityResponseCallback callback);

    /**
     * 设置wps取消匹配
     *
     * @param createBean
     * @param callback
     */
    public void setWpsCancelMatching(UapxbWlanSecuritySettingsXmlBean createBean, IEntityResponseCallback callback);

    /**
     * 查询网络流量
     *
     * @param callback
     */
    public void getDetailedLogXml(IEntityResponseCallback callback);

    /**
     * 查询拨号详情
     *
     * @param callback
     */
    public void getPdpDetailedLogs(IEntityResponseCallback callback);

    /**
     * 删除单条拨号详情
     *
     * @param callback
     * @param bean
     */
    public void deletePdpDetailedLogs(DetailedLogXmlBean bean, IEntityResponseCallback callback);

    /**
     * 修改用户名以及密码
     *
     * @param callback
     */
    public void setAccountPwd(BaseEntityModel bean, IEntityResponseCallback callback);

    /**
     * 设置流量控制模式
     */
    public void setTrafficControlMode(IEntityResponseCallback callback, int mode);

    /**
     * 设置每月流量限制
     */
    public void setTrafficMonthLimit(IEntityResponseCallback callback, long limit);

    /**
     * 设置周期流量限制
     */
    public void setTrafficPeriodLimit(IEntityResponseCallback callback, long limit);

    /**
     * 设置流量限制时间段
     */
    public void setTrafficTimeRangeLimit(IEntityResponseCallback callback, String start, String end);

    /**
     * 文件分享配置
     *
     * @param callback
     */
    public void getShareWebdavManagementXml(IEntityResponseCallback callback);

    /**
     * 分享远程文件
     *
     * @param callback
     */
    public void shareWebdavRemoteFile(WebdavManagementXmlBean bean, IEntityResponseCallback callback);

    /**
     * 获得流量
     *
     * @param callback
     */
    public void getStatisticsXml(IEntityResponseCallback callback);

    /**
     * 获得流量1
     *
     * @param callback
     */
    public void getStatus1Xml(IEntityResponseCallback callback);

    /**
     * 设置时区
     */
    public void updateTimeZone(String timeZone, IEntityResponseCallback callback);

    /**
     * 更新TR69配置
     */
    public void updateTr069Settings(String enable, String acsUrl, String Username, boolean Password, String Password2, IEntityResponseCallback callback);

    /**
     * 更新DHCP配置
     */
    public void updateDhcpSetting(String dhcpEnable, String dhcpMode, String enableIpAlias, String ipAddress, String ipNetmask, String mipEnable, String leaseMode, IEntityResponseCallback callback);

    /**
     * 更新定时设置
     */
    public void updateTimeSetting(String timeMode, String timeProtocol, String gmtTime, String gmtDate, String GMTOffset, String daySavingMode, String daySavingValue, String dstEnabled, IEntityResponseCallback callback);

    /**
     * 添加静态IP
     */
    public void addStaticIpRule(String macAddr, String ipAddr, IEntityResponseCallback callback);

    /**
     * 删除静态IP
     */
    public void deleteStaticIpRule(LanXmlBean bean, int id, IEntityResponseCallback callback);

    /**
     * 获取端口节点
     */
    public void getPortFilterXml(IEntityResponseCallback callback);

    /**
     * 删除端口节点
     */
    public void deletePortFilterRule(PortFilterXmlBean xmlBean, int id, IEntityResponseCallback callback);

    /**
     * 添加端口节点
     *
     * @param Bean
     * @param callback
     */
    public void addPortFilterRule(PortFilterListItemBean Bean, IEntityResponseCallback callback);

    /**
     * 改变端口模式
     *
     * @param portFilterMode
     * @param callback
     */
    public void updatePortFilterMode(String portFilterMode, IEntityResponseCallback callback);

    /**
     * 查询端口模式状态
     *
     * @param callback
     */
    public void queryPortFilterStatus(IEntityResponseCallback callback);

    /**
     * 获取自定义防火墙
     *
     * @param callback
     */
    public void getCustomFwXml(IEntityResponseCallback callback);

    /**
     * 删除自定义防火墙
     *
     * @param xmlBean
     * @param id
     * @param callback
     */
    public void deleteFwCustomRule(CustomFwXmlBean xmlBean, int id, IEntityResponseCallback callback);

    /**
     * 添加自定义防火墙
     *
     * @param Bean
     * @param callback
     */
    public void addFwCustomRule(FirewallCustomRulesListItemBean Bean, IEntityResponseCallback callback);

    /**
     * 更新自定义防火墙
     *
     * @param Bean
     * @param callback
     */
    public void updateFwCustomRuleList(CustomFwXmlBean Bean, IEntityResponseCallback callback);

    /**
     * This takes the same MessageXmlBean as the other SMS writes, and the read type travels inside
     * that bean.
     */
    public void setReadSmsType(MessageXmlBean createBean, IEntityResponseCallback callback);

    /**
     * Separate from getDeviceManagementXml; both take only the callback.
     */
    public void getDeviceManagementAllXml(IEntityResponseCallback callback);
}
