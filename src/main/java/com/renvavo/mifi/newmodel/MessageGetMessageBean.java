/*
 * Models the get_message section: tags, a memory store value, page_number and total_number as
 * plain text, with the messages themselves held in a nested MessageListBean. The field memStroe
 * maps to mem_store only through its alias.
 */
package com.renvavo.mifi.newmodel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("get_message")
public class MessageGetMessageBean extends BaseEntityModel {
    @XStreamAlias("tags")
    private String tags;
    @XStreamAlias("mem_store")
    private String memStroe;
    /**
     * It is null when the element is absent, so check it before reading messages from it.
     */
    @XStreamAlias("message_list")
    private MessageListBean messageList;
    /**
     * pageNumber and totalNumber are strings, so any paging arithmetic must parse both first; for
     * example "2" and "45" must become 2 and 45 before they can be compared or divided.
     */
    @XStreamAlias("page_number")
    private String pageNumber;
    @XStreamAlias("total_number")
    private String totalNumber;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getMemStroe() {
        return memStroe;
    }

    public void setMemStroe(String memStroe) {
        this.memStroe = memStroe;
    }

    public MessageListBean getMessageList() {
        return messageList;
    }

    public void setMessageList(MessageListBean messageList) {
        this.messageList = messageList;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    @Override
    public String toString() {
        return "MessageGetMessageBean{" +
                "tags='" + tags + '\'' +
                ",memStroe='" + memStroe + '\'' +
                ",messageList='" + messageList + '\'' +
                ",pageNumber='" + pageNumber + '\'' +
                ",totalNumber='" + totalNumber + '\'' +
                '}';
    }
}
