/*
 * Holds three values for an authentication header, each starting with a fixed default that a
 * setter can replace.
 */
package com.renvavo.mifi.newmodel;

public class AuthHeadBean extends BaseEntityModel {
    
    /**
     * These defaults apply to every new instance; values from a response must be copied in through
     * the setters.
     */
    private String authrealm = "Highwmg";
    private String nonce     = "1000";
    private String authQop   = "auth";
    
    public String getAuthrealm() {
        return authrealm;
    }
    
    public void setAuthrealm(String authrealm) {
        this.authrealm = authrealm;
    }
    
    public String getNonce() {
        return nonce;
    }
    
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }
    
    public String getAuthQop() {
        return authQop;
    }
    
    public void setAuthQop(String authQop) {
        this.authQop = authQop;
    }
    
}
