/*
 * Marks a post read, then updates the cohort and/or group last-visit marker depending on which
 * post ids are non-blank.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

internal suspend fun PostDetailViewModel.markAsRead(item: CohortPostItem) {
    // Null ids are passed on as empty strings.
    postMetadataStorage.markPostAsRead(item.cohortPostId.orEmpty(), item.groupPostId.orEmpty())

    if (item.cohortPostId.isNullOrBlank().not()) {
        feedsManager.updateCohortLastVisit(false)
    }

    if (item.groupPostId.isNullOrBlank().not()) {
        // Missing metadata or a missing group id ends the call without a group update.
        val groupPost = postMetadataStorage.getMetadata(item.groupPostId.orEmpty()) ?: return
        val groupId = groupPost.groupId ?: return
        feedsManager.updateGroupLastVisit(groupId, false)
    }
}
