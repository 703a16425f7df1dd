/*
 * Fetches the port_forward_trigger settings from the get endpoint and parses the reply into a
 * PortForwardTriggerXmlBean; no request body is built.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.PortForwardTriggerXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class PortForwardTriggerXmlBuilder extends BaseBuilder {
	
	public PortForwardTriggerXmlBuilder() {
		super();
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=port_forward_trigger";
	}

	@Override
	public BaseEntityModel makeResponseEntity(String response, int result) {
		
		PortForwardTriggerXmlBean bean = null;
		
		Log.i("builder", "------PortForwardTriggerXmlBean response = " + response);
		
		bean = XmlUtil.toBean(response, PortForwardTriggerXmlBean.class);

		Log.i("builder", "bean = " + bean);

		// Returns the parse result directly, without the null check, result code or model action
		// that other builders add.
		return bean;
	}

	@Override
	public String createEntityXml() {
		return null;
	}

}
