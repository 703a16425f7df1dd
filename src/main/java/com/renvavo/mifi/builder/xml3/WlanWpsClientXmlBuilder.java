/*
 * Fetches the wlan_wps_client file with a fixed get URI and parses the reply into a
 * WlanWpsClientXmlBean, logging reply and bean. The toBean result is returned as is, with no
 * action stored and nothing set on it; there is no request body.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.WlanWpsClientXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class WlanWpsClientXmlBuilder extends BaseBuilder{

	public WlanWpsClientXmlBuilder() {
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=wlan_wps_client";
	}
	
	@Override
	public BaseEntityModel makeResponseEntity(String respStr, int code) {
		Log.i("mifixml", "------WlanWpsClientXmlBean response = "+respStr);
		WlanWpsClientXmlBean bean = XmlUtil.toBean(respStr, WlanWpsClientXmlBean.class);
		Log.i("mifixml", "bean = "+bean);
		return bean;
	}


	@Override
	public String createEntityXml() {
		return null;
	}
	
}
