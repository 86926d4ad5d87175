package jp.co.dorbedor.rakurakuseisan.service.pushNotification;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.component.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.push.PushServiceInjector;

/**
 * Base class that injects PushNotificationServiceImpl when the service is created.
 */
public abstract class InjectablePushNotificationService extends FirebaseMessagingService
    implements GeneratedComponentManagerHolder {

  /**
   * Volatile for the double-checked creation in componentManager.
   */
  private volatile ServiceComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  InjectablePushNotificationService() {
  }

  protected void inject() {
    // The flag is set first, so injection happens at most once per service instance.
    if (!injected) {
      injected = true;
      ((PushServiceInjector) this.generatedComponent())
          .inject((PushNotificationServiceImpl) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Gets the generated component.
   *
   * @return The generated component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection happens before the service's own onCreate runs.
    inject();
    super.onCreate();
  }

  public final ServiceComponentManager componentManager() {
    // The second check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this service.
   *
   * @return a new component manager
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }
}
