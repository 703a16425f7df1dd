/*
 * Sends a request for the power_off file on the get endpoint, whatever action is passed. A reply
 * carrying a power_off element becomes a PowerOffXmlBean tagged with the result and that action.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.PowerOffXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class PowerOffXmlBuilder extends BaseBuilder {

	public PowerOffXmlBuilder(int action) {
		super();
		setAction(action);
		// The action is stored but never changes the endpoint.
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=power_off";
	}
	
	/**
	 * A reply without a power_off element goes to resultNoBuildEntity, as in the other builders.
	 */
	@Override
	public BaseEntityModel makeResponseEntity(String response, int result) {
		PowerOffXmlBean bean = null;
		
		Log.i("builder", "------PowerOffXmlBean response = " + response);
		
		bean = XmlUtil.toBean(response, PowerOffXmlBean.class);

		Log.i("builder", "bean = " + bean);

		if (bean == null || bean.getPowerOff() == null) {
			return resultNoBuildEntity(response, result);
		}
		bean.setResultCode(result);
		bean.setModelAction(getAction());
		return bean;
	}

	@Override
	public String createEntityXml() {
		return null;
	}
}
