/*
 * Gets the Engineer_parameter file. The reply is logged, then parsed into an
 * EngineerParameterXmlBean.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.EngineerParameterXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class EngineerParameterXmlBuilder extends BaseBuilder {
	public EngineerParameterXmlBuilder() {
		super();

		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=Engineer_parameter";

	}

	@Override
	public BaseEntityModel makeResponseEntity(String xml, int httpCode) {
		Log.i("mifi_debug","------EngineerParameterXmlBean response = " + xml);
		// The bean is returned as is: no fallback on null, and no status, XML or action is set on
		// it.
		EngineerParameterXmlBean bean = (EngineerParameterXmlBean) XmlUtil.toBean(xml,EngineerParameterXmlBean.class);
		Log.i("mifi_debug", "EngineerParameterXmlBean = " + bean);
		return bean;
	}

	@Override
	public String createEntityXml() {
		return null;
	}

}
