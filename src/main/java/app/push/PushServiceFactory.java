/*
 * Creates a new PushNotificationServiceImpl on every call; a Dagger Factory type that needs no
 * inputs.
 */
package app.push;

import jp.co.dorbedor.rakurakuseisan.service.pushNotification.PushNotificationServiceImpl;

import dagger.internal.Factory;

public abstract class PushServiceFactory implements Factory {
    public static PushNotificationServiceImpl createPushService() {
        return new PushNotificationServiceImpl();
    }
}
