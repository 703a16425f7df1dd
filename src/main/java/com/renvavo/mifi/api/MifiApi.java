/*
 * Wraps every device request in one pattern and exposes it through the IEntitiy interface from a
 * single lazily created instance. Each method creates an XML builder with an integer request code,
 * sets its HTTP method and sometimes a timeout, and hands it to ExHttpClient. GET methods pass
 * only the builder and callback. Most POST methods first build the body with one of the builder's
 * create or get methods and pass that string along. No method returns data; results reach the
 * caller only through the IEntityResponseCallback, and the one instance is the only shared state.
 */
package com.renvavo.mifi.api;

import android.util.Log;

import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.builder.xml3.AdminXmlBuilder;
import com.renvavo.mifi.builder.xml3.ChangeDevicesNameXmlBuilder;
import com.renvavo.mifi.builder.xml3.CustomFwXmlBuilder;
import com.renvavo.mifi.builder.xml3.DetailedLogXmlBuilder;
import com.renvavo.mifi.builder.xml3.DeviceDateXmlBuilder;
import com.renvavo.mifi.builder.xml3.DeviceManagementAllXmlBuilder;
import com.renvavo.mifi.builder.xml3.DeviceManagementXmlBuilder;
import com.renvavo.mifi.builder.xml3.EngineerParameterXmlBuilder;
import com.renvavo.mifi.builder.xml3.FirmwareXmlBuilder;
import com.renvavo.mifi.builder.xml3.InternetAccessControlXmlBuilder;
import com.renvavo.mifi.builder.xml3.KnowDevicesXmlBuilder;
import com.renvavo.mifi.builder.xml3.LanXmlBuilder;
import com.renvavo.mifi.builder.xml3.LocaleXmlBuilder;
import com.renvavo.mifi.builder.xml3.MessageXmlBuilder;
import com.renvavo.mifi.builder.xml3.OtaUpgradeSoftwareXmlBuilder;
import com.renvavo.mifi.builder.xml3.PhonebookXmlBuilder;
import com.renvavo.mifi.builder.xml3.PinPukXmlBuilder;
import com.renvavo.mifi.builder.xml3.PortFilterXmlBuilder;
import com.renvavo.mifi.builder.xml3.PortForwardTriggerXmlBuilder;
import com.renvavo.mifi.builder.xml3.PortForwardingXmlBuilder;
import com.renvavo.mifi.builder.xml3.PowerOffXmlBuilder;
import com.renvavo.mifi.builder.xml3.ReStartNoXmlBuilder;
import com.renvavo.mifi.builder.xml3.ResetNoXmlBuilder;
import com.renvavo.mifi.builder.xml3.StatisticsXmlBuilder;
import com.renvavo.mifi.builder.xml3.Status1XmlBuilder;
import com.renvavo.mifi.builder.xml3.TimesettingXmlBuilder;
import com.renvavo.mifi.builder.xml3.Tr069XmlBuilder;
import com.renvavo.mifi.builder.xml3.TzdatabaseXmlBuilder;
import com.renvavo.mifi.builder.xml3.UapxWlanBasicSettingsXmlBuilder;
import com.renvavo.mifi.builder.xml3.UapxWlanMacFiltersXmlBuilder;
import com.renvavo.mifi.builder.xml3.UapxWlanSecuritySettingsXmlBuilder;
import com.renvavo.mifi.builder.xml3.UapxbWlanBasicSettingsXmlBuilder;
import com.renvavo.mifi.builder.xml3.UapxbWlanSecuritySettingsXmlBuilder;
import com.renvavo.mifi.builder.xml3.UpgradeFirmwareXmlBuilder;
import com.renvavo.mifi.builder.xml3.UpgradeStatusXmlBuilder;
import com.renvavo.mifi.builder.xml3.WanGetPcMacXmlBuilder;
import com.renvavo.mifi.builder.xml3.WanXmlBuilder;
import com.renvavo.mifi.builder.xml3.WebdavManagementXmlBuilder;
import com.renvavo.mifi.builder.xml3.WlanBasicSettingsXmlBuilder;
import com.renvavo.mifi.builder.xml3.WlanWpsClientXmlBuilder;
import com.renvavo.mifi.builder.xml3.WlanWpsXmlBuilder;
import com.renvavo.mifi.builder.xml3.WlanXmlBuilder;
import com.renvavo.mifi.http.ExHttpClient;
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

public class MifiApi implements IEntitiy {
	private static final String TAG = "MifiApi";
	/**
	 * Holds the single instance returned by getInstance; it starts null and is filled on the first
	 * call. It is typed as the interface, so callers only see the IEntitiy methods.
	 */
	private static IEntitiy mIEntitiy;

	/**
	 * Private so that getInstance is the only way to obtain an instance from outside the class.
	 */
	private MifiApi() {
	}

	/**
	 * Creates the instance on the first call and returns the same object on every later call.
	 */
	public static IEntitiy getInstance() {
		if (mIEntitiy == null)
			mIEntitiy = new MifiApi();
		return mIEntitiy;
	}

	/**
	 * 设置帐号密码
	 * 
	 * @param e
	 * @param callback
	 */
	@Override
	public void setAccountPwd(BaseEntityModel e, IEntityResponseCallback callback) {
		// The only method here that sets builder.entity. It calls the two-argument send with no
		// request string, so the model on the builder is all it provides toward the POST. A caller
		// who switches to the three-argument send must also supply a body.
		AdminXmlBuilder builder = new AdminXmlBuilder(2002);
		builder.entity = e;
		// 10 * 1000 gives 10000. The same value is set by the PIN change and enable calls, the
		// port filter, Tr069, time, LAN and software-info calls. Calls that leave timeOut alone
		// keep whatever the builder starts with.
		builder.timeOut = 10 * 1000;
		builder.httpType = "POST";
		ExHttpClient.send(builder, callback);
	}

