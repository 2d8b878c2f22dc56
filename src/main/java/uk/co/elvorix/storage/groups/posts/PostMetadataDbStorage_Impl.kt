/*
 * Implements PostMetadataDbStorage on Room for the post_metadata table, with a few reads from the
 * comments, posts, members and groups tables. Blocking writes (insert, update, delete) each open
 * their own transaction and must not be called inside a suspending one. Suspend writes go through
 * CoroutinesRoom.execute, often handing the work to a callable class that receives this instance.
 * Observing reads return Flows that Room re-runs whenever a listed table changes. Shared
 * statements are built once per instance and are acquired and released around each use.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.util.query
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.gson.Gson
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import uk.co.elvorix.database.AppDatabase_Impl
import uk.co.elvorix.database.converters.JsonConverter
import uk.co.elvorix.database.converters.LocalDateTimeConverter
import uk.co.elvorix.model.groups.CommentItem
import uk.co.elvorix.model.groups.PostMetadataItem
import uk.co.elvorix.service.content.ApiUserState
import uk.co.elvorix.service.groups.ApiTranscodingStatus

/**
 * Maps PostMetadataItem to the `post_metadata` table. The callables and adapters it hands out are
 * the PostMetadataDbStorage_Impl2..29 and *Query classes of this package.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
class PostMetadataDbStorage_Impl(
  database: AppDatabase_Impl,
) : PostMetadataDbStorage() {
  /**
   * Shared with every callable and query class; they receive this instance and reach the database
   * through it.
   */
  val database: AppDatabase_Impl = database

  val jsonConverter: JsonConverter = JsonConverter()

  val dateTimeConverter: LocalDateTimeConverter = LocalDateTimeConverter

  /**
   * INSERT OR REPLACE means a row whose (group post id, cohort post id) pair already exists
   * replaces the stored one. A refreshed post therefore overwrites its counts and flags, the
   * unread flag included.
   */
  private val __insertionAdapterOfPostMetadataItem: EntityInsertionAdapter<PostMetadataItem> =
    object : EntityInsertionAdapter<PostMetadataItem>(database) {
      override fun createQuery(): String =
        "INSERT OR REPLACE INTO `post_metadata` (`pm_group_post_id`,`pm_cohort_post_id`,`pm_p_id`,`pm_g_id`,`pm_c_id`,`pm_comments_count`,`pm_all_comments_count`,`pm_likes_count`,`pm_created_at`,`pm_updated_at`,`pm_deleted_at`,`pm_mentioned_user_ids`,`pm_liked`,`pm_others_responded`,`pm_is_unread`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions 1-15 follow the column list above, as in PostMetadataDbStorage_Impl3.
      override fun bind(statement: SupportSQLiteStatement, entity: PostMetadataItem) {
        // The five id columns take positions 1 to 5 in list order, and a null id is stored as
        // NULL.
        val texts = listOf(entity.groupPostId, entity.cohortPostId, entity.postId, entity.groupId,
          entity.cohortId)
        texts.forEachIndexed { i, value ->
          if (value == null) statement.bindNull(i + 1) else statement.bindString(i + 1, value)
        }
        statement.bindLong(6, entity.commentsCount)
        statement.bindLong(7, entity.allCommentsCount)
        statement.bindLong(8, entity.likesCount)
        // The three dates go to positions 9 to 11 as text from LocalDateTimeConverter, and are
        // NULL when the converter returns null.
        val dates = listOf(entity.createdAt, entity.updatedAt, entity.deletedAt)
        dates.forEachIndexed { i, value ->
          val _tmp: String? = LocalDateTimeConverter.zonedDateTimeToString(value)
          if (_tmp == null) statement.bindNull(i + 9) else statement.bindString(i + 9, _tmp)
        }
        // Mentions are stored as a JSON array of strings, for example ["u1","u2"]; a null list
        // stays NULL rather than becoming "[]".
        val _tmp_3: String? = entity.mentionedUserIds?.let { Gson().toJson(it) }
        if (_tmp_3 == null) statement.bindNull(12) else statement.bindString(12, _tmp_3)
        // Booleans are stored as 1 or 0, which the delete queries below compare against FALSE.
        // othersResponded keeps NULL for unknown.
        statement.bindLong(13, if (entity.liked) 1L else 0L)
        val _tmp_5: Boolean? = entity.othersResponded
        if (_tmp_5 == null) statement.bindNull(14) else statement.bindLong(14, if (_tmp_5) 1L else 0L)
        statement.bindLong(15, if (entity.isUnread) 1L else 0L)
      }
    }

  private val __deletionAdapterOfPostMetadataItem: EntityDeletionOrUpdateAdapter<PostMetadataItem> =
    PostMetadataDbStorage_Impl2(database)

  private val __updateAdapterOfPostMetadataItem: EntityDeletionOrUpdateAdapter<PostMetadataItem> =
    PostMetadataDbStorage_Impl3(this, database)

  /** Unused by the interface: removes the metadata rows of one post id. */
  val deleteByPostIdStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM post_metadata WHERE pm_p_id = ?"
  }

  /** Soft delete of a cohort post: parameter 1 is the deletion time, parameter 2 the cohort post id. */
  val deleteByCommentStatement: SharedSQLiteStatement = DeleteCohortPostStatement(database)

  /** Soft delete of a group post: parameter 1 is the deletion time, parameter 2 the group post id. */
  val deleteByGroupIdStatement: SharedSQLiteStatement = DeleteGroupPostStatement(database)

  /** Parameter 1 is the group post id, parameter 2 the cohort post id. */
  val markAsReadStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
    // Both key parts must match exactly, so the part not in use must be passed as the stored "". A
    // NULL binding never matches.
    override fun createQuery(): String =
      "UPDATE post_metadata SET pm_is_unread = 0 WHERE pm_group_post_id = ? AND pm_cohort_post_id = ?"
  }

  private val likeCohortPostStatement: SharedSQLiteStatement = LikeCohortPostStatement(database)

  private val likeGroupPostStatement: SharedSQLiteStatement = LikeGroupPostStatement(database)

  private val unlikeCohortPostStatement: SharedSQLiteStatement = UnlikeCohortPostStatement(database)

  private val unlikeGroupPostStatement: SharedSQLiteStatement = UnlikeGroupPostStatement(database)

  /** Rows whose both key parts are empty belong to no feed. */
  val deleteEmptyIdsStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
    // Only '' is matched, so rows with a NULL key part are not removed, because = '' is never true
    // for NULL.
    override fun createQuery(): String =
      "DELETE FROM post_metadata WHERE pm_group_post_id = '' AND pm_cohort_post_id = ''"
  }

  /**
   * Runs in its own transaction: setTransactionSuccessful before endTransaction commits the
   * change, and an exception skips it so that endTransaction rolls back. Returns the count of rows
   * the adapter changed, which is 0 when no row matched.
   */
  override fun update(t: PostMetadataItem): Int {
    // Rejects calls made inside a suspending transaction on this database.
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      val _total: Int = __updateAdapterOfPostMetadataItem.handle(t)
      database.setTransactionSuccessful()
      return _total
    } finally {
      database.endTransaction()
    }
  }

  override fun delete(t: PostMetadataItem): Int {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      val _total: Int = __deletionAdapterOfPostMetadataItem.handle(t)
      database.setTransactionSuccessful()
      return _total
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Returns the row id of the written row.
   */
  override fun insert(t: PostMetadataItem): Long {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfPostMetadataItem.insertAndReturnId(t)
      database.setTransactionSuccessful()
      return _result
    } finally {
      database.endTransaction()
    }
  }

  /**
   * The whole list is written in one transaction, so one failing row rolls back the rest. An empty
   * list commits nothing.
   */
  override fun insertAll(events: List<PostMetadataItem>) {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      __insertionAdapterOfPostMetadataItem.insert(events)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }

  override suspend fun clear() {
    CoroutinesRoom.execute(database, true, PostMetadataDbStorage_Impl21(this))
  }

  /**
   * The parameters arrive cohort first but are handed on group first, matching the parameter order
   * documented on markAsReadStatement.
   */
  override suspend fun markPostAsRead(cohortPostId: String, groupPostId: String) {
    CoroutinesRoom.execute(database, true,
        PostMetadataDbStorage_Impl20(this, groupPostId, cohortPostId))
  }

  /**
   * The four like calls differ only in the statement used, and each binds the id as its single
   * parameter.
   */
  override suspend fun likeCohortPost(postId: String) = executeForId(likeCohortPostStatement, postId)

  override suspend fun likeGroupPost(groupPostId: String) = executeForId(likeGroupPostStatement, groupPostId)

  override suspend fun removePostLike(postId: String) = executeForId(unlikeCohortPostStatement, postId)

  override suspend fun removeCommentLike(groupPostId: String) =
    executeForId(unlikeGroupPostStatement, groupPostId)

  /** Runs a prepared statement whose only parameter is a post id, in its own transaction. */
  private suspend fun executeForId(statement: SharedSQLiteStatement, id: String) {
    // The statement is bound before the transaction opens and released in the outer finally, so it
    // is returned for reuse even when the update throws.
    CoroutinesRoom.execute(database, true) {
      val _stmt: SupportSQLiteStatement = statement.acquire()
      _stmt.bindString(1, id)
      try {
        database.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
      } finally {
        statement.release(_stmt)
      }
    }
  }

  /**
   * Watches both joined tables, so a change to the group or to the post row re-runs the query.
   * LIMIT 1 keeps a single owner when several metadata rows share the group post id.
   */
  override fun groupOwnerId(groupPostId: String): Flow<String?> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "SELECT g_owner_id FROM groups JOIN post_metadata ON pm_g_id = g_id WHERE pm_group_post_id = ? LIMIT 1",
        1)
    _statement.bindString(1, groupPostId)
    return CoroutinesRoom.createFlow(database, false, arrayOf("groups", "post_metadata"),
        PostMetadataDbStorage_Impl29(this, _statement))
  }

  /**
   * MAX compares the stored text, so the result follows the string order written by
   * LocalDateTimeConverter. With no rows for the group, MAX gives NULL.
   */
  override fun latestCreatedAtForGroup(groupId: String): Flow<ZonedDateTime?> {
    val _statement: RoomSQLiteQuery =
      RoomSQLiteQuery.acquire("SELECT MAX(pm_created_at) FROM post_metadata WHERE pm_g_id = ?", 1)
    _statement.bindString(1, groupId)
    return CoroutinesRoom.createFlow(database, false, arrayOf("post_metadata"),
        PostMetadataDbStorage_Impl25(this, _statement))
  }

  /**
   * The callable receives the time and then the id, the same order as the parameters of
   * deleteByGroupIdStatement.
   */
  override suspend fun softDeleteByGroupId(groupPostId: String, deletedAt: ZonedDateTime) {
    CoroutinesRoom.execute(database, true, PostMetadataDbStorage_Impl18(this, deletedAt, groupPostId))
  }

  override fun latestCreatedAtForCohort(cohortId: String): Flow<ZonedDateTime?> {
    val _statement: RoomSQLiteQuery =
      RoomSQLiteQuery.acquire("SELECT MAX(pm_created_at) FROM post_metadata WHERE pm_c_id = ?", 1)
    _statement.bindString(1, cohortId)
    return CoroutinesRoom.createFlow(database, false, arrayOf("post_metadata"),
        PostMetadataDbStorage_Impl26(this, _statement))
  }

  /**
   * Cohort counterpart of softDeleteByGroupId, using deleteByCommentStatement's parameter order.
   */
  override suspend fun softDeleteByCohortId(cohortPostId: String, deletedAt: ZonedDateTime) {
    CoroutinesRoom.execute(database, true, PostMetadataDbStorage_Impl17(this, deletedAt, cohortPostId))
  }

  /**
   * Both parts are bound as given, so the unused part must be "" as stored. The list holds at most
   * one row, because the pair is the primary key.
   */
  override fun observeByPostIds(groupPostId: String, cohortPostId: String): Flow<List<PostMetadataItem>> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "SELECT * FROM post_metadata WHERE pm_group_post_id = ? AND pm_cohort_post_id = ?", 2)
    _statement.bindString(1, groupPostId)
    _statement.bindString(2, cohortPostId)
    return CoroutinesRoom.createFlow(database, false, arrayOf("post_metadata"),
        PostMetadataDbStorage_Impl22(this, _statement))
  }

  /**
   * Removes only rows the user has nothing invested in: read, not liked and without comments.
   * Unread, liked or commented posts survive; deleteGroupMetadata removes them all.
   */
  override suspend fun deleteGroupPosts(groupId: String) {
    executeDelete("""
    DELETE FROM post_metadata
    WHERE
        pm_g_id = ? AND
        (pm_is_unread = FALSE AND pm_liked = FALSE AND pm_comments_count = 0)
  """, groupId)
  }

  /**
   * Same keep rule as deleteGroupPosts, keyed by cohort.
   */
  override suspend fun deleteCohortPosts(cohortId: String) {
    executeDelete("""
    DELETE FROM post_metadata
    WHERE
        pm_c_id = ? AND
        (pm_is_unread = FALSE AND pm_liked = FALSE AND pm_comments_count = 0)
  """, cohortId)
  }

  override suspend fun deleteGroupMetadata(groupId: String) {
    executeDelete("DELETE FROM post_metadata WHERE pm_g_id = ?", groupId)
  }

  override suspend fun deleteCohortMetadata(cohortId: String) {
    executeDelete("DELETE FROM post_metadata WHERE pm_c_id = ?", cohortId)
  }

  /** Runs a one-parameter write statement in its own transaction. */
  private suspend fun executeDelete(sql: String, arg: String) {
    // Compiles a fresh statement on each call, so any SQL with one parameter works here.
    CoroutinesRoom.execute(database, true) {
      val _stmt: SupportSQLiteStatement = database.compileStatement(sql)
      _stmt.bindString(1, arg)
      database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    }
  }

  /**
   * Matches on the group post id alone. Cohort rows, whose group part is "", match only when "" is
   * passed.
   */
  override suspend fun getMetadata(groupPostId: String): PostMetadataItem? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "SELECT * FROM post_metadata WHERE pm_group_post_id = ? LIMIT 1", 1)
    _statement.bindString(1, groupPostId)
    return CoroutinesRoom.execute(database, false, PostMetadataDbStorage_Impl28(this, _statement))
  }

  /**
   * A null id binds NULL, which = never matches, so no comment is found.
   */
  override suspend fun findLatestGroupComment(groupPostId: String?): CommentItem? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "SELECT * FROM comments WHERE c_pm_group_post_id = ? ORDER BY c_created_at DESC LIMIT 1", 1)
    if (groupPostId == null) _statement.bindNull(1) else _statement.bindString(1, groupPostId)
    return CoroutinesRoom.execute(database, true, CommentQuery(this, _statement))
  }

  /**
   * Counts the post's comments created no later than its newest one, with the same id bound to
   * both placeholders. For example, comments at 10:00, 10:05 and 10:10 give 3. With no comments
   * the subquery yields NULL, the comparison fails and the count is 0. A null id also gives 0.
   */
  override suspend fun findGroupCommentAfter(groupPostId: String?): Int {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("""
        SELECT COUNT(*) FROM comments 
        WHERE c_pm_group_post_id = ? 
        AND c_created_at <= (
            SELECT c_created_at FROM comments 
            WHERE c_pm_group_post_id = ? 
            ORDER BY c_created_at DESC 
            LIMIT 1
        )
        """, 2)
    for (i in 1..2) {
      if (groupPostId == null) _statement.bindNull(i) else _statement.bindString(i, groupPostId)
    }
    return CoroutinesRoom.execute(database, false, ScalarIntQuery(this, _statement)) ?: 0
  }

  override suspend fun findLatestCohortComment(cohortPostId: String?): CommentItem? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "SELECT * FROM comments WHERE c_pm_cohort_post_id = ? ORDER BY c_created_at DESC LIMIT 1", 1)
    if (cohortPostId == null) _statement.bindNull(1) else _statement.bindString(1, cohortPostId)
    return CoroutinesRoom.execute(database, true, LatestCommentQuery(this, _statement))
  }

  /**
   * Cohort counterpart of findGroupCommentAfter, with the same counting rule.
   */
  override suspend fun findCohortCommentAfter(cohortPostId: String?): Int {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("""
        SELECT COUNT(*) FROM comments 
        WHERE c_pm_cohort_post_id = ? 
        AND c_created_at <= (
            SELECT c_created_at FROM comments 
            WHERE c_pm_cohort_post_id = ? 
            ORDER BY c_created_at DESC 
            LIMIT 1
        )
        """, 2)
    for (i in 1..2) {
      if (cohortPostId == null) _statement.bindNull(i) else _statement.bindString(i, cohortPostId)
    }
    return CoroutinesRoom.execute(database, false, ScalarIntQueryAlt(this, _statement)) ?: 0
  }

  /**
   * Counts comments whose c_parent_id equals postId, giving 0 when there are none.
   */
  override suspend fun countComments(postId: String): Int {
    val _statement: RoomSQLiteQuery =
      RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM comments WHERE c_parent_id = ?", 1)
    _statement.bindString(1, postId)
    return CoroutinesRoom.execute(database, false, LatestCreatedAtQuery(this, _statement)) ?: 0
  }

  /** The m_ columns come from the post's author, who may be missing (all NULL). */
  override fun observeGroupPosts(groupId: String): Flow<List<PostWithMetadataAndAuthor>> {
    // The inner join drops metadata rows whose post is not in posts, so a post appears only once
    // both rows are stored. All three tables are observed.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "SELECT * FROM post_metadata JOIN posts ON p_id = pm_p_id LEFT JOIN members ON m_id = p_author_id WHERE pm_g_id = ?",
        1)
    _statement.bindString(1, groupId)
    return CoroutinesRoom.createFlow(database, false, arrayOf("post_metadata", "posts", "members"),
        PostWithMetadataAndAuthorQuery(this, _statement))
  }

  /**
   * Keyed by both parts in the order cohort, then group, which is the reverse of observeByPostIds.
   * At most one row matches.
   */
  override fun observeGroupFeed(cohortPostId: String, groupPostId: String): Flow<PostWithMetadataAndAuthor?> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "SELECT * FROM post_metadata JOIN posts ON p_id = pm_p_id LEFT JOIN members ON m_id = p_author_id WHERE pm_cohort_post_id = ? AND pm_group_post_id = ?",
        2)
    _statement.bindString(1, cohortPostId)
    _statement.bindString(2, groupPostId)
    return CoroutinesRoom.createFlow(database, false, arrayOf("post_metadata", "posts", "members"),
        PostWithMetadataQuery(this, _statement))
  }

  /**
   * Cohort counterpart of observeGroupPosts, with the same joins.
   */
  override fun observeCohortPosts(cohortId: String): Flow<List<PostWithMetadataAndAuthor>> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "SELECT * FROM post_metadata JOIN posts ON p_id = pm_p_id LEFT JOIN members ON m_id = p_author_id WHERE pm_c_id = ?",
        1)
    _statement.bindString(1, cohortId)
    return CoroutinesRoom.createFlow(database, false, arrayOf("post_metadata", "posts", "members"),
        PostWithMetadataListQuery(this, _statement))
  }

  /** Stored text must equal a constant name exactly, as PostsDbStorage_Impl writes it. */
  internal fun __ApiTranscodingStatus_stringToEnum(_value: String): ApiTranscodingStatus =
    ApiTranscodingStatus.valueOf(_value)

  /**
   * valueOf throws IllegalArgumentException for any text that is not a constant name, and the
   * exception propagates to the reading query.
   */
  fun __ApiUserState_stringToEnum(_value: String): ApiUserState = ApiUserState.valueOf(_value)

  /**
   * Static entry points that take the storage instance, so the separate query classes can convert
   * enums through it.
   */
  companion object {
    internal fun toTranscodingStatus(storage: PostMetadataDbStorage_Impl, value: String): ApiTranscodingStatus =
      storage.__ApiTranscodingStatus_stringToEnum(value)

    fun toUserState(storage: PostMetadataDbStorage_Impl, value: String): ApiUserState =
      storage.__ApiUserState_stringToEnum(value)
  }
}
