package uk.co.elvorix.storage.groups.comments

import kotlinx.coroutines.flow.Flow
import uk.co.elvorix.model.groups.CommentItem
import uk.co.elvorix.storage.BaseDbStorage

interface CommentsStorage: BaseDbStorage<CommentItem> {
    fun observeComments(postId: String, groupId: String): Flow<List<CommentItem>>
    /**
     * One-shot read keyed by postId alone, without groupId or later updates.
     */
    suspend fun loadComments(postId: String): List<CommentItem>
}
