/*
 * Fetches the upgrade_firmware file with a fixed get URI and parses the reply into an
 * UpgradeFirmwareXmlBean. The raw reply and the bean are logged, and whatever XmlUtil.toBean gives
 * is returned without setting response, code or action on it; createEntityXml builds no body.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.UpgradeFirmwareXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class UpgradeFirmwareXmlBuilder extends BaseBuilder{

	public UpgradeFirmwareXmlBuilder() {
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=upgrade_firmware";
	}
	
	@Override
	public BaseEntityModel makeResponseEntity(String respStr, int code) {
		Log.i("mifixml", "------UpgradeFirmwareXmlBean response = "+respStr);
		UpgradeFirmwareXmlBean bean = XmlUtil.toBean(respStr, UpgradeFirmwareXmlBean.class);
		Log.i("mifixml", "bean = "+bean);
		return bean;
	}


	@Override
	public String createEntityXml() {
		return null;
	}
	
}