	/**
	 * 获取pin是否打开
	 * 
	 * @param callback
	 */
	@Override
	public void getPinPukStatus(IEntityResponseCallback callback) {
		// Uses code 32 for a plain GET with no body. getPinPukXml below reaches the same builder
		// class through its no-argument constructor instead.
		PinPukXmlBuilder builder = new PinPukXmlBuilder(32);
		builder.timeOut = 10 * 1000;
		builder.httpType = "GET";
		ExHttpClient.send(builder, callback);
	}

	/**
	 * 设置pin是否打开
	 * 
	 * @param enabled
	 * @param pinValue
	 * @param callback
	 */
	@Override
	public void setPinEnabled(boolean enabled, String pinValue,
			IEntityResponseCallback callback) {
		// Turns the boolean into an option number: enabled gives 1, disabled gives 2. The initial
		// 2 is always overwritten by one of the two branches.
		int option = 2;
		if (enabled) {
			option = 1;
		} else {
			option = 2;
		}
		// Chooses the request code from the option, so both track the flag. enabled=true gives
		// option 1 and code 33; enabled=false gives option 2 and code 37. Adding a third option
		// here would fall into the 37 branch.
		int cmd = 33;
		if (option == 1) {
			cmd = 33;
		} else {
			cmd = 37;
		}
		PinPukXmlBuilder builder = new PinPukXmlBuilder(cmd);
		// The option (1 or 2) goes into builder.command, while the code chosen above went into the
		// constructor. The builder therefore carries both numbers.
		builder.command = option;
		builder.timeOut = 10 * 1000;
		// The body is built from the PIN and the same enabled flag that chose the option and code.
		// The XML content and the two numbers on the builder are therefore derived from one input
		// and stay consistent.
		String strRequest = builder.getPinIsEnabledXml(pinValue, enabled);
		builder.httpType = "POST";
		ExHttpClient.send(builder, strRequest, callback);
	}

	/**
	 * 更改PIN
	 * 
	 * @param oldPin
	 * @param newPin
	 * @param callback
	 */
	@Override
	public void changePin(String oldPin, String newPin,
			IEntityResponseCallback callback) {
		// Change-PIN pairs code 34 with command 3. The set, change, reset and provide methods use
		// codes 33/37, 34, 35 and 36, with commands 1/2, 3, 4 and 5 in that order.
		PinPukXmlBuilder builder = new PinPukXmlBuilder(34);
		builder.command = 3;
		builder.timeOut = 10 * 1000;
		// The old and new PIN are both written into one request body by the builder. The method
		// passes them through as given and checks neither.
		String strRequest = builder.getChangePinXml(oldPin, newPin);
		builder.httpType = "POST";
		ExHttpClient.send(builder, strRequest, callback);
	}

	/**
	 * 重置PIN
	 * 
	 * @param pukValue
	 * @param pinValue
	 * @param callback
	 */
	@Override
	public void resetPinUsingPuk(String pukValue, String pinValue,
			IEntityResponseCallback callback) {
		PinPukXmlBuilder builder = new PinPukXmlBuilder(35);
		// 30 * 1000 gives 30000, three times the 10000 used by setPinEnabled and changePin.
		// providePin uses the same 30000.
		builder.timeOut = 30 * 1000;
		builder.command = 4;
		// The PUK and the new PIN go into one body in that argument order. Swapping them at the
		// call site would produce a different request, not an error.
		String strRequest = builder.getResetPinUsingPuk(pukValue, pinValue);
		builder.httpType = "POST";
		ExHttpClient.send(builder, strRequest, callback);
	}

	/**
	 * PIN码锁住时候提供PIN码
	 * 
	 * @param pinValue
	 * @param callback
	 */
	@Override
	public void providePin(String pinValue, IEntityResponseCallback callback) {
		PinPukXmlBuilder builder = new PinPukXmlBuilder(36);
		// Uses the same 30000 timeout as resetPinUsingPuk, the other PIN call made with code 35 or
		// 36.
		builder.timeOut = 30 * 1000;
		builder.command = 5;
		String strRequest = builder.getProvidePinXml(pinValue);
		builder.httpType = "POST";
		// The log message is a fixed text and does not contain pinValue or the request string.
		Log.d("MifiApi", "ProvidePinXml prepared");
		ExHttpClient.send(builder, strRequest, callback);
	}

