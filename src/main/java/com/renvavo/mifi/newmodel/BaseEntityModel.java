/*
 * Base for the response beans in this package. It carries the request outcome, the raw response
 * XML, an action tag and an optional list of models alongside whatever XStream parses. All four
 * are marked to be omitted, so XStream neither reads them from the XML nor writes them into it;
 * calling code sets them after a request. The integer constants are the outcome codes stored as
 * the result code.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.List;

/**
 * 基类 所有请求结果都必须包含的字段
 */
public class BaseEntityModel {
    
    /** 请求结果 */
    @XStreamOmitField
    private int resultCode = -1;

    /** 响应的原始XML */
    @XStreamOmitField
    private String responseXml;

    /** 请求结果 */
    public static final int SUCCESS       = 1;
    /** 请求结果 */
    public static final int FAILURE       = 2;
    /** 请求结果 */
    public static final int LOGIN_ERROR   = 3;
    /** 请求结果 */
    public static final int NET_ERROR     = 4;
    /** 请求结果 */
    public static final int TIME_OUT      = 5;
    /** 请求结果 */
    public static final int UNAUTHORIZED  = 6;
    /** 请求结果 */
    public static final int KICKOFF       = 7;

    /** 请求的XmlBean对应动作类型 */
    @XStreamOmitField
    private int modelAction = 0;

    /**
     * Optional list of further models, also outside the XML mapping; it is null unless a caller
     * sets it.
     */
    @XStreamOmitField
    private List<BaseEntityModel> list;
    
    public String getResponseXml() {
        return responseXml;
    }

    public void setResponseXml(String responseXml) {
        this.responseXml = responseXml;
    }

    /**
     * Returns -1, which matches none of the outcome constants, until setResultCode is called.
     */
    public int getResultCode() {
        return resultCode;
    }
    
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
    
    public List<BaseEntityModel> getList() {
        return list;
    }

    public void setList(List<BaseEntityModel> list) {
        this.list = list;
    }

    public int getModelAction() {
        return modelAction;
    }
    
    public void setModelAction(int modelAction) {
        this.modelAction = modelAction;
    }
    
    /**
     * Static accessors mirror the constants, but UNAUTHORIZED and KICKOFF have none, so read those
     * fields directly.
     */
    public static int getSuccess() {
        return SUCCESS;
    }
    
    public static int getFailure() {
        return FAILURE;
    }
    
    public static int getLoginError() {
        return LOGIN_ERROR;
    }
    
    public static int getNetError() {
        return NET_ERROR;
    }
    
    public static int getTimeOut() {
        return TIME_OUT;
    }
    
}
