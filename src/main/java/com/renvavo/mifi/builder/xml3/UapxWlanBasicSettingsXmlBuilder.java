/*
 * Fetches and parses the uapx_wlan_basic_settings file. The constructor stores the action and sets
 * one get URI for every action value, and makeResponseEntity turns the XML reply into a
 * UapxWlanBasicSettingsXmlBean through XmlUtil.toBean. No request body is built, since
 * createEntityXml returns null.
 */
package com.renvavo.mifi.builder.xml3;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.UapxWlanBasicSettingsXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class UapxWlanBasicSettingsXmlBuilder extends BaseBuilder{

	public UapxWlanBasicSettingsXmlBuilder(int action) {
		setAction(action);
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=uapx_wlan_basic_settings";
	}
	
	/**
	 * The action given to the constructor is set on the bean as its model action.
	 */
	@Override
	public BaseEntityModel makeResponseEntity(String respStr, int code) {
		BaseEntityModel model = null;
		UapxWlanBasicSettingsXmlBean bean = XmlUtil.toBean(respStr, UapxWlanBasicSettingsXmlBean.class);
		// A parsed bean without its wlan settings section counts as unparsed, so the raw text and
		// code go to resultNoBuildEntity instead.
		if(bean != null && bean.getWlanSettings() != null){
			model = bean;
			bean.setResponseXml(respStr);
			bean.setResultCode(code);
			bean.setModelAction(getAction());
		}else{
			model = resultNoBuildEntity(respStr, code);
		}
		return model;
	}


	@Override
	public String createEntityXml() {
		return null;
	}
	
}
