/*
 * Declares the storage operations on post metadata rows. Each row is keyed by a group post id or a
 * cohort post id and grouped by pm_g_id or pm_c_id. Likes, read marks, soft deletes and lookups
 * are suspend functions or Flows. Four bulk deletes carry their own SQL as Room queries.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.Query
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import uk.co.elvorix.model.groups.PostMetadataItem
import uk.co.elvorix.storage.BaseDbStorage

interface PostMetadataStorage : BaseDbStorage<PostMetadataItem> {
  suspend fun clear()

  suspend fun markPostAsRead(cohortPostId: String, groupPostId: String)

  suspend fun likeCohortPost(postId: String)

  suspend fun likeGroupPost(groupPostId: String)

  /** Undoes likeCohortPost. */
  suspend fun removePostLike(postId: String)

  /** Undoes likeGroupPost. */
  suspend fun removeCommentLike(groupPostId: String)

  fun groupOwnerId(groupPostId: String): Flow<String?>

  fun observeGroupFeed(groupId: String): Flow<List<PostWithMetadataAndLatestComment>>

  /** One post with its metadata and author; null while no row matches both ids. */
  fun observeGroupFeed(cohortPostId: String, groupPostId: String): Flow<PostWithMetadataAndAuthor?>

  fun latestCreatedAtForGroup(groupId: String): Flow<ZonedDateTime?>

  suspend fun softDeleteByGroupId(groupPostId: String, deletedAt: ZonedDateTime)

  fun observeCohortFeed(cohortId: String): Flow<List<PostWithMetadataAndLatestComment>>

  fun latestCreatedAtForCohort(cohortId: String): Flow<ZonedDateTime?>

  suspend fun softDeleteByCohortId(cohortPostId: String, deletedAt: ZonedDateTime)

  fun observeByPostIds(groupPostId: String, cohortPostId: String): Flow<List<PostMetadataItem>>

  /**
   * Removes only the group rows that have nothing local worth keeping: already read, not liked and
   * with no comments; every other row of the group survives.
   */
  @Query("""
    DELETE FROM post_metadata
    WHERE
        pm_g_id = :groupId AND
        (pm_is_unread = FALSE AND pm_liked = FALSE AND pm_comments_count = 0)
  """)
  suspend fun deleteGroupPosts(groupId: String)

  /**
   * Applies the same keep-filter as deleteGroupPosts, but to the rows of one cohort.
   */
  @Query("""
    DELETE FROM post_metadata
    WHERE
        pm_c_id = :cohortId AND
        (pm_is_unread = FALSE AND pm_liked = FALSE AND pm_comments_count = 0)
  """)
  suspend fun deleteCohortPosts(cohortId: String)

  /**
   * Unlike deleteGroupPosts, this removes every row of the group, whatever its read, like or
   * comment state.
   */
  @Query("DELETE FROM post_metadata WHERE pm_g_id = :groupId")
  suspend fun deleteGroupMetadata(groupId: String)

  @Query("DELETE FROM post_metadata WHERE pm_c_id = :cohortId")
  suspend fun deleteCohortMetadata(cohortId: String)

  suspend fun getMetadata(groupPostId: String): PostMetadataItem?
}
