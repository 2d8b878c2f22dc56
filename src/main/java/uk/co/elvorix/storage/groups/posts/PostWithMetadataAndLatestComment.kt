/*
 * Combines a post and its metadata with an optional embedded comment, which Room sets to null when
 * all its columns are NULL, plus two counts.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.Embedded
import uk.co.elvorix.model.groups.CommentItem
import uk.co.elvorix.model.groups.PostItem
import uk.co.elvorix.model.groups.PostMetadataItem

data class PostWithMetadataAndLatestComment(
    @Embedded val postMetadata: PostMetadataItem,
    @Embedded val post: PostItem,
    @Embedded val latestComment: CommentItem?,
    val postComments: Int,
    val subCommentCount: Int
)
