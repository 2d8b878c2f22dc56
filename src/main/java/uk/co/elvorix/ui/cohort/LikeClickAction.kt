/*
 * Toggles the like on a post, sending both of the item's post ids to the feeds manager.
 */
package uk.co.elvorix.ui.cohort

import kotlinx.coroutines.CoroutineScope
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

class LikeClickAction(
    private val model: CohortViewModel,
    private val item: CohortPostItem
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val groupPostId = item.groupPostId
        val cohortPostId = item.cohortPostId

        // The choice depends on the item's isLiked state at the moment of the click.
        if (item.isLiked) {
            model.feedsManager.dislikePost(cohortPostId, groupPostId)
        } else {
            model.feedsManager.likePost(cohortPostId, groupPostId)
        }
    }
}
