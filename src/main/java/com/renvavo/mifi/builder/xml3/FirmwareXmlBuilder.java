/*
 * Fetches the router's firmware information: the constructor points uri at the firmware get
 * endpoint, and makeResponseEntity logs the raw reply, parses it into a FirmwareXmlBean and logs
 * the result.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.FirmwareXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

/**
 * 固件信息
 */
public class FirmwareXmlBuilder extends BaseBuilder {
    public FirmwareXmlBuilder() {
        uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=firmware";
    }

    @Override
    public BaseEntityModel makeResponseEntity(String response, int resCode) {
        Log.i("gkyue","------CustomFwXmlBuilder response = "+response);

        // The parsed bean is returned without a null check, and no result code, raw response or
        // action is attached to it.
        FirmwareXmlBean bean = XmlUtil.toBean(response, FirmwareXmlBean.class);

        Log.i("gkyue","FirmwareXmlBean = "+bean);

        return bean;
    }

    @Override
    public String createEntityXml() {
        return null;
    }
}
