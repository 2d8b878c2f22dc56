/*
 * Holds two empty Hilt modules tied to CoachingCallsPlayerViewModel, one installed in the
 * view-model component and one in the activity-retained component; neither declares any binding.
 */
package uk.co.elvorix.ui.coaching_calls;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CoachingCallsPlayerViewModel.class
)
public final class CoachingCallsPlayerViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
