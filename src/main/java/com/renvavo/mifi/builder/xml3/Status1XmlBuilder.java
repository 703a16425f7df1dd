/*
 * Reads the status1 file and turns the reply into a Status1XmlBean with the raw XML, result and
 * action attached; only action 1003 is handled.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.Status1XmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class Status1XmlBuilder extends BaseBuilder {
	
	public Status1XmlBuilder(int action) {
		super();
		
		setAction(action);
		
		// Any other action leaves uri as the superclass constructor set it.
		if (1003 == action) {
            uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=status1";
        }
	}

	@Override
	public BaseEntityModel makeResponseEntity(String response, int result) {
		
		Status1XmlBean bean = null;
		
		Log.v("status", "* Status1XmlBean makeResponseEntity() response1 = " + response);
		
		// The action is checked again here, so a builder made with any other action never parses
		// and always takes resultNoBuildEntity.
		if (getAction() == 1003) {
			bean = XmlUtil.toBean(response, Status1XmlBean.class);
		} else {
			return resultNoBuildEntity(response, result);
		}
		
		if (bean == null || bean.getSysinfo() == null) {
			return resultNoBuildEntity(response, result);
		}
		
		bean.setResponseXml(response);
		
		bean.setResultCode(result);
		
		bean.setModelAction(getAction());
				
		Log.v("status", "* Status1XmlBean makeResponseEntity() bean=" + bean.toString());
		
		return bean;
	}

	@Override
	public String createEntityXml() {
		return null;
	}
}
