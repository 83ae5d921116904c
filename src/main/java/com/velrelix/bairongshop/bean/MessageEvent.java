package com.velrelix.bairongshop.bean;

/**
 * EventBus event telling the "mine" and message pages to reload.
 */
public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
