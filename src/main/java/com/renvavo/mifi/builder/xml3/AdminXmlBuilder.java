/*
 * Builds the request for the admin management file. A get reply is parsed into an AdminXmlBean.
 * For ACTION_SET_MANAGER_PASSWD, the set body comes from an AdminManagementBean held in entity.
 */
package com.renvavo.mifi.builder.xml3;

import android.text.TextUtils;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.builder.ModelAction;
import com.renvavo.mifi.newmodel.AdminManagementBean;
import com.renvavo.mifi.newmodel.AdminManagementRouterUserItemBean;
import com.renvavo.mifi.newmodel.AdminXmlBean;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.utils.XmlUtil;

public class AdminXmlBuilder extends BaseBuilder {
	/**
	 * Leaves the action at the int default 0, which matches no ModelAction constant, so
	 * createEntityXml returns null.
	 */
	public AdminXmlBuilder() {
		super();
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=admin";

	}

	/**
	 * Only ACTION_SET_MANAGER_PASSWD chooses a URI here; any other action leaves uri empty.
	 */
	public AdminXmlBuilder(int action) {
		super();
		setAction(action);
		switch (action) {
		case ModelAction.ACTION_SET_MANAGER_PASSWD:
			uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=admin";
			break;

		}
	}

	@Override
	public BaseEntityModel makeResponseEntity(String xml, int httpCode) {
		AdminXmlBean bean = (AdminXmlBean) XmlUtil.toBean(xml,AdminXmlBean.class);
		BaseEntityModel model = bean;
		// A reply with no management element counts as unparsed and falls back to the plain model.
		if (bean == null || bean.getManagement() == null) {
			model = resultNoBuildEntity(xml, httpCode);
		} else {
			bean.setResultCode(httpCode);
			bean.setResponseXml(xml);
			bean.setModelAction(getAction());
		}
		return model;
	}

	@Override
	public String createEntityXml() {
		String xml = null;
		// entity starts as a plain BaseEntityModel, so the caller must first assign an
		// AdminManagementBean or the cast below fails.
		if (getAction() == ModelAction.ACTION_SET_MANAGER_PASSWD
				&& entity != null) {

			// Only the first router user entry goes into the body.
			AdminManagementRouterUserItemBean bean = (AdminManagementRouterUserItemBean) ((AdminManagementBean) entity)
			.getRouterUserList().getRouterUserList().get(0);
			StringBuffer sb = new StringBuffer();
			sb.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
			sb.append("<RGW><management><account_management><account_action>1</account_action>");
			sb.append("<account_username>")
					.append(escapeXml(((AdminManagementBean) entity)
							.getAccountManagement().getAccountUsername()))
					.append("</account_username>");
			sb.append("<account_password>")
					.append(escapeXml(((AdminManagementBean) entity)
							.getAccountManagement().getAccountPassword()))
					.append("</account_password>");
			sb.append("</account_management>");
			// The item index is always 3 and authority always 1, whichever user was read at index
			// 0.
			sb.append("<router_user_list><Item index=\"3\">");
			sb.append("<username>").append(escapeXml(bean.getUsername())).append(
					"</username>");
			sb.append("<password>").append(escapeXml(bean.getPassword())).append(
					"</password>");
			sb.append("<authority>1</authority>");
			sb.append("</Item></router_user_list>");
			sb.append("</management></RGW>");

			xml = sb.toString();
		}

		return xml;
	}

	/**
	 * String.valueOf turns null into the text "null". htmlEncode then escapes markup characters,
	 * so "a<b" becomes "a&lt;b".
	 */
	private static String escapeXml(String value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

}
