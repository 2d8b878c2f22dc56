/*
 * Lets the untyped fragment component be cast to a type that can inject WeeklyProgressFragment;
 * Hilt makes the fragment component implement it.
 */
package uk.co.elvorix.ui.weekly_progress;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the fragment component; the fragment casts its component to this type to
 * inject itself.
 */
@OriginatingElement(
    topLevelClass = WeeklyProgressFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WeeklyProgressFragment_GeneratedInjector {
  /**
   * Takes the concrete fragment, so the Hilt base casts itself before calling.
   */
  void inject(WeeklyProgressFragment weeklyProgressFragment);
}
