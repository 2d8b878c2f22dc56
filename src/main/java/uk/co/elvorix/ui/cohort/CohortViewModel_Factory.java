package uk.co.elvorix.ui.cohort;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for CohortViewModel; get holds no providers to build one from.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CohortViewModel_Factory implements Factory<CohortViewModel> {
  @Override
  public final CohortViewModel get() {
    // no providers are held here, so this always throws
    throw null;
  }
}
