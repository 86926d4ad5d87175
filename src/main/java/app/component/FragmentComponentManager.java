/*
 * Lazily builds a fragment's component from its host, which must itself be a component manager,
 * and caches it with double-checked locking. Creation checks that the fragment is attached, calls
 * the prepareFragment hook, then asks the host's entry point for a fragment component builder.
 * Static helpers wrap a context or inflater for a fragment and strip wrapper layers off a context.
 */
package app.component;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * Wraps a fragment and lazily creates its component from the hosting activity's component.
 */
public class FragmentComponentManager implements GeneratedComponentManager<Object> {

  private final Object lock = new Object();
  private final Fragment fragment;
  private volatile Object component;

  public FragmentComponentManager(Fragment fragment) {
    this.fragment = fragment;
  }

  // Called lazily, when the component is first needed.
  private Object createComponent() {
    // Fails with a message when the fragment is not yet attached, since the component is built
    // from the host.
    Preconditions.checkNotNull(fragment.getHost(),
        "Hilt Fragments must be attached before creating the component.");
    // The host class is put in the message so a wrong host is visible in the exception.
    Preconditions.checkState(fragment.getHost() instanceof GeneratedComponentManager,
        "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
        fragment.getHost().getClass());
    // Runs before the builder is fetched, so an overriding check can stop creation before any
    // component exists.
    prepareFragment(fragment);
    return ((FragmentBuilderEntryPoint) EntryPoints
        .get(fragment.getHost(), FragmentBuilderEntryPoint.class))
        .fragmentComponentBuilder()
        .fragment(fragment)
        .build();
  }

  /**
   * Called during component creation. Subclasses can override this method to add checks.
   */
  protected void prepareFragment(Fragment fragment) {
  }

  @Override
  public Object generatedComponent() {
    if (component == null) {
      synchronized (lock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  public static ContextWrapper createContextWrapper(Context base, Fragment fragment) {
    return new ContextWrappers.FragmentContextWrapper(base, fragment);
  }

  public static ContextWrapper createInflaterWrapper(LayoutInflater base, Fragment fragment) {
    return new ContextWrappers.FragmentContextWrapper(base, fragment);
  }

  /**
   * Peels ContextWrapper layers until it reaches an Activity or a context that is no wrapper; for
   * example, a wrapper around a wrapper around an Activity yields that Activity.
   */
  public static final Context unwrapContext(Context context) {
    Context local = context;
    do {
      // An Activity is itself a ContextWrapper, so it is tested for separately to stop the loop
      // there rather than unwrapping past it.
      if (local instanceof ContextWrapper && !(local instanceof Activity)) {
        local = ((ContextWrapper) local).getBaseContext();
      } else {
        break;
      }
    } while (true);
    return local;
  }

  /** An entry point that provides the fragment component builder. */
  public interface FragmentBuilderEntryPoint {
    FragmentComponentBuilder fragmentComponentBuilder();
  }
}
