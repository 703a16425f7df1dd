/*
 * Fetches the uapx_wlan_security_settings file with a fixed get URI and parses the reply into a
 * UapxWlanSecuritySettingsXmlBean. Unlike the action-based builders, it sets no action and returns
 * whatever XmlUtil.toBean gives, setting no response, code or action on it; no request body is
 * built.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.UapxWlanSecuritySettingsXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class UapxWlanSecuritySettingsXmlBuilder extends BaseBuilder{

	public UapxWlanSecuritySettingsXmlBuilder() {
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=uapx_wlan_security_settings";
	}
	
	@Override
	public BaseEntityModel makeResponseEntity(String respStr, int code) {
		// the response carries the wlan keys, so only the code is logged
		Log.i("mifixml", "------UapxWlanSecuritySettingsXmlBean response code = "+code);
		UapxWlanSecuritySettingsXmlBean bean = XmlUtil.toBean(respStr, UapxWlanSecuritySettingsXmlBean.class);
		Log.i("mifixml", "bean = "+bean);
		return bean;
	}


	@Override
	public String createEntityXml() {
		return null;
	}
	
}
