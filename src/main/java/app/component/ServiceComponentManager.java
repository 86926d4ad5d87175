/*
 * Lazily builds a service's component from the application's component and keeps it for later
 * calls. Creation first checks that the application is a component manager and otherwise fails
 * with an IllegalStateException naming the application class.
 */
package app.component;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Application;
import android.app.Service;

/**
 * Wraps a service and lazily creates its component from the application's component.
 */
public final class ServiceComponentManager implements GeneratedComponentManager<Object> {

  private final Service service;
  /**
   * Unlike the other managers, this field is neither volatile nor guarded by a lock.
   */
  private Object component;

  public ServiceComponentManager(Service service) {
    this.service = service;
  }

  private Object createComponent() {
    Application application = service.getApplication();
    Preconditions.checkState(
        application instanceof GeneratedComponentManager,
        "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
        application.getClass());
    // The builder comes from the application's entry point and is given this service before build.
    return ((ServiceBuilderEntryPoint)
            EntryPoints.get(application, ServiceBuilderEntryPoint.class))
        .serviceComponentBuilder()
        .service(service)
        .build();
  }

  @Override
  public Object generatedComponent() {
    // Builds on the first call and returns the stored instance afterwards, without locking.
    if (component == null) {
      component = createComponent();
    }
    return component;
  }

  /**
   * An entry point that provides the service component builder.
   */
  public interface ServiceBuilderEntryPoint {
    ServiceComponentBuilder serviceComponentBuilder();
  }
}
