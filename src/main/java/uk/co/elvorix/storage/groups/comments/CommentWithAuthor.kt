/*
 * Room result that pairs a comment with its author, flattening both entities' columns into one row
 * through @Embedded.
 */
package uk.co.elvorix.storage.groups.comments

import androidx.annotation.Keep
import androidx.room.Embedded
import uk.co.elvorix.model.groups.CommentItem
import uk.co.elvorix.model.groups.MemberItem

@Keep
data class CommentWithAuthor(
    @Embedded val comment: CommentItem,
    @Embedded val author: MemberItem
)
