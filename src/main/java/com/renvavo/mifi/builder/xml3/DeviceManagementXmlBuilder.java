/*
 * Reads and sets device names. createDeviceManagementXml builds a body from the first list entry
 * and caches it, and createEntityXml later returns that cached body.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.builder.ModelAction;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.DeviceManagementXmlBean;
import com.renvavo.mifi.newmodel.DeviceNameListItemBean;
import com.renvavo.mifi.utils.XmlUtil;

public class DeviceManagementXmlBuilder extends BaseBuilder {
	
	/**
	 * Starts empty. createEntityXml returns "" until createDeviceManagementXml has run, so the
	 * calls must come in that order.
	 */
	private String xml="";
	
	/**
	 * Any action other than the three listed leaves uri empty.
	 */
	public DeviceManagementXmlBuilder(int action) {
		super();

		setAction(action);
		if (action == ModelAction.ACTION_GET_DEVICE_MANAGEMENT) {
			uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=device_management";
		} else if (action == ModelAction.ACTION_SET_BLOCK_RETORE_DEVICE_MANAGEMENT) {
			uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=device_management";
		} else if (action == ModelAction.ACTION_SET_DEVICE_MANAGEMENT) {
			uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=device_management";
		}

	}

	@Override
	public BaseEntityModel makeResponseEntity(String xml, int httpCode) {
		DeviceManagementXmlBean bean = (DeviceManagementXmlBean) XmlUtil
				.toBean(xml, DeviceManagementXmlBean.class);
		BaseEntityModel result = null;
		// A reply without a device_management element falls back to the plain model.
		if(bean!=null && bean.getDeviceManagement()!=null){
			bean.setResponseXml(xml);
			bean.setResultCode(httpCode);
			bean.setModelAction(getAction());
			result = bean;
		}else{
			result = resultNoBuildEntity(xml, httpCode);
		}
		return result;
	}

	@Override
	public String createEntityXml() {
		Log.v("mifi_xml","xml="+xml);
		return xml;
	}

	public String createDeviceManagementXml(DeviceManagementXmlBean entity) {
		// Only the first entry of the device name list is sent.
		DeviceNameListItemBean bean = (DeviceNameListItemBean) entity.getDeviceManagement()
				.getDeviceNameListBean().getListDeviceNameList().get(0);
		String mac = bean.getMac();
		String device_name = bean.getName();
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
		sb.append("<RGW><device_management><device_name_list><Item>");
		// mac and name are inserted as they are, without escaping.
		sb.append("<mac>").append(mac).append("</mac>");
		sb.append("<name>").append(device_name).append("</name>");
		sb.append("</Item></device_name_list></device_management></RGW>");

		// Stored so that createEntityXml returns the same body.
		xml = sb.toString();
		return xml;
	}

}
