package app.component;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

/**
 * Wraps an activity and lazily creates its component from the activity's retained component.
 */
public class ActivityComponentManager implements GeneratedComponentManager<Object> {

  /** The Activity being wrapped. */
  protected final Activity activity;
  private final Object lock = new Object();
  private final GeneratedComponentManager<?> activityRetainedManager;
  private volatile Object component;

  public ActivityComponentManager(Activity activity) {
    this.activity = activity;
    // The cast makes this constructor throw ClassCastException unless the activity is an androidx
    // ComponentActivity.
    this.activityRetainedManager = new ActivityRetainedComponentManager((ComponentActivity) activity);
  }

  protected Object createComponent() {
    if (activity.getApplication() instanceof GeneratedComponentManager) {
      return ((ActivityBuilderEntryPoint) EntryPoints.get(
          activityRetainedManager, ActivityBuilderEntryPoint.class)
      )
          .activityComponentBuilder()
          .activity(activity)
          .build();
    } else {
      // Only an application that is no component manager gets here. When its class is exactly Application, the
      // manifest has no custom application class, and the message says so.
      throw new IllegalStateException(
          "Hilt Activity must be attached to an @HiltAndroidApp Application. "
              + (Application.class.equals(activity.getApplication().getClass())
                  ? "Did you forget to specify your Application's class name in your manifest's "
                      + "<application />'s android:name attribute?"
                  : "Found: " + activity.getApplication().getClass()));
    }
  }

  final public ViewModelCreationState getCreationState() {
    return ((ActivityRetainedComponentManager) activityRetainedManager).getCreationState();
  }

  @Override
  public Object generatedComponent() {
    // The field is volatile, so the unlocked read sees a fully built component. The second check
    // under the lock stops two threads from both calling createComponent.
    if (component == null) {
      synchronized (lock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  /**
   * An entry point that provides the activity component builder.
   */
  public interface ActivityBuilderEntryPoint {
    ActivityComponentBuilder activityComponentBuilder();
  }
}
