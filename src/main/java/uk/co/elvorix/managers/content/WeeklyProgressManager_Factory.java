package uk.co.elvorix.managers.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose get() supplies WeeklyProgressManager wherever it is injected.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WeeklyProgressManager_Factory implements Factory<WeeklyProgressManager> {
  @Override
  public final WeeklyProgressManager get() {
    throw null;
  }
}
