/*
 * Reads and writes the uapxb_wlan_basic_settings file. Action 1004 selects a get URI and is the
 * only action whose reply is parsed into a UapxbWlanBasicSettingsXmlBean, kept only when its wlan
 * settings section is present; 100401 and 100402 select a set URI, and their replies go to
 * resultNoBuildEntity. Two helpers build set bodies: one serialises a whole bean, the other writes
 * a fixed wlan_settings fragment for the sleep time.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.UapxbWlanBasicSettingsXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class UapxbWlanBasicSettingsXmlBuilder extends BaseBuilder{

	public UapxbWlanBasicSettingsXmlBuilder(int action) {
		setAction(action);
		if(1004 == action){
			uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=uapxb_wlan_basic_settings";
		}else if(100401 == action || 
				100402 == action){
			uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=uapxb_wlan_basic_settings";
		}
	}
	
	@Override
	public BaseEntityModel makeResponseEntity(String respStr, int code) {
		Log.i("mifixml", "--------makeResponseEntity = "+respStr+" code = "+code);
		BaseEntityModel model = null;
		if(getAction() == 1004){
			UapxbWlanBasicSettingsXmlBean bean = XmlUtil.toBean(respStr, UapxbWlanBasicSettingsXmlBean.class);
			if(bean != null && bean.getWlanSettings() != null){
				model = bean;
				bean.setResponseXml(respStr);
				bean.setResultCode(code);
				bean.setModelAction(getAction());
				return model;
			}
		}		
		model = resultNoBuildEntity(respStr, code);
		return model;
	}


	@Override
	public String createEntityXml() {
		return null;
	}

	public String createWirelessAdvancedSettingsXml(UapxbWlanBasicSettingsXmlBean bean) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>").append(XmlUtil.toXml(bean));
		return sbf.toString();
	}
	
	/**
	 * Builds the body by hand, so only the two sleep fields are sent, with the action field always
	 * 1; sleep_time 10 gives
	 * <RGW><wlan_settings><wifi_sleep_time>10</wifi_sleep_time><wifi_sleep_action>1</wifi_sleep_action></wlan_settings></RGW>
	 * after the declaration.
	 */
	public String createSetWifiSleepTimeXml(int sleep_time) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?><RGW>");
		sbf.append("<wlan_settings>");
		sbf.append("<wifi_sleep_time>").append(sleep_time).append("</wifi_sleep_time>");
		sbf.append("<wifi_sleep_action>").append("1").append("</wifi_sleep_action>");
		sbf.append("</wlan_settings>");
		sbf.append("</RGW>");
		return sbf.toString();
	}
}
