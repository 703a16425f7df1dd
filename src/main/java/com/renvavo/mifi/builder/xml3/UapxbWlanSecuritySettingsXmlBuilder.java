/*
 * Reads and writes the uapxb_wlan_security_settings file. Action 1005 sets a get URI and is the
 * only action whose reply becomes a UapxbWlanSecuritySettingsXmlBean; 100501 to 100504 set a set
 * URI. Both create methods serialise the given bean the same way, behind an US-ASCII XML
 * declaration, so either yields the same body for the same bean.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.UapxbWlanSecuritySettingsXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class UapxbWlanSecuritySettingsXmlBuilder extends BaseBuilder{

	public UapxbWlanSecuritySettingsXmlBuilder(int action) {
		setAction(action);
		if (action == 1005) {
			uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=uapxb_wlan_security_settings";
		}else if (action == 100501 || 
				action == 100502 || 
				action == 100503 || 
				action == 100504) {
			uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=uapxb_wlan_security_settings";
		}
	}
	
	@Override
	public BaseEntityModel makeResponseEntity(String respStr, int code) {
		// the response carries the wlan keys, so it is not logged
		Log.i("mifixml", "UapxbWlanSecuritySettingsXmlBuilder code = "+code+" getAction() = "+getAction());
		BaseEntityModel model = null;
		if(getAction() == 1005){
			UapxbWlanSecuritySettingsXmlBean bean = XmlUtil
			.toBean(respStr, UapxbWlanSecuritySettingsXmlBean.class);
			// A 1005 reply missing its wlan security section is handled like a set reply and
			// passed to resultNoBuildEntity.
			if(bean != null && bean.getWlanSecurity() != null){
				model = bean;
				bean.setResponseXml(respStr);
				bean.setResultCode(code);
				bean.setModelAction(getAction());
				return model;
			}			
		}else if(getAction() == 100501){
			model = resultNoBuildEntity(respStr, code);
			return model;
		}
		
		model = resultNoBuildEntity(respStr, code);
		return model;
	}


	@Override
	public String createEntityXml() {
		return null;
	}


	public String createUapxbWlanSecuritySettingsXml(UapxbWlanSecuritySettingsXmlBean bean) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>").append(XmlUtil.toXml(bean));
		return sbf.toString();
	}

	public String createQuickSettingsXml(UapxbWlanSecuritySettingsXmlBean bean) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>").append(XmlUtil.toXml(bean));
		return sbf.toString();
	}
	
}
