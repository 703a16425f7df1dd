/*
 * Reads and writes the webdav_management file and requests shared-file info. The constructor maps
 * actions to URIs: 1010 and 3003 to a get, 300301 and 1011 to a set, and 1014 to a set on
 * get_shared_file_info. makeResponseEntity parses a WebdavManagementXmlBean for the first four
 * actions and a ShareResponseBean for 1014, falling back to resultNoBuildEntity otherwise. Set
 * bodies come from createWebDavXml or createSetSDCardConfigXml.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.ShareResponseBean;
import com.renvavo.mifi.newmodel.WebdavManagementXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

import java.util.Date;

public class WebdavManagementXmlBuilder extends BaseBuilder{
	
	public WebdavManagementXmlBuilder(int action) {
		setAction(action);
		if (action == 1010 || action == 3003) {
			uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=webdav_management";
		}else if (action == 300301 || action == 1011) {
			uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=webdav_management";
		}else if (action == 1014) {
			// The current time in milliseconds is appended as the last query part; it is read once
			// here, so the URI stays fixed for this builder's life.
			uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=get_shared_file_info&"+ new Date().getTime() ;
		}
	}
	@Override
	public BaseEntityModel makeResponseEntity(String respStr, int code) {
		BaseEntityModel model = null;
		if(getAction() == 1010 || getAction() == 3003 
				|| getAction() == 300301 || getAction() == 1011){
			WebdavManagementXmlBean bean = XmlUtil.toBean(respStr, WebdavManagementXmlBean.class);
			if(bean != null && bean.getWebdavUserManagement() != null){
				model = bean;
				bean.setResponseXml(respStr);
				bean.setResultCode(code);
				bean.setModelAction(getAction());
				return model;
			}			
		} else if (getAction() == 1014) { 
			ShareResponseBean bean = XmlUtil.toBean(respStr, ShareResponseBean.class);
			// Unlike the webdav branch, any non-null ShareResponseBean is accepted; no inner
			// section is checked.
			if(bean != null){
				model = bean;
				Log.i("mifixml", "----bean = "+bean.getWeb_shared_file_path());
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
	
	public String createWebDavXml(WebdavManagementXmlBean bean) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>").append(XmlUtil.toXml(bean));
		return sbf.toString();
	}

	/**
	 * The flag is inserted as given between webdav_enable tags inside webdav_user_management; a
	 * null String appends the text null.
	 */
	public String createSetSDCardConfigXml(String webdav_enable) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
		sbf.append("<RGW><webdav_user_management>");
		sbf.append("<webdav_enable>").append(webdav_enable).append("</webdav_enable>");
		sbf.append("</webdav_user_management></RGW>");
		return sbf.toString();
	}
}
