/*
 * Reads details of known devices: the constructor targets the known_devices get endpoint, and
 * makeResponseEntity logs the raw reply and parses it into a KnownDevicesXmlBean.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.KnownDevicesXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

/**
 * 已连接的设备详细信息
 */
public class KnowDevicesXmlBuilder extends BaseBuilder {
    public KnowDevicesXmlBuilder() {
        uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=known_devices";
    }

    @Override
    public BaseEntityModel makeResponseEntity(String response, int resCode) {
        Log.i("gkyue","------KnownDevicesXmlBean response = "+response);

        // There is no null check here, so a failed parse goes straight to the caller, and resCode
        // is not stored on the bean.
        KnownDevicesXmlBean bean = XmlUtil.toBean(response, KnownDevicesXmlBean.class);

        Log.i("gkyue","KnownDevicesXmlBean = "+bean);

        return bean;
    }

    @Override
    public String createEntityXml() {
        return null;
    }
}
