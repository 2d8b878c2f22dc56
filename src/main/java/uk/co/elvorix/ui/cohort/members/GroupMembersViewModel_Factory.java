/*
 * Builds GroupMembersViewModel from three injected storages plus one string supplied by the
 * caller. get resolves every provider at call time and hands the results, with the string, to
 * newInstance, which calls the constructor; create only wraps the providers in a new factory. The
 * assisted factory implementation is the caller that supplies the string.
 */
package uk.co.elvorix.ui.cohort.members;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;
import uk.co.elvorix.storage.groups.GroupsStorage;
import uk.co.elvorix.storage.groups.members.MembersStorage;
import uk.co.elvorix.storage.user.UserStorage;

/**
 * Builds GroupMembersViewModel from its injected storages and the assisted group type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GroupMembersViewModel_Factory {
  private final Provider<MembersStorage> membersStorageProvider;

  private final Provider<GroupsStorage> groupsStorageProvider;

  private final Provider<UserStorage> userStorageProvider;

  public GroupMembersViewModel_Factory(Provider<MembersStorage> membersStorageProvider,
      Provider<GroupsStorage> groupsStorageProvider,
      Provider<UserStorage> userStorageProvider) {
    this.membersStorageProvider = membersStorageProvider;
    this.groupsStorageProvider = groupsStorageProvider;
    this.userStorageProvider = userStorageProvider;
  }

  // Each call asks every provider again, so whether two view models share a storage depends on how
  // that storage is bound, not on this class.
  public GroupMembersViewModel get(String groupType) {
    return newInstance(membersStorageProvider.get(), groupsStorageProvider.get(), userStorageProvider.get(), groupType);
  }

  public static GroupMembersViewModel_Factory create(Provider<MembersStorage> membersStorageProvider,
      Provider<GroupsStorage> groupsStorageProvider,
      Provider<UserStorage> userStorageProvider) {
    return new GroupMembersViewModel_Factory(membersStorageProvider, groupsStorageProvider, userStorageProvider);
  }

  // Arguments go to the constructor in this order: members, groups and user storage, then the
  // group string.
  public static GroupMembersViewModel newInstance(MembersStorage membersStorage, GroupsStorage groupsStorage, UserStorage userStorage, String groupType) {
    return new GroupMembersViewModel(membersStorage, groupsStorage, userStorage, groupType);
  }
}
