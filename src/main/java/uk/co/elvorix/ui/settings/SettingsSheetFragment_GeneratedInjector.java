/*
 * Entry point on the fragment component, used by the Hilt base class to inject
 * SettingsSheetFragment.
 */
package uk.co.elvorix.ui.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SettingsSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SettingsSheetFragment_GeneratedInjector {
  void inject(SettingsSheetFragment settingsSheetFragment);
}
