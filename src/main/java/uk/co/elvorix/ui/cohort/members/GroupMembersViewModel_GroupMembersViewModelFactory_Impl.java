package uk.co.elvorix.ui.cohort.members;

import dagger.internal.DaggerGenerated;

/**
 * Implements GroupMembersViewModel.GroupMembersViewModelFactory, whose create takes the group id.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GroupMembersViewModel_GroupMembersViewModelFactory_Impl implements GroupMembersViewModel.GroupMembersViewModelFactory {
  @Override
  public final GroupMembersViewModel create(String groupId) {
    throw null;
  }
}
