package app.di;

import app.push.PushServiceInjector;
import dagger.hilt.internal.GeneratedComponent;
import jp.co.dorbedor.rakurakuseisan.service.pushNotification.PushNotificationServiceImpl;

/**
 * A service's component.
 */
public abstract class ServiceComponent implements GeneratedComponent,
    dagger.hilt.android.components.ServiceComponent, PushServiceInjector {
  @Override
  public abstract void inject(PushNotificationServiceImpl pushNotificationServiceImpl);
}
