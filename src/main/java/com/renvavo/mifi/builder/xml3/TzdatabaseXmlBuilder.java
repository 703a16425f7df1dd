/*
 * Fetches the tzdatabase file from the get endpoint and parses the reply into a TzdatabaseXmlBean;
 * no request body is built.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.TzdatabaseXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class TzdatabaseXmlBuilder extends BaseBuilder {

	public TzdatabaseXmlBuilder() {
		super();
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=tzdatabase";
	}
	
	@Override
	public BaseEntityModel makeResponseEntity(String response, int result) {
		Log.i("builder", "------CustomFwXmlBuilder response = " + response);
		TzdatabaseXmlBean bean = null;
		bean = XmlUtil.toBean(response, TzdatabaseXmlBean.class);
		Log.i("builder", "CustomFwXmlBean = " + bean);
		// The parse result is returned directly, with no null check and no result code or model
		// action set.
		return bean;
	}

	@Override
	public String createEntityXml() {
		return null;
	}

}
