/*
 * Models the flag section of a message element: a message flag, an SMS command and that command's
 * status result, all kept as raw element text. The Java field mesageFlag maps to message_flag only
 * through its alias.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("flag")
public class MessageFlagBean extends BaseEntityModel {
    @XStreamAlias("message_flag")
    private String mesageFlag;
    /**
     * smsCmd and smsCmdStatusResult are separate strings, and nothing in this bean ties a status
     * result to the command that produced it.
     */
    @XStreamAlias("sms_cmd")
    private String smsCmd;
    @XStreamAlias("sms_cmd_status_result")
    private String smsCmdStatusResult;

    public String getMesageFlag() {
        return mesageFlag;
    }

    public void setMesageFlag(String mesageFlag) {
        this.mesageFlag = mesageFlag;
    }

    public String getSmsCmd() {
        return smsCmd;
    }

    public void setSmsCmd(String smsCmd) {
        this.smsCmd = smsCmd;
    }

    public String getSmsCmdStatusResult() {
        return smsCmdStatusResult;
    }

    public void setSmsCmdStatusResult(String smsCmdStatusResult) {
        this.smsCmdStatusResult = smsCmdStatusResult;
    }

    @Override
    public String toString() {
        return "MessageFlagBean{" +
                "mesageFlag='" + mesageFlag + '\'' +
                ",smsCmd='" + smsCmd + '\'' +
                ",smsCmdStatusResult='" + smsCmdStatusResult + '\'' +
                '}';
    }
}
