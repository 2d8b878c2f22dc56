package uk.co.elvorix.ui.coaching_calls;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CoachingCallsPlayerFragment_MembersInjector implements MembersInjector<CoachingCallsPlayerFragment> {
  public CoachingCallsPlayerFragment_MembersInjector() {
  }

  /**
   * Sets no fields, so calling it leaves the player fragment unchanged.
   */
  public void injectMembers(CoachingCallsPlayerFragment instance) {
  }
}
