/*
 * Flips the like state: a liked item is disliked, otherwise liked, passing both post ids.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

internal suspend fun PostDetailViewModel.toggleLike(item: CohortPostItem) {
    if (item.isLiked) feedsManager.dislikePost(item.cohortPostId, item.groupPostId)
    else feedsManager.likePost(item.cohortPostId, item.groupPostId)
}
