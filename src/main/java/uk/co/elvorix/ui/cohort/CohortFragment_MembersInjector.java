package uk.co.elvorix.ui.cohort;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CohortFragment_MembersInjector implements MembersInjector<CohortFragment> {

  /**
   * CohortFragment declares no injected members here, so this sets nothing.
   */
  @Override
  public void injectMembers(CohortFragment instance) {
  }
}
