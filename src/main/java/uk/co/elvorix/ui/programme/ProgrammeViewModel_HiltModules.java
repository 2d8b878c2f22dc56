package uk.co.elvorix.ui.programme;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ProgrammeViewModel.class
)
public final class ProgrammeViewModel_HiltModules {
  /**
   * ActivityRetainedComponent scope, so these bindings survive configuration changes.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Installed in SingletonComponent, so it is shared app-wide rather than per activity.
   */
  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
