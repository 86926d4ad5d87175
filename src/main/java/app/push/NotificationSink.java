/*
 * Abstracts a target that reports a channel id and can post, show or cancel all notifications.
 */
package app.push;

import android.app.Notification;

public interface NotificationSink {
    String getChannelId();

    void postNotification(String str, Notification notification);

    void cancelAll();

    void showNotification(Notification notification);
}
