package uk.co.elvorix.storage.groups.posts

import androidx.room.Query
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import uk.co.elvorix.model.groups.PostMetadataItem
import uk.co.elvorix.storage.BaseDbStorage

interface PostMetadataStorage : BaseDbStorage<PostMetadataItem> {
  suspend fun deleteInvalidMetadata()

  suspend fun deleteByIds(groupPostId: String, cohortPostId: String)

  fun groupOwnerId(groupPostId: String): Flow<String?>

  fun observeGroupFeed(groupId: String): Flow<List<PostWithMetadataAndAuthor>>

  fun latestCreatedAtForGroup(groupId: String): Flow<Int?>

  suspend fun deleteGroupPostsBefore(groupId: String, oldest: ZonedDateTime)

  fun observeCohortFeed(cohortId: String): Flow<List<PostWithMetadataAndLatestComment>>

  fun latestCreatedAtForCohort(cohortId: String): Flow<Int?>

  suspend fun deleteCohortPostsBefore(cohortId: String, oldest: ZonedDateTime)

  fun observeByPostIds(groupPostId: String, cohortPostId: String): Flow<List<PostMetadataItem>>

  /**
   * Removes only rows that are read, not liked and have no comments. Unread, liked or commented
   * posts in the group are kept.
   */
  @Query("""
    DELETE FROM post_metadata
    WHERE
        pm_g_id = :groupId AND
        (pm_is_unread = FALSE AND pm_liked = FALSE AND pm_comments_count = 0)
  """)
  suspend fun deleteGroupPosts(groupId: String)

  /**
   * Same rule as deleteGroupPosts, but matches on the cohort id.
   */
  @Query("""
    DELETE FROM post_metadata
    WHERE
        pm_c_id = :cohortId AND
        (pm_is_unread = FALSE AND pm_liked = FALSE AND pm_comments_count = 0)
  """)
  suspend fun deleteCohortPosts(cohortId: String)

  /**
   * Removes every metadata row of the group, whatever its unread, liked or comment state.
   */
  @Query("DELETE FROM post_metadata WHERE pm_g_id = :groupId")
  suspend fun deleteGroupMetadata(groupId: String)

  @Query("DELETE FROM post_metadata WHERE pm_c_id = :cohortId")
  suspend fun deleteCohortMetadata(cohortId: String)

  suspend fun findByGroupPostId(groupPostId: String): PostMetadataItem?
}
