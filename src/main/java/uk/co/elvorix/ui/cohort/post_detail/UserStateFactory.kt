/*
 * Builds a UserState, storing userName as coachId and userId as currentUserId.
 */
package uk.co.elvorix.ui.cohort.post_detail

internal fun userStateOf(
    userName: String,
    userId: String,
) = PostDetailViewModel.UserState(
    coachId = userName,
    currentUserId = userId,
)
