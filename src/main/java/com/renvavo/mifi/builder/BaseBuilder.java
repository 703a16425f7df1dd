/*
 * Base for the request builders: each one holds request settings (uri, httpType, timeOut) and its
 * action, may supply a body through createEntityXml, and turns the reply through
 * makeResponseEntity into a BaseEntityModel tagged with that action.
 */
package com.renvavo.mifi.builder;

import com.renvavo.mifi.newmodel.BaseEntityModel;

public abstract class BaseBuilder {
	public static final int TIMEOUT_SHORT = 3000;
	public static final int TIMEOUT_MIDDLE = 6000;
	public static final int TIMEOUT_LONG = 10000;
	public static final int TIMEOUT_VERY_LONG = 30000;

	public BaseBuilder() {
		super();
	}

	public BaseEntityModel entity = new BaseEntityModel();
	public String uri = "";
	public String httpType = "GET";
	/**
	 * Starts at TIMEOUT_LONG. The other TIMEOUT constants are the alternatives a builder can
	 * assign.
	 */
	public int timeOut = TIMEOUT_LONG;
	private int action;
	

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public abstract BaseEntityModel makeResponseEntity(String xml,int httpCode);
    
    public abstract String createEntityXml();
    
    
    /**
     * Fallback when a reply yields no usable bean: a plain model that keeps the raw XML, the
     * status and this builder's action.
     */
    protected BaseEntityModel resultNoBuildEntity(String xml,int httpCode){
    	BaseEntityModel model = new BaseEntityModel();
    	model.setModelAction(action);
    	model.setResponseXml(xml);
    	model.setResultCode(httpCode);
    	return model;
    }
}
