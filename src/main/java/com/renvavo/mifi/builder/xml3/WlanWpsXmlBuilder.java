/*
 * Fetches the wlan_wps file with a fixed get URI and parses the reply into a WlanWpsXmlBean,
 * logging reply and bean. The toBean result is returned as is, with no action stored and nothing
 * set on it; no body is built.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.WlanWpsXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class WlanWpsXmlBuilder extends BaseBuilder{

	public WlanWpsXmlBuilder() {
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=wlan_wps";
	}
	
	@Override
	public BaseEntityModel makeResponseEntity(String respStr, int code) {
		Log.i("mifixml", "------WlanWpsXmlBean response = "+respStr);
		WlanWpsXmlBean bean = XmlUtil.toBean(respStr, WlanWpsXmlBean.class);
		Log.i("mifixml", "bean = "+bean);
		return bean;
	}


	@Override
	public String createEntityXml() {
		return null;
	}
	
}
