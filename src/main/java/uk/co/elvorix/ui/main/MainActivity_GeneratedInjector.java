/*
 * Interface the activity component implements, so that MainActivity's members can be set through
 * it.
 */
package uk.co.elvorix.ui.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on ActivityComponent; Hilt_MainActivity casts the component to this type for
 * injection.
 */
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivity_GeneratedInjector {
  /**
   * Called from Hilt_MainActivity.inject, at most once per activity instance.
   */
  void inject(MainActivity mainActivity);
}
