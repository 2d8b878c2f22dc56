/*
 * Implements the view model's assisted factory interface by forwarding its one string argument to
 * GroupMembersViewModel_Factory.get. Both static methods wrap a single new instance in an
 * InstanceFactory, so every get on the returned provider yields that same object; they differ only
 * in which Provider type they return.
 */
package uk.co.elvorix.ui.cohort.members;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GroupMembersViewModel_GroupMembersViewModelFactory_Impl implements GroupMembersViewModel.GroupMembersViewModelFactory {
  private final GroupMembersViewModel_Factory delegateFactory;

  GroupMembersViewModel_GroupMembersViewModelFactory_Impl(GroupMembersViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final GroupMembersViewModel create(String groupId) {
    // The string is passed unchanged and becomes the view model's group string; no check is made
    // for null or empty values.
    return delegateFactory.get(groupId);
  }

  public static Provider<GroupMembersViewModel.GroupMembersViewModelFactory> create(GroupMembersViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new GroupMembersViewModel_GroupMembersViewModelFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GroupMembersViewModel.GroupMembersViewModelFactory> createFactoryProvider(
      GroupMembersViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new GroupMembersViewModel_GroupMembersViewModelFactory_Impl(delegateFactory));
  }
}
