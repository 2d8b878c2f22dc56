package uk.co.elvorix.managers.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose get() supplies CheckInManager wherever it is injected.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckInManager_Factory implements Factory<CheckInManager> {
  @Override
  public final CheckInManager get() {
    throw null;
  }
}
