/*
 * Fetches the wlan file with a fixed get URI and parses the reply into a WlanXmlBean, logging
 * reply and bean. The toBean result is returned as is, with nothing set on it, and createEntityXml
 * builds no body.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.WlanXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class WlanXmlBuilder extends BaseBuilder{

	public WlanXmlBuilder() {
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=wlan";
	}
	
	@Override
	public BaseEntityModel makeResponseEntity(String respStr, int code) {
		Log.i("mifixml", "------WlanXmlBean response = "+respStr);
		WlanXmlBean bean = XmlUtil.toBean(respStr, WlanXmlBean.class);
		Log.i("mifixml", "bean = "+bean);
		return bean;
	}


	@Override
	public String createEntityXml() {
		return null;
	}
	
}
