package jp.co.dorbedor.rakurakuseisan.service.pushNotification;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.component.h_2;

import o6.c_2;
import o6.e_2;

import app.push.PushServiceInjector;

/**
 * Base class that injects PushNotificationServiceImpl when the service is created.
 */
public abstract class InjectablePushNotificationService extends FirebaseMessagingService
    implements c_2 {

  /**
   * Volatile for the double-checked creation in getComponentManager.
   */
  private volatile h_2 componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  InjectablePushNotificationService() {
  }

  protected void inject() {
    // The flag is set first, so injection happens at most once per service instance.
    if (!injected) {
      injected = true;
      ((PushServiceInjector) this.g())
          .injectInto((PushNotificationServiceImpl) e_2.a(this));
    }
  }

  /**
   * Gets the generated component.
   *
   * @return The generated component.
   */
  @Override
  public final Object g() {
    return getComponentManager().g();
  }

  @Override
  public void onCreate() {
    // Injection happens before the service's own onCreate runs.
    inject();
    super.onCreate();
  }

  public final h_2 getComponentManager() {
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
  protected h_2 createComponentManager() {
    return new h_2(this);
  }
}
