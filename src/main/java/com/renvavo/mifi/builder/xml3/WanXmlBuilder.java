/*
 * Reads and writes the wan file. Action 1006 sets a get URI and 100601 to 100606 a set URI;
 * makeResponseEntity parses a WanXmlBean for 1006 and for most set actions, keeping it only when
 * its wan section is present. The four create methods serialise a WanXmlBean identically behind an
 * US-ASCII XML declaration, so they differ only in name.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.WanXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class WanXmlBuilder extends BaseBuilder{

	public WanXmlBuilder(int action) {
		setAction(action);
		// Actions outside 1006 and 100601 to 100606 leave uri untouched here.
		if (action == 1006) {
			uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=wan";
		}else if (action == 100601 || 
				action == 100602 || 
				action == 100603 || 
				action == 100604 || 
				action == 100605 || 
				action == 100606) {
			uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=wan";
		}
	}

	@Override
	public BaseEntityModel makeResponseEntity(String respStr, int code) {
		Log.i("mifixml", "----response = "+respStr+" code = "+code);
		BaseEntityModel model = null;
		// Set replies are parsed too, so a set action can yield a full WanXmlBean; 100604 is not
		// in this list and always goes to resultNoBuildEntity, as do unknown actions.
		if (getAction() == 1006 || 
				getAction() == 100601 || 
				getAction() == 100602 || 
				getAction() == 100603 || 
				getAction() == 100605 || 
				getAction() == 100606) {
			WanXmlBean bean = XmlUtil.toBean(respStr, WanXmlBean.class);
			// Parsed replies without a wan section fall through to resultNoBuildEntity as well.
			if(bean != null && bean.getWan() != null){
				model = bean;
				bean.setResponseXml(respStr);
				bean.setResultCode(code);
				bean.setModelAction(getAction());
				return model;
			}			
		}
		model = resultNoBuildEntity(respStr, code);
		
		return model;
	}


	@Override
	public String createEntityXml() {
		return null;
	}
	
	public String createWanXml(WanXmlBean bean) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>").append(XmlUtil.toXml(bean));
		return sbf.toString();
	}

	public String createApnSettingsXml(WanXmlBean bean) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>").append(XmlUtil.toXml(bean));
		return sbf.toString();
	}

	public String createNetworkSelectionSettingsXml(WanXmlBean bean) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>").append(XmlUtil.toXml(bean));
		return sbf.toString();
	}

	public String createDialUpSettingsXml(WanXmlBean bean) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>").append(XmlUtil.toXml(bean));
		return sbf.toString();
	}
	
}
