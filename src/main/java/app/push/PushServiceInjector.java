/*
 * Declares Dagger-style member injection into an already constructed PushNotificationServiceImpl.
 */
package app.push;

import jp.co.dorbedor.rakurakuseisan.service.pushNotification.PushNotificationServiceImpl;

public interface PushServiceInjector {
    void inject(PushNotificationServiceImpl pushNotificationServiceImpl);
}
