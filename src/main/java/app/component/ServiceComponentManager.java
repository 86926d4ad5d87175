package app.component;

import android.app.Application;
import android.app.Service;

/**
 * Wraps a service and lazily creates its component from the application's component.
 */
public final class ServiceComponentManager implements o6.b_2 {

  private final Service service;
  /**
   * Cached after the first successful creation. If createComponent throws, the field stays null
   * and the next call tries again.
   */
  private Object component;

  public ServiceComponentManager(Service service) {
    this.service = service;
  }

  private Object createComponent() {
    Application application = service.getApplication();
    // The application is checked only when the component is first requested, not in the
    // constructor.
    o6.d_2.c(
        application instanceof o6.b_2,
        "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
        application.getClass());
    return ((ServiceBuilderEntryPoint)
            f6.a_2.a(application, ServiceBuilderEntryPoint.class))
        .builder()
        .b(service)
        .a();
  }

  @Override
  public Object g() {
    if (component == null) {
      component = createComponent();
    }
    return component;
  }

  /**
   * An entry point that provides the service component builder.
   */
  public interface ServiceBuilderEntryPoint {
    k6.d_2 builder();
  }
}
