package uk.co.elvorix.ui.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * MembersInjector for SettingsSheetFragment; declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class SettingsSheetFragment_MembersInjector implements MembersInjector<SettingsSheetFragment> {
}
