// Stand-in for Getui's GTNotificationMessage: a shown notification's id, title and text.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private String messageId;
    private String title;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
