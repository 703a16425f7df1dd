/*
 * Reads and triggers over-the-air firmware upgrades on the router. Action 3005 targets the
 * ota_upgrade get endpoint and 300501 targets the set endpoint; the no-argument constructor and
 * any other action set no uri. createPostOtaUpgradeXML builds the set body that names the download
 * URL. makeResponseEntity parses replies into an OtaUpgradeSoftwareXmlBean tagged with the result
 * code, raw XML and action.
 */
package com.renvavo.mifi.builder.xml3;

import android.text.TextUtils;
import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.OtaUpgradeSoftwareXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

/**
 * 升级路由器固件
 * 发送自定义ota升级的指令
 */
public class OtaUpgradeSoftwareXmlBuilder extends BaseBuilder {

    public OtaUpgradeSoftwareXmlBuilder() {}

    public OtaUpgradeSoftwareXmlBuilder(int action) {
        setAction(action);

        if(action == 3005){
            uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=ota_upgrade";
        }else if(action == 300501){
            uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=ota_upgrade";
        }

    }

    @Override
    public BaseEntityModel makeResponseEntity(String response, int resCode) {
        Log.i("hzq","------UpgradeFirmwareXmlBean response = "+response);

        OtaUpgradeSoftwareXmlBean bean = XmlUtil.toBean(response, OtaUpgradeSoftwareXmlBean.class);

        // A reply whose bean has no upgrade section, as reported by getOtaUpgradeBean, falls back
        // to resultNoBuildEntity.
        if(bean ==null || bean.getOtaUpgradeBean() ==null){
            return resultNoBuildEntity(response,resCode);
        }

        bean.setResultCode(resCode);
        bean.setResponseXml(response);
        bean.setModelAction(getAction());
        Log.i("hzq","bean = "+bean);

        return bean;
    }

    @Override
    public String createEntityXml() {
        return null;
    }

    public String createPostOtaUpgradeXML(String  url){
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
        strBuf.append("<RGW><ota_upgrade>");
        // Only the url is escaped. The username, password and download result are constant
        // literals, and the download result is always sent as 0.
        strBuf.append("<ota_url>").append(TextUtils.htmlEncode(String.valueOf(url))).append("</ota_url>");
        strBuf.append("<ota_username>").append("admin").append("</ota_username>");
        strBuf.append("<ota_password>").append("admin").append("</ota_password>");
        strBuf.append("<ota_download_result>").append(0).append("</ota_download_result>");
        strBuf.append("</ota_upgrade></RGW>");
        return strBuf.toString();
    }
}
