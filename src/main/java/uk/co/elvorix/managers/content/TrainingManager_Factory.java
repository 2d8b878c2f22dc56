package uk.co.elvorix.managers.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose get() supplies TrainingManager wherever it is injected.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrainingManager_Factory implements Factory<TrainingManager> {
  @Override
  public final TrainingManager get() {
    throw null;
  }
}
