package uk.co.elvorix.ui.coaching_calls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoachingCallsPlayerViewModel_Factory implements Factory<CoachingCallsPlayerViewModel> {
  @Override
  public CoachingCallsPlayerViewModel get() {
    throw null;
  }
}
