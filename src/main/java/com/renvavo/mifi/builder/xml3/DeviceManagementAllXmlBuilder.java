/*
 * Gets the device_management_all file. The reply is logged and then parsed into a
 * DeviceManagementAllXmlBean.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.DeviceManagementAllXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class DeviceManagementAllXmlBuilder extends BaseBuilder {
	public DeviceManagementAllXmlBuilder() {
		super();

		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=device_management_all";

	}

	@Override
	public BaseEntityModel makeResponseEntity(String xml, int httpCode) {
		Log.i("mifi_debug","------DetailedLogXmlBuilder response = " + xml);
		// There is no fallback model, so a null from toBean is returned, and httpCode and the
		// action are never set on the bean.
		DeviceManagementAllXmlBean bean = (DeviceManagementAllXmlBean) XmlUtil.toBean(xml,DeviceManagementAllXmlBean.class);
		Log.i("mifi_debug", "DeviceManagementAllXmlBuilder = " + bean);
		return bean;
	}

	@Override
	public String createEntityXml() {
		return null;
	}

}
