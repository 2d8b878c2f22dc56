/*
 * Marks a post as read and then updates the last-visit time for each feed the post belongs to.
 */
package uk.co.elvorix.ui.cohort

import kotlinx.coroutines.CoroutineScope
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

class MarkAsReadClickAction(
    private val model: CohortViewModel,
    private val item: CohortPostItem
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // A null id is passed as an empty string.
        model.postMetadataStorage.markPostAsRead(item.cohortPostId ?: "", item.groupPostId ?: "")
        if (!item.cohortPostId.isNullOrBlank()) {
            model.feedsManager.updateCohortLastVisit(false)
        }
        if (!item.groupPostId.isNullOrBlank()) {
            val feedType = model.feedType.value
            // A group post shown in the cohort feed does not update the group's last visit.
            if (feedType == "cohort") return
            model.feedsManager.updateGroupLastVisit(feedType, false)
        }
    }
}
