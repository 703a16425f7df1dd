/*
 * Reads the router's internet access control list: the constructor sets uri to the get endpoint
 * for that file, and makeResponseEntity logs the raw reply and parses it into an
 * InternetAccessControlXmlBean.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.InternetAccessControlXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

/**
 * 限制设备上网信息
 */
public class InternetAccessControlXmlBuilder extends BaseBuilder {
    public InternetAccessControlXmlBuilder() {
        uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=internet_access_control";
    }

    @Override
    public BaseEntityModel makeResponseEntity(String response, int resCode) {
        Log.i("gkyue","------InternetAccessControlXmlBean response = "+response);

        // Returned exactly as parsed, with no null check and without attaching the result code,
        // raw response or action.
        InternetAccessControlXmlBean bean = XmlUtil.toBean(response, InternetAccessControlXmlBean.class);

        Log.i("gkyue","InternetAccessControlXmlBean = "+bean);

        return bean;
    }

    @Override
    public String createEntityXml() {
        return null;
    }
}
