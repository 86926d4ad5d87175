package app.builders;

import app.component.ViewModelCreationState;
import app.di.ActivityRetainedComponent;

/**
 * Builds the retained component of an activity from its view-model creation state.
 */
public interface ActivityRetainedComponentBuilder {
  ActivityRetainedComponentBuilder applicationContextModule(ViewModelCreationState viewModelCreationState);

  ActivityRetainedComponent build();
}
