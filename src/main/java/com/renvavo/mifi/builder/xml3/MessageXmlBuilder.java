/*
 * Handles the router's message file. Action 1009 selects the get endpoint, 100901 through 100913
 * select the set endpoint, and any other action leaves uri unassigned. createMessageXml serializes
 * a MessageXmlBean into a request body. makeResponseEntity parses replies only for the actions
 * whose replies carry message data.
 */
package com.renvavo.mifi.builder.xml3;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.MessageXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class MessageXmlBuilder extends BaseBuilder {

    public MessageXmlBuilder(int action) {

        setAction(action);
        if (action == 1009) {
            uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=message";
        } else if(action == 100901 ||
                action == 100902 ||
                action == 100903 ||
                action == 100904 ||
                action == 100905 ||
                action == 100906 ||
                action == 100907 ||
                action == 100908 ||
                action == 100909 ||
                action == 100910 ||
                action == 100911 ||
                action == 100912 ||
                action == 100913) {
            uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=message";
        }

    }

    @Override
    public BaseEntityModel makeResponseEntity(String response, int resCode) {

        // Only 1009, 100907 and 100908 are parsed into a MessageXmlBean. All other actions, and
        // any parse that lacks a message element, return resultNoBuildEntity.
        if (getAction() == 1009 || getAction() == 100907
                || getAction() == 100908) {
            MessageXmlBean bean = XmlUtil.toBean(response, MessageXmlBean.class);

            if (bean != null && bean.getMessage() != null) {

                bean.setResponseXml(response);
                bean.setResultCode(resCode);
                bean.setModelAction(getAction());

                return bean;
            }
        }
        return resultNoBuildEntity(response, resCode);
    }

    @Override
    public String createEntityXml() {
        return null;
    }

    public String createMessageXml(MessageXmlBean bean) {
        // The XML declaration is prefixed to the XmlUtil.toXml serialization of the bean, which
        // supplies the rest of the body.
        String xml = "<?xml version=\"1.0\" encoding=\"US-ASCII\"?>" + XmlUtil.toXml(bean);
        return xml;
    }
}
