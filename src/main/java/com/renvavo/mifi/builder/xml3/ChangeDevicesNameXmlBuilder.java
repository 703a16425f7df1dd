/*
 * Builds a set request that writes the given name as the SSID of the wlan security settings. The
 * reply is kept only as a plain model.
 */
package com.renvavo.mifi.builder.xml3;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.utils.UnicodeUtil;

public class ChangeDevicesNameXmlBuilder extends BaseBuilder {
	public ChangeDevicesNameXmlBuilder(int action) {
		super();
		setAction(action);
		// Every action gets the same set URI; the action is only copied onto the result.
		uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=uapxb_wlan_security_settings";
	}

	@Override
	public BaseEntityModel makeResponseEntity(String xml, int httpCode) {
		return resultNoBuildEntity(xml, httpCode);
	}

	@Override
	public String createEntityXml() {
		// Returns no body; callers build it with createParameter.
		return null;
	}

	public String createParameter(String name) {
		StringBuilder sb = new StringBuilder();
		// The name passes through UnicodeUtil.UniEncode before it goes into the ssid element.
		String device_name = UnicodeUtil.UniEncode(name);
		sb.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
		sb.append("<RGW><wlan_security><ssid>").append(device_name)
				.append("</ssid>").append("</wlan_security></RGW>");
		return sb.toString();
	}

}
