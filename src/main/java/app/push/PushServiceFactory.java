package app.push;

import jp.co.dorbedor.rakurakuseisan.service.pushNotification.PushNotificationServiceImpl;

import p6.d_2;

public abstract class PushServiceFactory implements d_2 {
    /**
     * Each call builds a new instance; nothing is cached or shared.
     */
    public static PushNotificationServiceImpl createPushService() {
        return new PushNotificationServiceImpl();
    }
}
