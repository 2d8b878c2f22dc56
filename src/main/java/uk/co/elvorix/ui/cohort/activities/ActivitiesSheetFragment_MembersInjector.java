package uk.co.elvorix.ui.cohort.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ActivitiesSheetFragment_MembersInjector implements MembersInjector<ActivitiesSheetFragment> {

  /**
   * ActivitiesSheetFragment declares no injected members here, so nothing is set.
   */
  @Override
  public void injectMembers(ActivitiesSheetFragment instance) {
  }
}
