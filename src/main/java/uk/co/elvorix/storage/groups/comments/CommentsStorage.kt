package uk.co.elvorix.storage.groups.comments

import kotlinx.coroutines.flow.Flow
import uk.co.elvorix.model.groups.CommentItem
import uk.co.elvorix.storage.BaseDbStorage

interface CommentsStorage: BaseDbStorage<CommentItem> {
    fun observeComments(groupPostId: String, cohortPostId: String): Flow<List<CommentWithAuthor>>
    /**
     * One-shot read of one comment by its id, without later updates. Null when no row matches.
     */
    suspend fun getById(commentId: String): CommentItem?
}
