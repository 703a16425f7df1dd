/*
 * Sends a request for the restore_defaults file on the get endpoint. No body is built, and every
 * reply goes unparsed to resultNoBuildEntity together with the result code.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;

public class ResetNoXmlBuilder extends BaseBuilder {

	public ResetNoXmlBuilder(int action) {
		super();
		setAction(action);
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=restore_defaults";
	}
	
	@Override
	public BaseEntityModel makeResponseEntity(String response, int result) {
		Log.i("builder", "------ReStartNoXmlBuilder response = " + response);
		return resultNoBuildEntity(response, result);
	}

	@Override
	public String createEntityXml() {
		return null;
	}
}
