/*
 * Carries the MEP element that PinPukBean nests, as ten string fields whose upper-case names match
 * their XML tags one to one. XStream fills them on read and writes them back on serialization.
 * Nothing here validates or converts a value, so each field holds the raw element text, or null
 * when the element is absent. Getters and setters only store and return the reference they are
 * given.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("MEP")
public class PinPukMEPBean extends BaseEntityModel {
    @XStreamAlias("CURRENT_STATUS")
    private String CURRENT_STATUS;

    @XStreamAlias("MEP_ACTION")
    private String MEP_ACTION;

    /**
     * Both password values are held as plain strings exactly as set or read. The toString below
     * includes them.
     */
    @XStreamAlias("PASSWD")
    private String PASSWD;

    @XStreamAlias("PUK_PASSWD")
    private String PUK_PASSWD;

    @XStreamAlias("ACTION_RESULT")
    private String ACTION_RESULT;

    /**
     * The PN, PU, PP and PC status fields follow the same pattern. This class keeps their values
     * as text and maps no code to a meaning.
     */
    @XStreamAlias("PN_STATUS")
    private String PN_STATUS;

    @XStreamAlias("PU_STATUS")
    private String PU_STATUS;

    @XStreamAlias("PP_STATUS")
    private String PP_STATUS;

    @XStreamAlias("PC_STATUS")
    private String PC_STATUS;

    /**
     * SIMLOCK_STATUS is also raw text, and no check ties it to the four status fields above.
     */
    @XStreamAlias("SIMLOCK_STATUS")
    private String SIMLOCK_STATUS;

    public String getCURRENT_STATUS() {
        return CURRENT_STATUS;
    }

    public void setCURRENT_STATUS(String CURRENT_STATUS) {
        this.CURRENT_STATUS = CURRENT_STATUS;
    }

    public String getMEP_ACTION() {
        return MEP_ACTION;
    }

    public void setMEP_ACTION(String MEP_ACTION) {
        this.MEP_ACTION = MEP_ACTION;
    }

    public String getPASSWD() {
        return PASSWD;
    }

    public void setPASSWD(String PASSWD) {
        this.PASSWD = PASSWD;
    }

    public String getPUK_PASSWD() {
        return PUK_PASSWD;
    }

    public void setPUK_PASSWD(String PUK_PASSWD) {
        this.PUK_PASSWD = PUK_PASSWD;
    }

    public String getACTION_RESULT() {
        return ACTION_RESULT;
    }

    public void setACTION_RESULT(String ACTION_RESULT) {
        this.ACTION_RESULT = ACTION_RESULT;
    }

    public String getPN_STATUS() {
        return PN_STATUS;
    }

    public void setPN_STATUS(String PN_STATUS) {
        this.PN_STATUS = PN_STATUS;
    }

    public String getPU_STATUS() {
        return PU_STATUS;
    }

    public void setPU_STATUS(String PU_STATUS) {
        this.PU_STATUS = PU_STATUS;
    }

    public String getPP_STATUS() {
        return PP_STATUS;
    }

    public void setPP_STATUS(String PP_STATUS) {
        this.PP_STATUS = PP_STATUS;
    }

    public String getPC_STATUS() {
        return PC_STATUS;
    }

    public void setPC_STATUS(String PC_STATUS) {
        this.PC_STATUS = PC_STATUS;
    }

    public String getSIMLOCK_STATUS() {
        return SIMLOCK_STATUS;
    }

    public void setSIMLOCK_STATUS(String SIMLOCK_STATUS) {
        this.SIMLOCK_STATUS = SIMLOCK_STATUS;
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order, with each null printed as null.
        return "PinPukMEPBean{" +
                "CURRENT_STATUS='" + CURRENT_STATUS + '\'' +
                ",MEP_ACTION='" + MEP_ACTION + '\'' +
                ",PASSWD='" + PASSWD + '\'' +
                ",PUK_PASSWD='" + PUK_PASSWD + '\'' +
                ",ACTION_RESULT='" + ACTION_RESULT + '\'' +
                ",PN_STATUS='" + PN_STATUS + '\'' +
                ",PU_STATUS='" + PU_STATUS + '\'' +
                ",PP_STATUS='" + PP_STATUS + '\'' +
                ",PC_STATUS='" + PC_STATUS + '\'' +
                ",SIMLOCK_STATUS='" + SIMLOCK_STATUS + '\'' +
                '}';
    }
}
