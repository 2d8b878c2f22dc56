/*
 * Wraps one selection so that the combine of posts and members can take a plain suspend function
 * object.
 */
package uk.co.elvorix.ui.cohort

import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.storage.groups.posts.PostWithMetadataAndLatestComment

/**
 * The combine step of [CohortFeedFlow]: pairs the latest posts and members with [cohortOrGroup].
 */
class FeedItemsCombiner(private val cohortOrGroup: CohortViewModel.CohortOrGroup) :
    suspend (List<PostWithMetadataAndLatestComment>, List<MemberItem>) -> Triple<CohortViewModel.CohortOrGroup, List<PostWithMetadataAndLatestComment>, List<MemberItem>> {
    /**
     * The selection is fixed when the object is built, so every combined triple carries the
     * selection this feed flow was started for.
     */
    override suspend fun invoke(
        posts: List<PostWithMetadataAndLatestComment>,
        members: List<MemberItem>,
    ) = combineCohortFeed(cohortOrGroup, posts, members)
}
