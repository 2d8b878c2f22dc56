/*
 * Builds a group's member list as a flow of GroupMember rows, with the owner first. The assisted
 * groupType picks the source: "cohort" reads the user's cohort from UserStorage and follows its
 * owner and member ids, while any other value is passed to the storages as the group key. The
 * owner and member streams are combined, so a change in either one re-emits the whole list.
 * providesFactory lets a ViewModelProvider build the model with a groupType known only at runtime.
 */
package uk.co.elvorix.ui.cohort.members

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import uk.co.elvorix.model.groups.CohortItem
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.service.content.ApiUserState
import uk.co.elvorix.storage.groups.GroupsStorage
import uk.co.elvorix.storage.groups.members.MembersStorage
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.ui.cohort.members.list.GroupMember

class GroupMembersViewModel @AssistedInject constructor(
    membersStorage: MembersStorage,
    groupsStorage: GroupsStorage,
    userStorage: UserStorage,
    @Assisted groupType: String
) : ViewModel() {

    @AssistedFactory
    interface GroupMembersViewModelFactory {
        fun create(groupType: String): GroupMembersViewModel
    }

    companion object {
        /**
         * Ignores modelClass and always builds a GroupMembersViewModel for the given groupType.
         */
        fun providesFactory(
            assistedFactory: GroupMembersViewModelFactory,
            groupType: String
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(groupType) as T
            }
        }

        // Members without a first name sort after the named ones; the id keeps the order stable.
        fun Iterable<MemberItem>.sortedByFirstName(): List<MemberItem> =
            sortedBy { (it.firstName.takeIf { name -> !name.isNullOrBlank() } ?: "\u007f") + "_" + it.id }
    }

    /**
     * For non-cohort types this flow emits nothing, but it is only read when groupType is
     * "cohort".
     */
    private val userFlow: Flow<CohortItem?> =
        if (groupType == "cohort") userStorage.observeCohort()
        else kotlinx.coroutines.flow.flowOf()

    /**
     * flatMapLatest drops the old owner lookup whenever the cohort or group changes; a missing
     * owner id or member emits null.
     */
    private val groupOwnerFlow: Flow<GroupMember?> = if (groupType == "cohort") userFlow.flatMapLatest { cohort ->
        cohort?.ownerId?.let { membersStorage.observeMemberById(it).map { item -> item?.let { GroupMember.fromMemberItem(it, isOwner = true) } } }
            ?: kotlinx.coroutines.flow.flowOf(null)
    } else groupsStorage.observeGroup(groupType).flatMapLatest { group ->
        group?.ownerId?.let { membersStorage.observeMemberById(it).map { item -> item?.let { GroupMember.fromMemberItem(it, isOwner = true) } } }
            ?: kotlinx.coroutines.flow.flowOf(null)
    }

    /**
     * A cohort with null memberIds yields an empty list rather than no emission.
     */
    private val membersFlow: Flow<List<MemberItem>> = if (groupType == "cohort")
        userFlow.flatMapLatest { cohort ->
            cohort?.memberIds?.let { membersStorage.observeMembersByIds(it) } ?: kotlinx.coroutines.flow.flowOf(emptyList())
        } else membersStorage.observeMembersInGroup(groupType)

    /**
     * Emits only after both flows have emitted. Example: owner 3 with members 3, 5 (suspended) and
     * 7 gives [3, 7].
     */
    val combinedMembers: Flow<List<GroupMember>> = combine(groupOwnerFlow, membersFlow) { owner, members ->
        listOfNotNull(owner) + members.filter {
            it.id != owner?.id && it.state != ApiUserState.SUSPENDED
        }.sortedByFirstName().map {
            GroupMember.fromMemberItem(it, isOwner = false)
        }
    }
}
