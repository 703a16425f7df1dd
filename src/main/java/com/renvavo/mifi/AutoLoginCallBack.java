/*
 * Declares the single callback used to report that an automatic login succeeded.
 */
package com.renvavo.mifi;

public interface AutoLoginCallBack {
    public void onLoginSuccessCallBack();
}
