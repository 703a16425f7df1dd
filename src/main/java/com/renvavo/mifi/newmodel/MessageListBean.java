package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * message_list: each Item child becomes one entry. The list is null, not empty, when there are
 * no Item children.
 */
@XStreamAlias("message_list")
public class MessageListBean {
    @XStreamImplicit(itemFieldName = "Item")
    private List<MessageItemBean> messageList;

    public List<MessageItemBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageItemBean> messageList) {
        this.messageList = messageList;
    }

    @Override
    public String toString() {
        return "MessageListBean[" +
                "messageList='" + messageList + '\'' +
                ']';
    }
}
