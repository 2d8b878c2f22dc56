package uk.co.elvorix.ui.checkin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CheckInFragment_MembersInjector implements MembersInjector<CheckInFragment> {
  public CheckInFragment_MembersInjector() {
  }

  /**
   * Sets no fields, so calling it leaves the fragment unchanged.
   */
  public void injectMembers(CheckInFragment instance) {
  }
}
