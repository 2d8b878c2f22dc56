package uk.co.elvorix.managers.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose get() supplies TrainingLogManager wherever it is injected.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrainingLogManager_Factory implements Factory<TrainingLogManager> {
  @Override
  public final TrainingLogManager get() {
    throw null;
  }
}
