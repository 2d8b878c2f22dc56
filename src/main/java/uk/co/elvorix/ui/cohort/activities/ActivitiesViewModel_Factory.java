package uk.co.elvorix.ui.cohort.activities;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for ActivitiesViewModel; get holds no providers to build one from.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ActivitiesViewModel_Factory implements Factory<ActivitiesViewModel> {
  @Override
  public final ActivitiesViewModel get() {
    // no providers are held here, so this always throws
    throw null;
  }
}
