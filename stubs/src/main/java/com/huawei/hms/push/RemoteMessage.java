// Stand-in for Huawei HMS Push (com.huawei.hms.push.RemoteMessage): one received message.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String messageId;
    private final String data;
    private final Notification notification;

    /**
     * The library builds a message from a Bundle; this constructor takes the three values
     * directly.
     */
    public RemoteMessage(String messageId, String data, Notification notification) {
        this.messageId = messageId;
        this.data = data;
        this.notification = notification;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String channelId;
        private final Integer importance;

        public Notification(String channelId, Integer importance) {
            this.channelId = channelId;
            this.importance = importance;
        }

        public String getChannelId() {
            return channelId;
        }

        public Integer getImportance() {
            return importance;
        }
    }
}
