/*
 * Holds two module classes for the photo-picker view model, neither with bindings of its own:
 * BindsModule goes in the activity-retained component and KeyModule in the singleton component.
 */
package uk.co.elvorix.ui.photo_picker;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = PhotoPickerViewModel.class
)
public final class PhotoPickerViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
