/*
 * Holds one joined row: the three embedded objects are filled from the pm_, p_ and m_ columns of a
 * single query.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.Embedded
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.model.groups.PostItem
import uk.co.elvorix.model.groups.PostMetadataItem

data class PostWithMetadataAndAuthor(
    @Embedded val postMetadata: PostMetadataItem,
    @Embedded val post: PostItem,
    @Embedded val author: MemberItem
)
