package uk.co.elvorix.ui.cohort.members;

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
public final class GroupMembersSheetFragment_MembersInjector implements MembersInjector<GroupMembersSheetFragment> {
  // Sets no fields on the instance; the body is empty.
  @Override
  public void injectMembers(GroupMembersSheetFragment instance) {
  }
}
