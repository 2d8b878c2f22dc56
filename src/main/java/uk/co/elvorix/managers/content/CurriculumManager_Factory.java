package uk.co.elvorix.managers.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose get() supplies CurriculumManager wherever it is injected.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CurriculumManager_Factory implements Factory<CurriculumManager> {
  @Override
  public final CurriculumManager get() {
    throw null;
  }
}
