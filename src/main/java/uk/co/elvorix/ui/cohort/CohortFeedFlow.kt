/*
 * Builds the feed stream for one cohort or group by choosing a posts source and a members source,
 * then passing everything they emit to the collector. A non-blank cohort id takes priority over
 * the group id. The two sources are merged with combine and FeedItemsCombiner, so nothing is
 * emitted until each source has produced at least one value.
 */
package uk.co.elvorix.ui.cohort

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.storage.groups.posts.PostWithMetadataAndLatestComment

class CohortFeedFlow(private val model: CohortViewModel) :
    suspend (FlowCollector<Triple<CohortViewModel.CohortOrGroup, List<PostWithMetadataAndLatestComment>, List<MemberItem>>>, CohortViewModel.CohortOrGroup) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Triple<CohortViewModel.CohortOrGroup, List<PostWithMetadataAndLatestComment>, List<MemberItem>>>,
        cohortOrGroup: CohortViewModel.CohortOrGroup
    ) {
        val cohortId = cohortOrGroup.cohortId
        val groupId = cohortOrGroup.groupId

        val postsFlow =
            when {
                // A blank cohort id falls back to the group feed; if the group id is also blank,
                // the feed is one empty list.
                cohortId.isNullOrBlank() -> {
                    when {
                        groupId.isNullOrBlank() -> flowOf(emptyList())
                        else -> model.feedsManager.postMetadataStorage.observeGroupFeed(
                            groupId
                        )
                    }
                }
                else -> model.feedsManager.observeCohortFeed(
                    cohortId,
                )
            }

        val membersFlow = when {
            cohortId.isNullOrBlank() -> {
                when {
                    groupId.isNullOrBlank() -> flowOf()
                    else -> model.membersStorage.observeMembersInGroup(groupId)
                }
            }
            else -> {
                // Suspends until cohortItemFlow emits and takes the member ids only once, so later
                // changes to the cohort's members do not change this members flow.
                val memberIds = model.cohortItemFlow.first()?.memberIds ?: listOf()
                model.membersStorage.observeMembersByIds(
                    memberIds
                )
            }
        }

        // emitAll suspends for as long as the combined flow runs.
        collector.emitAll(combine(postsFlow, membersFlow, FeedItemsCombiner(cohortOrGroup)))
    }

}
