/*
 * Unwraps a reply: XStream maps the RGW root to this class and its message child to a MessageBean,
 * which the app then reads through getMessage.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Root RGW wrapper whose only child is message.
 */
@XStreamAlias("RGW")
public class MessageXmlBean extends BaseEntityModel {
    @XStreamAlias("message")
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MessageXmlBean[" +
                "message='" + message + '\'' +
                ']';
    }
}
