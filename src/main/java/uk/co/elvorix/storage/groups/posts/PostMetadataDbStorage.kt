/*
 * Builds feed items for group and cohort posts by combining Room queries. Each feed method
 * observes a post list, then for every post runs three suspend queries against comment_items: the
 * latest comment, a count of that post's comments up to the latest one, and a count of replies to
 * that latest comment. The group and cohort paths mirror each other and differ only in which
 * foreign-key column they filter on.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uk.co.elvorix.model.groups.CommentItem

@Dao
abstract class PostMetadataDbStorage : PostMetadataStorage {

    /** Returns the most recent comment directly inline for group post feed items. */
    @Transaction
    @Query("""
        SELECT * FROM comment_items 
        WHERE groupPostId = :groupPostId 
        ORDER BY createdAt DESC 
        LIMIT 1
        """)
    /**
     * A null groupPostId binds as SQL NULL, so `=` matches no row and the result is null.
     */
    abstract suspend fun findLatestGroupComment(groupPostId: String?): CommentItem?

    /** Returns the number of comments up to and including the most recent comment for group post feed items. */
    @Query("""
        SELECT COUNT(*) FROM comment_items 
        WHERE groupPostId = :groupPostId 
        AND createdAt <= (
            SELECT createdAt FROM comment_items 
            WHERE groupPostId = :groupPostId 
            ORDER BY createdAt DESC 
            LIMIT 1
        )
        """)
    /**
     * The subquery picks the newest createdAt, so this counts every comment at or before it. For
     * example, comments at 10, 20 and 30 give a cutoff of 30 and a count of 3. With no comments
     * the subquery is NULL, no row passes and the count is 0.
     */
    abstract suspend fun findGroupCommentAfter(groupPostId: String?): Int

    /** Returns the most recent comment directly inline for cohort post feed items. */
    @Transaction
    @Query("""
        SELECT * FROM comment_items 
        WHERE cohortPostId = :cohortPostId 
        ORDER BY createdAt DESC 
        LIMIT 1
        """)
    abstract suspend fun findLatestCohortComment(cohortPostId: String?): CommentItem?

    /** Returns the number of comments up to and including the most recent comment for cohort post feed items. */
    @Query("""
        SELECT COUNT(*) FROM comment_items 
        WHERE cohortPostId = :cohortPostId 
        AND createdAt <= (
            SELECT createdAt FROM comment_items 
            WHERE cohortPostId = :cohortPostId 
            ORDER BY createdAt DESC 
            LIMIT 1
        )
        """)
    /**
     * Same counting rule as the group query, but filtered on cohortPostId.
     */
    abstract suspend fun findCohortCommentAfter(cohortPostId: String?): Int

    /** Returns the number of comments replying to the given id. */
    @Query("SELECT COUNT(*) FROM comment_items WHERE inReplyToPostId = :postId")
    abstract suspend fun countComments(postId: String): Int

    /**
     * Room re-runs this Flow query and emits a fresh list whenever the tables it reads change.
     */
    @Query("""
        SELECT * FROM group_post_metadata 
        WHERE groupId = :groupId
    """)
    abstract fun observeGroupPosts(groupId: String): Flow<List<PostWithMetadataAndAuthor>>

    @Query("""
        SELECT * FROM cohort_post_metadata 
        WHERE cohortId = :cohortId
    """)
    abstract fun observeCohortPosts(cohortId: String): Flow<List<PostWithMetadataAndAuthor>>

    /**
     * The lambda inside Flow.map can suspend, so the per-post queries run in order, one post after
     * another, on every emission.
     */
    override fun observeGroupFeed(groupId: String): Flow<List<PostWithMetadataAndLatestComment>> =
        observeGroupPosts(groupId).map { posts -> posts.map { postMetadata ->
            val lastComment = findLatestGroupComment(
                groupPostId = postMetadata.postMetadata.groupPostId
            )

            val commentsAfter = findGroupCommentAfter(
                groupPostId = postMetadata.postMetadata.groupPostId
            )

            // When a post has no comments, orEmpty passes an empty-string id, because
            // countComments takes a non-null String.
            val totalComments = countComments(
                postId = lastComment?.id.orEmpty()
            )

            // postComments carries the post's comment count, and subCommentCount carries the
            // number of replies to the latest comment.
            PostWithMetadataAndLatestComment(
                postMetadata = postMetadata.postMetadata,
                post = postMetadata.post,
                latestComment = lastComment,
                postComments = commentsAfter,
                subCommentCount = totalComments
            )
        }}

    /**
     * Mirrors observeGroupFeed, using the cohort queries keyed on cohortPostId.
     */
    override fun observeCohortFeed(cohortId: String): Flow<List<PostWithMetadataAndLatestComment>> =
        observeCohortPosts(cohortId).map { posts -> posts.map { postMetadata ->
            val lastComment = findLatestCohortComment(
                cohortPostId = postMetadata.postMetadata.cohortPostId
            )

            val commentsAfter = findCohortCommentAfter(
                cohortPostId = postMetadata.postMetadata.cohortPostId
            )

            val totalComments = countComments(
                postId = lastComment?.id.orEmpty()
            )

            PostWithMetadataAndLatestComment(
                postMetadata = postMetadata.postMetadata,
                post = postMetadata.post,
                latestComment = lastComment,
                postComments = commentsAfter,
                subCommentCount = totalComments
            )
        }}
}
