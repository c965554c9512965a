/*
 * Pairs a viaName and viaMobile with a list of Message objects, without Gson annotations or
 * Serializable.
 */
package com.app.gtbs.modals.chats;

import java.util.List;

public class Chats {

    String viaName;
    /**
     * Boxed Long, null until set; unboxing it then throws.
     */
    Long viaMobile ;
    List<Message> messageList;

    public String getViaName() {
        return viaName;
    }

    public void setViaName(String viaName) {
        this.viaName = viaName;
    }

    public Long getViaMobile() {
        return viaMobile;
    }

    public void setViaMobile(Long viaMobile) {
        this.viaMobile = viaMobile;
    }

    public List<Message> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<Message> messageList) {
        this.messageList = messageList;
    }

}
