/*
 * Sends a request for the reset file on the get endpoint and never parses the reply: every
 * response, whatever its content, goes to resultNoBuildEntity with the result code.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;

public class ReStartNoXmlBuilder extends BaseBuilder {

	public ReStartNoXmlBuilder(int action) {
		super();
		setAction(action);
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=reset";
	}
	
	@Override
	public BaseEntityModel makeResponseEntity(String response, int result) {
		Log.i("builder", "------ResetNoXmlBuilder response = " + response);
		return resultNoBuildEntity(response, result);
	}

	@Override
	public String createEntityXml() {
		return null;
	}
}
