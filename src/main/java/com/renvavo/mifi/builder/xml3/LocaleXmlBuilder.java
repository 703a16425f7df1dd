/*
 * Reads the router's locale setting. Only action 1001 gets a uri and a parsed result; for any
 * other action the constructor leaves uri unassigned and makeResponseEntity goes straight to
 * resultNoBuildEntity.
 */
package com.renvavo.mifi.builder.xml3;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.LocaleXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class LocaleXmlBuilder extends BaseBuilder {
    public LocaleXmlBuilder(int action) {

        setAction(action);

        if(action == 1001){
            uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=locale";
        }
    }

    @Override
    public BaseEntityModel makeResponseEntity(String response, int resCode) {
        if(getAction() == 1001){
            LocaleXmlBean bean = XmlUtil.toBean(response, LocaleXmlBean.class);

            // A reply that has no locale element falls through to the same fallback used for other
            // actions.
            if(bean != null && bean.getLocale() != null){
                bean.setResponseXml(response);
                bean.setResultCode(resCode);
                bean.setModelAction(getAction());
                return bean;
            }
        }

        return resultNoBuildEntity(response,resCode);
    }

    @Override
    public String createEntityXml() {
        return null;
    }
}
