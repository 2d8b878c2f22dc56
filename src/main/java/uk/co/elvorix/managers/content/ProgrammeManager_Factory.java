package uk.co.elvorix.managers.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose get() supplies ProgrammeManager wherever it is injected.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProgrammeManager_Factory implements Factory<ProgrammeManager> {
  @Override
  public final ProgrammeManager get() {
    throw null;
  }
}