	/**
	 * Administration Parameter
	 * 
	 * @param entityResponseCallback
	 */
	@Override
	public void getAdminXml(IEntityResponseCallback entityResponseCallback) {
		// The no-argument constructor leaves the request code to the builder's default.
		// setAccountPwd, by contrast, passes 2002 explicitly to the same class.
		AdminXmlBuilder builder = new AdminXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	/**
	 * Custom Firewall Rules List
	 * 
	 * @param entityResponseCallback
	 */
	@Override
	public void getCustomFwXml(IEntityResponseCallback entityResponseCallback) {
		// Code 2004 reads the custom firewall rules. The update, delete and add methods near the
		// end use the same builder class with 2005, 2006 and 2007.
		CustomFwXmlBuilder builder = new CustomFwXmlBuilder(2004);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getDetailedLogXml(IEntityResponseCallback entityResponseCallback) {
		// The no-argument constructor is used here. The PDP and access-log calls further down pass
		// 3004, 300401, 300402 or 300403 to the same class.
		DetailedLogXmlBuilder builder = new DetailedLogXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getDeviceDateXml(IEntityResponseCallback entityResponseCallback) {
		DeviceDateXmlBuilder builder = new DeviceDateXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getDeviceManagementAllXml(
			IEntityResponseCallback entityResponseCallback) {
		DeviceManagementAllXmlBuilder builder = new DeviceManagementAllXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getDeviceManagementXml(
			IEntityResponseCallback entityResponseCallback) {
		// Code 1012 reads device management data. setDeviceManagementXml uses 1015 and
		// setBlockRetoreDevice uses 1013 with the same builder class.
		DeviceManagementXmlBuilder builder = new DeviceManagementXmlBuilder(1012);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void setDeviceManagementXml(
			IEntityResponseCallback entityResponseCallback,
			DeviceManagementXmlBean bean) {
		DeviceManagementXmlBuilder builder = new DeviceManagementXmlBuilder(1015);
		builder.httpType = "POST";
		// Calls bean.toString(), so a null bean throws here, before any request is built or sent.
		Log.v("MifiDebug", "bean="+bean.toString());
		builder.createDeviceManagementXml(bean);
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getEngineerParameterXml(
			IEntityResponseCallback entityResponseCallback) {
		EngineerParameterXmlBuilder builder = new EngineerParameterXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getFirmwareXml(IEntityResponseCallback entityResponseCallback) {
		FirmwareXmlBuilder builder = new FirmwareXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getInternetAccessControlXml(
			IEntityResponseCallback entityResponseCallback) {
		InternetAccessControlXmlBuilder builder = new InternetAccessControlXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getKnowDevicesXml(
			IEntityResponseCallback entityResponseCallback) {
		KnowDevicesXmlBuilder builder = new KnowDevicesXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getLanXml(IEntityResponseCallback entityResponseCallback) {
		// Code 2017 reads LAN data. The DHCP update, static-IP add and static-IP delete methods
		// below use 2018, 2019 and 2020 on the same builder class.
		LanXmlBuilder builder = new LanXmlBuilder(2017);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getLocaleXml(IEntityResponseCallback entityResponseCallback) {
		LocaleXmlBuilder builder = new LocaleXmlBuilder(1001);
		builder.httpType = "GET";
		// The only method that goes through sendNoAuth; every other request here uses send or
		// login.
		ExHttpClient.sendNoAuth(builder, entityResponseCallback);
	}

	@Override
	public void getMessageXml(IEntityResponseCallback entityResponseCallback) {
		// Code 1009 reads messages. The thirteen message setters below use 100901 through 100913:
		// the same leading four digits plus a two-digit suffix.
		MessageXmlBuilder builder = new MessageXmlBuilder(1009);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getPhonebookXml(IEntityResponseCallback entityResponseCallback) {
		PhonebookXmlBuilder builder = new PhonebookXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getPinPukXml(IEntityResponseCallback entityResponseCallback) {
		// Same builder class as getPinPukStatus, but the code comes from the no-argument
		// constructor rather than the explicit 32.
		PinPukXmlBuilder builder = new PinPukXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getPortFilterXml(IEntityResponseCallback entityResponseCallback) {
		PortFilterXmlBuilder builder = new PortFilterXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getPortForwardTriggerXml(
			IEntityResponseCallback entityResponseCallback) {
		PortForwardTriggerXmlBuilder builder = new PortForwardTriggerXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getPortForwardingXml(
			IEntityResponseCallback entityResponseCallback) {
		PortForwardingXmlBuilder builder = new PortForwardingXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getPowerOffXml(IEntityResponseCallback entityResponseCallback) {
		// Code 2022 is sent as a GET with no request body, like restart and reset.
		PowerOffXmlBuilder builder = new PowerOffXmlBuilder(2022);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getStatisticsXml(IEntityResponseCallback entityResponseCallback) {
		// Code 3001 reads statistics. The six statistics setters use 300101 through 300106, which
		// extend 3001 with a two-digit suffix.
		StatisticsXmlBuilder builder = new StatisticsXmlBuilder(3001);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getStatus1Xml(IEntityResponseCallback entityResponseCallback) {
		// getSoftwareInfos uses the same class and code 1003. The only difference is that it also
		// sets timeOut to 10000.
		Status1XmlBuilder builder = new Status1XmlBuilder(1003);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getTimeSettingXml(IEntityResponseCallback entityResponseCallback) {
		TimesettingXmlBuilder builder = new TimesettingXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getTzdatabaseXml(IEntityResponseCallback entityResponseCallback) {
		TzdatabaseXmlBuilder builder = new TzdatabaseXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getUapxWlanBasicSettingsXml(
			IEntityResponseCallback entityResponseCallback) {
		// Code 1004 is also used by getUapxbWlanBasicSettingsXml, but with a different builder
		// class. The class, not the code alone, separates the two requests.
		UapxWlanBasicSettingsXmlBuilder builder = new UapxWlanBasicSettingsXmlBuilder(1004);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getUapxWlanMacFiltersXml(
			IEntityResponseCallback entityResponseCallback) {
		UapxWlanMacFiltersXmlBuilder builder = new UapxWlanMacFiltersXmlBuilder(1007);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getUapxWlanSecuritySettingsXml(
			IEntityResponseCallback entityResponseCallback) {
		UapxWlanSecuritySettingsXmlBuilder builder = new UapxWlanSecuritySettingsXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getUapxbWlanBasicSettingsXml(
			IEntityResponseCallback entityResponseCallback) {
		// Its setters setWifiSleepTime and setWirelessAdvancedSettings use 100401 and 100402,
		// extending this 1004.
		UapxbWlanBasicSettingsXmlBuilder builder = new UapxbWlanBasicSettingsXmlBuilder(1004);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getUapxbWlanSecuritySettingsXml(
			IEntityResponseCallback entityResponseCallback) {
		// Code 1005 reads these settings. setQuickSettings and the three WPS setters use 100501 to
		// 100504 on the same builder class.
		UapxbWlanSecuritySettingsXmlBuilder builder = new UapxbWlanSecuritySettingsXmlBuilder(1005);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getUpgradeFirmwareXml(
			IEntityResponseCallback entityResponseCallback) {
		UpgradeFirmwareXmlBuilder builder = new UpgradeFirmwareXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getUpgradeStatusXml(
			IEntityResponseCallback entityResponseCallback) {
		UpgradeStatusXmlBuilder builder = new UpgradeStatusXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getWanGetPcMacXml(IEntityResponseCallback entityResponseCallback) {
		WanGetPcMacXmlBuilder builder = new WanGetPcMacXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getWanXml(IEntityResponseCallback entityResponseCallback) {
		// Code 1006 reads WAN data. The WAN setters use 100601 to 100606 on the same builder
		// class.
		WanXmlBuilder builder = new WanXmlBuilder(1006);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getWebdavManagementXml(
			IEntityResponseCallback entityResponseCallback) {
		// Code 1010 and getShareWebdavManagementXml's 1014 use the same builder class and differ
		// only in the code. shareWebdavRemoteFile posts with 1011.
		WebdavManagementXmlBuilder builder = new WebdavManagementXmlBuilder(1010);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getShareWebdavManagementXml(
			IEntityResponseCallback entityResponseCallback) {
		WebdavManagementXmlBuilder builder = new WebdavManagementXmlBuilder(1014);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getWlanBasicSettingsXml(
			IEntityResponseCallback entityResponseCallback) {
		WlanBasicSettingsXmlBuilder builder = new WlanBasicSettingsXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getWlanWpsClientXml(
			IEntityResponseCallback entityResponseCallback) {
		WlanWpsClientXmlBuilder builder = new WlanWpsClientXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getWlanWpsXml(IEntityResponseCallback entityResponseCallback) {
		WlanWpsXmlBuilder builder = new WlanWpsXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void getWlanXml(IEntityResponseCallback entityResponseCallback) {
		WlanXmlBuilder builder = new WlanXmlBuilder();
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void login(String user, String password,
			IEntityResponseCallback callback) {
		// The only method that builds no XML builder. It passes the user, the password and the
		// number 3000 straight to ExHttpClient.login, and the result goes to the callback like the
		// other calls.
		ExHttpClient.login(user, password, 3000, callback);
	}

	@Override
	public void setWifiSleepTime(int time,
			IEntityResponseCallback entityResponseCallback) {
		UapxbWlanBasicSettingsXmlBuilder builder = new UapxbWlanBasicSettingsXmlBuilder(100401);
		builder.httpType = "POST";
		// The int time is turned into the request body by the builder. This method applies no
		// range check before sending.
		String strRequest = builder.createSetWifiSleepTimeXml(time);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setQuickSettings(UapxbWlanSecuritySettingsXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		UapxbWlanSecuritySettingsXmlBuilder builder = new UapxbWlanSecuritySettingsXmlBuilder(100501);
		builder.httpType = "POST";
		// setWpsPush, setWpsRegister and setWpsCancelMatching build their bodies with the same
		// createQuickSettingsXml. The four calls differ only in the code passed to the
		// constructor, 100501 to 100504.
		String strRequest = builder.createQuickSettingsXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setDialUpSettings(WanXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		WanXmlBuilder builder = new WanXmlBuilder(100601);
		builder.httpType = "POST";
		// 100601, 100602 and 100603 each use their own create method on WanXmlBuilder. 100604 to
		// 100606 all share createWanXml.
		String strRequest = builder.createDialUpSettingsXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setNetworkSelectionSettings(WanXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		WanXmlBuilder builder = new WanXmlBuilder(100602);
		builder.httpType = "POST";
		String strRequest = builder.createNetworkSelectionSettingsXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setApnSettings(WanXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		WanXmlBuilder builder = new WanXmlBuilder(100603);
		builder.httpType = "POST";
		String strRequest = builder.createApnSettingsXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setWirelessAdvancedSettings(UapxbWlanBasicSettingsXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		UapxbWlanBasicSettingsXmlBuilder builder = new UapxbWlanBasicSettingsXmlBuilder(100402);
		builder.httpType = "POST";
		String strRequest = builder.createWirelessAdvancedSettingsXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setWpsPush(UapxbWlanSecuritySettingsXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		UapxbWlanSecuritySettingsXmlBuilder builder = new UapxbWlanSecuritySettingsXmlBuilder(100502);
		builder.httpType = "POST";
		// Same body method as setQuickSettings. With code 100502 the builder, not the XML creator,
		// marks this request as the push variant.
		String strRequest = builder.createQuickSettingsXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setWpsRegister(UapxbWlanSecuritySettingsXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		UapxbWlanSecuritySettingsXmlBuilder builder = new UapxbWlanSecuritySettingsXmlBuilder(100503);
		builder.httpType = "POST";
		String strRequest = builder.createQuickSettingsXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setWpsCancelMatching(UapxbWlanSecuritySettingsXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		UapxbWlanSecuritySettingsXmlBuilder builder = new UapxbWlanSecuritySettingsXmlBuilder(100504);
		builder.httpType = "POST";
		String strRequest = builder.createQuickSettingsXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setWirelessMacFiltersSettings(UapxWlanMacFiltersXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		UapxWlanMacFiltersXmlBuilder builder = new UapxWlanMacFiltersXmlBuilder(1008);
		builder.httpType = "POST";
		// Posts with 1008, while getUapxWlanMacFiltersXml reads with 1007. Both use
		// UapxWlanMacFiltersXmlBuilder.
		String strRequest = builder.createUapxWlanMacFiltersSettingsXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setScanNetwork(WanXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		WanXmlBuilder builder = new WanXmlBuilder(100604);
		builder.httpType = "POST";
		// Shares createWanXml with setManualNetworkSettings and setNetworkConnect. For the same
		// bean all three bodies come from the same method, and only the codes 100604, 100605 and
		// 100606 differ.
		String strRequest = builder.createWanXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setManualNetworkSettings(WanXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		WanXmlBuilder builder = new WanXmlBuilder(100605);
		builder.httpType = "POST";
		String strRequest = builder.createWanXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setMessageSettings(MessageXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		MessageXmlBuilder builder = new MessageXmlBuilder(100901);
		builder.httpType = "POST";
		// Each of the thirteen message setters builds its body with createMessageXml from a
		// MessageXmlBean. For the same bean the bodies come from the same method, and only the
		// code in the constructor, 100901 to 100913, varies.
		String strRequest = builder.createMessageXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setMessageDeviceInboxFlag(MessageXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		MessageXmlBuilder builder = new MessageXmlBuilder(100902);
		builder.httpType = "POST";
		String strRequest = builder.createMessageXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setMessageDeviceOutboxFlag(MessageXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		MessageXmlBuilder builder = new MessageXmlBuilder(100903);
		builder.httpType = "POST";
		String strRequest = builder.createMessageXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setMessageSmsSimFlag(MessageXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		MessageXmlBuilder builder = new MessageXmlBuilder(100904);
		builder.httpType = "POST";
		String strRequest = builder.createMessageXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setMessageDraftsFlag(MessageXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		MessageXmlBuilder builder = new MessageXmlBuilder(100905);
		builder.httpType = "POST";
		String strRequest = builder.createMessageXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setDeleteMessage(MessageXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		MessageXmlBuilder builder = new MessageXmlBuilder(100906);
		builder.httpType = "POST";
		String strRequest = builder.createMessageXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setSendMessage(MessageXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		MessageXmlBuilder builder = new MessageXmlBuilder(100907);
		builder.httpType = "POST";
		String strRequest = builder.createMessageXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setSaveMessage(MessageXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		MessageXmlBuilder builder = new MessageXmlBuilder(100908);
		builder.httpType = "POST";
		String strRequest = builder.createMessageXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setCopySmsToSim(MessageXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		MessageXmlBuilder builder = new MessageXmlBuilder(100909);
		builder.httpType = "POST";
		String strRequest = builder.createMessageXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setMoveSmsToSim(MessageXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		MessageXmlBuilder builder = new MessageXmlBuilder(100910);
		builder.httpType = "POST";
		String strRequest = builder.createMessageXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setCopySmsToDevice(MessageXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		MessageXmlBuilder builder = new MessageXmlBuilder(100911);
		builder.httpType = "POST";
		String strRequest = builder.createMessageXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setMoveSmsToDevice(MessageXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		MessageXmlBuilder builder = new MessageXmlBuilder(100912);
		builder.httpType = "POST";
		String strRequest = builder.createMessageXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setReadSmsType(MessageXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		MessageXmlBuilder builder = new MessageXmlBuilder(100913);
		builder.httpType = "POST";
		String strRequest = builder.createMessageXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void shareWebdavRemoteFile(WebdavManagementXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		WebdavManagementXmlBuilder builder = new WebdavManagementXmlBuilder(1011);
		builder.httpType = "POST";
		// The share request posts with 1011 and a body from createWebDavXml. The two WebDAV reads
		// above use 1010 and 1014 on the same class.
		String strRequest = builder.createWebDavXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setNetworkConnect(WanXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		WanXmlBuilder builder = new WanXmlBuilder(100606);
		builder.httpType = "POST";
		String strRequest = builder.createWanXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setBlockRetoreDevice(DeviceManagementXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		DeviceManagementXmlBuilder builder = new DeviceManagementXmlBuilder(1013);
		builder.httpType = "POST";
		// Unlike setDeviceManagementXml, this passes the string from createDeviceManagementXml to
		// the three-argument send as the request body.
		String strRequest = builder.createDeviceManagementXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void clearStatistics(IEntityResponseCallback entityResponseCallback) {
		StatisticsXmlBuilder builder = new StatisticsXmlBuilder(300101);
		builder.httpType = "POST";
		// Takes no input; the body comes entirely from the builder's createClearStatisticsXml
		// under code 300101.
		String strRequest = builder.createClearStatisticsXml();
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setTrafficControlMode(
			IEntityResponseCallback entityResponseCallback, int mode) {
		StatisticsXmlBuilder builder = new StatisticsXmlBuilder(300102);
		builder.httpType = "POST";
		// The int mode is passed through unchanged into the body under code 300102. Any mapping
		// from mode to device values happens inside the builder.
		String strRequest = builder.createTrafficControlModeXml(mode);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setDisconnectNetworkAction(
			IEntityResponseCallback entityResponseCallback, int time) {
		StatisticsXmlBuilder builder = new StatisticsXmlBuilder(300103);
		builder.httpType = "POST";
		String strRequest = builder.createDisconnectNetworkActionXml(time);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setTrafficMonthLimit(
			IEntityResponseCallback entityResponseCallback, long LimitTraffic) {
		StatisticsXmlBuilder builder = new StatisticsXmlBuilder(300104);
		builder.httpType = "POST";
		// The limit is a long, so values above the int range are accepted here and reach the
		// builder unchanged under code 300104.
		String strRequest = builder.createTrafficMonthLimitXml(LimitTraffic);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setTrafficPeriodLimit(
			IEntityResponseCallback entityResponseCallback, long PeriodLimit) {
		StatisticsXmlBuilder builder = new StatisticsXmlBuilder(300105);
		builder.httpType = "POST";
		String strRequest = builder.createTrafficPeriodLimitXml(PeriodLimit);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void setTrafficTimeRangeLimit(
			IEntityResponseCallback entityResponseCallback, String starttime,
			String endtime) {
		StatisticsXmlBuilder builder = new StatisticsXmlBuilder(300106);
		builder.httpType = "POST";
		// Start and end times arrive as strings and are passed through unparsed under code 300106.
		// Any format rule belongs to the builder or the device.
		String strRequest = builder.createTimeRangeXml(starttime, endtime);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void postPhonebookListByGroup(
			IEntityResponseCallback entityResponseCallback, String groupId,
			int current, int pageSize) {
		// Code 3002 posts a paged phonebook query with groupId, current and pageSize.
		// getPhonebookXml above uses the no-argument constructor of the same class.
		PhonebookXmlBuilder builder = new PhonebookXmlBuilder(3002);
		builder.httpType = "POST";
		String strRequest = builder.createPhonebookList(groupId, current,
				pageSize);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void removeContacts(IEntityResponseCallback entityResponseCallback,
			String groupId, String removeId) {
		PhonebookXmlBuilder builder = new PhonebookXmlBuilder(300201);
		builder.httpType = "POST";
		// The group and contact ids are placed in the body as strings under code 300201. The
		// contact methods below use 300202 to 300205.
		String strRequest = builder.createRemoveContactsXml(groupId, removeId);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void addContacts(IEntityResponseCallback entityResponseCallback,
			String name, String location, String mobileNum, String groupId,
			String email, String tel_home, String tel_office) {
		PhonebookXmlBuilder builder = new PhonebookXmlBuilder(300202);
		builder.httpType = "POST";
		// The seven contact fields are passed positionally. Their order must match
		// createAddContactXml, since all are Strings and a swap would not fail to compile.
		String strRequest = builder.createAddContactXml(name, location, mobileNum,
				groupId, email, tel_home, tel_office);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void editContacts(IEntityResponseCallback entityResponseCallback,
			String id, String name, String location, String mobileNum, String groupId,
			String email, String tel_home, String tel_office) {
		PhonebookXmlBuilder builder = new PhonebookXmlBuilder(300203);
		builder.httpType = "POST";
		// Same field order as addContacts, with the contact id placed first so the request names
		// the entry to edit under code 300203.
		String strRequest = builder.createEditContactXml(id, name, location, mobileNum,
				groupId, email, tel_home, tel_office);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void sendSmsMessage(IEntityResponseCallback entityResponseCallback,
			String number, String contents, String sendtype, String smsTime) {
		PhonebookXmlBuilder builder = new PhonebookXmlBuilder(300204);
		builder.httpType = "POST";
		// Code 300204 on the phonebook builder carries the number, contents, send type and time as
		// strings into one body.
		String strRequest = builder.createSendSmsXml(number, contents, sendtype,
				smsTime);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void moveOrCopyContact(
			IEntityResponseCallback entityResponseCallback, String operType,
			String id) {
		PhonebookXmlBuilder builder = new PhonebookXmlBuilder(300205);
		builder.httpType = "POST";
		String strRequest = builder.createMoveOrCopyContactXml(operType, id);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void getSDCardConfig(IEntityResponseCallback entityResponseCallback) {
		// Code 3003 is a GET on WebdavManagementXmlBuilder, and setSDCardConfig below posts with
		// 300301 on the same class.
		WebdavManagementXmlBuilder builder = new WebdavManagementXmlBuilder(3003);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void setSDCardConfig(IEntityResponseCallback entityResponseCallback,
			String status) {
		WebdavManagementXmlBuilder builder = new WebdavManagementXmlBuilder(300301);
		builder.httpType = "POST";
		// The status string goes into the body as given; the method does no validation before
		// sending.
		String strRequest = builder.createSetSDCardConfigXml(status);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void getPdpDetailedLogs(IEntityResponseCallback entityResponseCallback) {
		// Reads with 3004. deletePdpDetailedLogs posts with 300403 on the same class, and the
		// access-log pair uses 300401 (GET) and 300402 (POST).
		DetailedLogXmlBuilder builder = new DetailedLogXmlBuilder(3004);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void deletePdpDetailedLogs(DetailedLogXmlBean bean,
			IEntityResponseCallback entityResponseCallback) {
		DetailedLogXmlBuilder builder = new DetailedLogXmlBuilder(300403);
		builder.httpType = "POST";
		String strRequest = builder.createDetailedLogXml(bean);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void getWiFiClientAccessLogs(
			IEntityResponseCallback entityResponseCallback) {
		// A six-digit code sent as a GET with no body, unlike the other codes of this family here,
		// which go with POST.
		DetailedLogXmlBuilder builder = new DetailedLogXmlBuilder(300401);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void deleteWiFiClientAccessLog(
			IEntityResponseCallback entityResponseCallback, String index) {
		DetailedLogXmlBuilder builder = new DetailedLogXmlBuilder(300402);
		builder.httpType = "POST";
		// The index arrives as a string and is written into the body under code 300402.
		String strRequest = builder.createDeleteAccessLogXml(index);
		ExHttpClient.send(builder, strRequest, entityResponseCallback);
	}

	@Override
	public void restart(IEntityResponseCallback entityResponseCallback) {
		// Restart (2001) and reset (2003) are both plain GETs with no request body and no timeout
		// set here.
		ReStartNoXmlBuilder builder = new ReStartNoXmlBuilder(2001);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void reset(IEntityResponseCallback entityResponseCallback) {
		ResetNoXmlBuilder builder = new ResetNoXmlBuilder(2003);
		builder.httpType = "GET";
		ExHttpClient.send(builder, entityResponseCallback);
	}

	@Override
	public void updateFwCustomRuleList(CustomFwXmlBean fwBean,
			IEntityResponseCallback entityResponseCallback) {
		CustomFwXmlBuilder builder = new CustomFwXmlBuilder(2005);
		builder.httpType = "POST";
		// The complete request XML is written to the debug log before sending. The same is done
		// for the delete and add firewall calls and the time, DHCP and static-IP calls.
		String strRequest = builder.createFwCustomRuleXml(fwBean);
		Log.d("MifiApi", "updateFwCustomRuleList,requestXml="+strRequest);
		ExHttpClient.send(builder,strRequest, entityResponseCallback);
	}

	@Override
	public void deleteFwCustomRule(CustomFwXmlBean fwBean,int position,
			IEntityResponseCallback entityResponseCallback) {
		CustomFwXmlBuilder builder = new CustomFwXmlBuilder(2006);
		builder.httpType = "POST";
		// The whole rule bean and the position go to the builder, which builds the delete body
		// from them under code 2006.
		String strRequest = builder.createDeleteXml(fwBean,position);
		Log.d("MifiApi", "createDeleteXml,requestXml="+strRequest);
		ExHttpClient.send(builder,strRequest, entityResponseCallback);
	}

	@Override
	public void addFwCustomRule(FirewallCustomRulesListItemBean tempBean,
			IEntityResponseCallback entityResponseCallback) {
		CustomFwXmlBuilder builder = new CustomFwXmlBuilder(2007);
		builder.httpType = "POST";
		String strRequest = builder.createAddXml(tempBean);
		Log.d("MifiApi", "createDeleteXml,requestXml="+strRequest);
		ExHttpClient.send(builder,strRequest, entityResponseCallback);
	}

	@Override
	public void queryPortFilterStatus(IEntityResponseCallback entityResponseCallback) {
		// The four port filter calls, codes 2008 to 2011, all set timeOut to 10000.
		PortFilterXmlBuilder portFilterBuilder = new PortFilterXmlBuilder(2008);		
		portFilterBuilder.timeOut = 10 * 1000;
		portFilterBuilder.httpType = "GET";
		ExHttpClient.send(portFilterBuilder, entityResponseCallback);
		
	}

	@Override
	public void addPortFilterRule(PortFilterListItemBean tempBean,IEntityResponseCallback addPortFilterRuleActivity) {
		PortFilterXmlBuilder portFilterBuilder = new PortFilterXmlBuilder(2009);		
		portFilterBuilder.timeOut = 10 * 1000;
		portFilterBuilder.httpType = "POST";
		String strRequest = portFilterBuilder.createAddXml(tempBean);
		ExHttpClient.send(portFilterBuilder,strRequest, addPortFilterRuleActivity);
	}

	@Override
	public void updatePortFilterMode(String flag,IEntityResponseCallback portFilterManagementActivity) {
		PortFilterXmlBuilder portFilterBuilder = new PortFilterXmlBuilder(2010);		
		portFilterBuilder.timeOut = 10 * 1000;
		portFilterBuilder.httpType = "POST";
		String strRequest = portFilterBuilder.createUpdateModeXml(flag);
		Log.d("MifiApi", "createUpdateModeXml,requestXml="+strRequest);
		ExHttpClient.send(portFilterBuilder,strRequest, portFilterManagementActivity);	
	}

	@Override
	public void deletePortFilterRule(PortFilterXmlBean mPortFilterXmlBean,
			int mSelectedPosition,
			IEntityResponseCallback portFilterManagementActivity) {
		// Walks the bean down to the real rule list and takes the entry at mSelectedPosition. Each
		// link must be non-null and the position must be a valid index, or this line throws before
		// any request is built.
		PortFilterListItemBean itemBean = mPortFilterXmlBean.getPortFilter().getPortFilterList().getRealPortFilterList().get(mSelectedPosition);
		PortFilterXmlBuilder portFilterBuilder = new PortFilterXmlBuilder(2011);
		portFilterBuilder.timeOut = 10 * 1000;
		portFilterBuilder.httpType = "POST";
		String strRequest = portFilterBuilder.createDeleteModeXml(itemBean);
		Log.d("MifiApi", "createUpdateModeXml,requestXml="+strRequest);
		ExHttpClient.send(portFilterBuilder,strRequest,portFilterManagementActivity);
	}

	@Override
	public void getTr069XmlStatus(
			IEntityResponseCallback Tr069SettingActivity) {
		// Code 2012 reads the Tr069 settings as a GET. updateTr069Settings posts with 2013 on the
		// same class.
		Tr069XmlBuilder builder = new Tr069XmlBuilder(2012);		
		builder.httpType = "GET";
		ExHttpClient.send(builder,Tr069SettingActivity);		
	}

	@Override
	public void updateTr069Settings(String acsUrl, String acsUsername,
			String acsPassword, boolean AcsPeriodicEnable,
			String AcsPeriodicInterval,
			IEntityResponseCallback Tr069SetingActivity) {
		Tr069XmlBuilder builder = new Tr069XmlBuilder(2013);		
		builder.httpType = "POST";
		builder.timeOut = 10 * 1000;
		
		// The five Tr069 values, including the periodic flag as a boolean and the interval as a
		// string, are passed positionally to createSettingXml.
		String requestXml = builder.createSettingXml(acsUrl, acsUsername, acsPassword, AcsPeriodicEnable, AcsPeriodicInterval);
		// Logs only a fixed message, not requestXml, unlike the time and LAN calls that log the
		// full body.
		Log.d("MifiApi","updateTr069Settings request prepared");
		ExHttpClient.send(builder,requestXml,Tr069SetingActivity);	
	}

	@Override
	public void getTimeXmlStatus(
			IEntityResponseCallback timeSettingActivity) {
		// Code 2014 reads time settings. getTimeSettingXml above uses the no-argument constructor
		// of the same class, while updateTimeSetting and updateTimeZone post with 2015 and 2016.
		TimesettingXmlBuilder builder = new TimesettingXmlBuilder(2014);		
		builder.httpType = "GET";
		ExHttpClient.send(builder,timeSettingActivity);
		
	}

	@Override
	public void updateTimeSetting(String year, String month, String day,
			String hour, String minute, String second, String ntpServer,
			String period, IEntityResponseCallback timeSettingActivity) {
		TimesettingXmlBuilder builder = new TimesettingXmlBuilder(2015);		
		builder.httpType = "POST";
		builder.timeOut = 10 * 1000;
		
		// All date and time parts plus the NTP server and period are strings passed in this order.
		// A call such as year "2024", month "1" reaches the builder without padding or range
		// checks here.
		String requestXml = builder.createTimeSettingXml(year, month, day, hour, minute, second, ntpServer, period);
		Log.d("MifiApi","requestXml="+requestXml);
		ExHttpClient.send(builder,requestXml,timeSettingActivity);
	}

	@Override
	public void updateTimeZone(String timezone, IEntityResponseCallback timeSettingActivity) {
		TimesettingXmlBuilder builder = new TimesettingXmlBuilder(2016);		
		builder.httpType = "POST";
		builder.timeOut = 10 * 1000;
		
		// The timezone string is the only input to this body under code 2016.
		String requestXml = builder.createTimeZoneXml(timezone);
		Log.d("MifiApi","requestXml="+requestXml);
		ExHttpClient.send(builder,requestXml,timeSettingActivity);
	}

	@Override
	public void updateDhcpSetting(String dhcpIp, String startIp, String endIp,
			String leaseTime, String dhcpStatus, String dns1Ip, String dns2Ip,
			IEntityResponseCallback dhcpSettingActivity) {
		LanXmlBuilder builder = new LanXmlBuilder(2018);		
		builder.httpType = "POST";
		builder.timeOut = 10 * 1000;

		// The seven DHCP values go, in this order, to LanXmlBuilder's createTimeZoneXml under code
		// 2018. Reordering the arguments would change the body without any compile error, since
		// all are Strings.
		String requestXml = builder.createTimeZoneXml(dhcpIp, startIp, endIp, leaseTime, dhcpStatus, dns1Ip, dns2Ip);
		Log.d("MifiApi","requestXml="+requestXml);
		ExHttpClient.send(builder,requestXml,dhcpSettingActivity);
	}

	@Override
	public void deleteStaticIpRule(LanXmlBean mLanXmlBean,
			int mSelectedPosition,
			IEntityResponseCallback staticIpRulesActivity) {
		LanXmlBuilder builder = new LanXmlBuilder(2020);		
		builder.httpType = "POST";
		builder.timeOut = 10 * 1000;

		// The whole LAN bean and the selected index are passed to the builder, which picks the
		// rule to delete. Any index check happens there, not here.
		String requestXml = builder.createdeleteStaticIpXml(mLanXmlBean,mSelectedPosition);
		Log.d("MifiApi","requestXml="+requestXml);
		ExHttpClient.send(builder,requestXml,staticIpRulesActivity);
		
	}

	@Override
	public void addStaticIpRule(String ipAddress, String macAddress,
			IEntityResponseCallback staticIpRulesActivity) {
		LanXmlBuilder builder = new LanXmlBuilder(2019);		
		builder.httpType = "POST";
		builder.timeOut = 10 * 1000;

		// The IP and MAC strings are passed as given to the add body under code 2019.
		String requestXml = builder.createAddStaticIpXml(ipAddress,macAddress);
		Log.d("MifiApi","requestXml="+requestXml);
		ExHttpClient.send(builder,requestXml,staticIpRulesActivity);
	}

	@Override
	public void getSoftwareInfos(
			IEntityResponseCallback entityResponseCallback) {
		// Identical request to getStatus1Xml (class and code 1003). The one difference is the
		// timeOut of 10000.
		Status1XmlBuilder build = new Status1XmlBuilder(1003);
		build.httpType = "GET";
		build.timeOut = 10 * 1000;
		ExHttpClient.send(build, entityResponseCallback);
	}

	@Override
	public void getOtaUpgrade(IEntityResponseCallback entityResponseCallback) {
		OtaUpgradeSoftwareXmlBuilder build = new OtaUpgradeSoftwareXmlBuilder(3005);
		build.httpType = "GET";
		// 5 * 60 * 1000 gives 300000, thirty times the 10000 used by most other calls. This is the
		// largest timeout set here.
		build.timeOut = 5 * 60 * 1000;
		ExHttpClient.send(build, entityResponseCallback);
	}

	@Override
	public void postOtaUpgrade(IEntityResponseCallback entityResponseCallback,
			String url) {
		OtaUpgradeSoftwareXmlBuilder builder = new OtaUpgradeSoftwareXmlBuilder(300501);
		builder.httpType = "POST";
		builder.timeOut = 30 * 1000;
		// The url is the only input to the body for code 300501, and the call waits up to 30000
		// rather than the 300000 used by getOtaUpgrade.
		String requestXml = builder.createPostOtaUpgradeXML(url);
		ExHttpClient.send(builder, requestXml, entityResponseCallback);
	}

	@Override
	public void setConnectedDevicesName(String contents,
			IEntityResponseCallback entityResponseCallback) {
		ChangeDevicesNameXmlBuilder builder = new ChangeDevicesNameXmlBuilder(2023);		
		builder.httpType = "POST";
		builder.timeOut = 10 * 1000;

		// The contents string is turned into the request body by createParameter under code 2023.
		// The method does no parsing or validation of its own.
		String requestXml = builder.createParameter(contents);
		ExHttpClient.send(builder,requestXml,entityResponseCallback);
		
	}
}
