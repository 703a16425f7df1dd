/*
 * Reads and writes the uapx_wlan_mac_filters file. The action picks the request: 1007 sets a get
 * URI and 1008 a set URI, and makeResponseEntity parses a bean only for 1007. Set bodies come from
 * createUapxWlanMacFiltersSettingsXml, which serialises a UapxWlanMacFiltersXmlBean behind an
 * US-ASCII XML declaration.
 */
package com.renvavo.mifi.builder.xml3;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.UapxWlanMacFiltersXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class UapxWlanMacFiltersXmlBuilder extends BaseBuilder{

	public UapxWlanMacFiltersXmlBuilder(int action) {
		setAction(action);
		// An action other than 1007 or 1008 leaves uri untouched by this constructor.
		if (action == 1007) {
			uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=uapx_wlan_mac_filters";
		}else if (action == 1008) {
			uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=uapx_wlan_mac_filters";
		}
	}
	
	@Override
	public BaseEntityModel makeResponseEntity(String respStr, int code) {
		BaseEntityModel model = null;
		// For 1008 and any other action no bean is parsed, and the reply goes straight to
		// resultNoBuildEntity; a 1007 reply lacking its mac filters section ends there too.
		if(getAction() == 1007){
			UapxWlanMacFiltersXmlBean bean = XmlUtil.toBean(respStr, UapxWlanMacFiltersXmlBean.class);
			if(bean != null && bean.getWlanMacFilters() != null){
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

	public String createUapxWlanMacFiltersSettingsXml(UapxWlanMacFiltersXmlBean bean) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>").append(XmlUtil.toXml(bean));
		return sbf.toString();
	}
}
