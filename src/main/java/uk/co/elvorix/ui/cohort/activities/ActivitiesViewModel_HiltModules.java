/*
 * Groups two empty Dagger modules installed in the activity-retained component and tied to
 * ActivitiesViewModel by the originating-element annotation. Neither module declares a binding.
 */
package uk.co.elvorix.ui.cohort.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ActivitiesViewModel.class
)
public final class ActivitiesViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
