package uk.co.elvorix.ui.programme;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProgrammeFragment_MembersInjector implements MembersInjector<ProgrammeFragment> {

  // With no injected members, this call changes nothing on the fragment.
  @Override
  public void injectMembers(ProgrammeFragment instance) {
  }
}
