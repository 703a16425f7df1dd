/*
 * Fetches the port_forwarding settings from the get endpoint and parses the reply into a
 * PortForwardingXmlBean; no request body is built.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.PortForwardingXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class PortForwardingXmlBuilder extends BaseBuilder {
	
	public PortForwardingXmlBuilder() {
		super();
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=port_forwarding";
	}

	@Override
	public BaseEntityModel makeResponseEntity(String response, int result) {
		
		PortForwardingXmlBean bean = null;
		
		Log.i("builder", "------PortForwardingXmlBean response = " + response);
		
		bean = XmlUtil.toBean(response, PortForwardingXmlBean.class);

		Log.i("builder", "bean = " + bean);

		// The bean goes back exactly as XmlUtil.toBean produced it, with no null check and no
		// result code or model action attached.
		return bean;
	}

	@Override
	public String createEntityXml() {
		return null;
	}

}
