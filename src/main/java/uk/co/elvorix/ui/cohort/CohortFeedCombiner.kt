package uk.co.elvorix.ui.cohort

import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.storage.groups.posts.PostWithMetadataAndLatestComment

/**
 * Combines the group with its stored posts and members.
 */
internal suspend fun combineCohortFeed(
    group: CohortViewModel.CohortOrGroup,
    posts: List<PostWithMetadataAndLatestComment>,
    members: List<MemberItem>,
): Triple<CohortViewModel.CohortOrGroup, List<PostWithMetadataAndLatestComment>, List<MemberItem>> =
    Triple(group, posts, members)
