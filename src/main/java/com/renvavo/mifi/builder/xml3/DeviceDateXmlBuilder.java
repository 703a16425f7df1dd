/*
 * Gets the device date file and logs both the raw reply and the parsed bean.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.DeviceDateXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class DeviceDateXmlBuilder extends BaseBuilder {
	public DeviceDateXmlBuilder() {
		super();

		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=device_date";

	}

	@Override
	public BaseEntityModel makeResponseEntity(String xml, int httpCode) {
		Log.i("mifi_debug","------DeviceDateXmlBean response = " + xml);
		// Returns what toBean yields with no fallback, so httpCode and the action are not set and
		// a null result reaches the caller.
		DeviceDateXmlBean bean = (DeviceDateXmlBean) XmlUtil.toBean(xml,DeviceDateXmlBean.class);
		Log.i("mifi_debug", "DeviceDateXmlBean = " + bean);
		return bean;
	}

	@Override
	public String createEntityXml() {
		return null;
	}

}
