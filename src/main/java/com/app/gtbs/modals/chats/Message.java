package com.app.gtbs.modals.chats;

/**
 * One chat message as stored in Firebase under users/<own number>/chats/<other number>/messages
 * (keys message, messageType, messageTime). Filled by DataSnapshot.getValue(Message.class), so it
 * keeps a public no-args constructor and a setter for every key.
 */
public class Message {

    String message;
    /**
     * "sender" or "receiver" (Constants.FB_SENDER / FB_RECEIVER).
     */
    String messageType;
    String messageTime;

    public Message() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

}
