/*
 * Defines a Room-stored comment row and builds one from an API comment payload, copying its
 * content, count, timestamp, mention and author fields across unchanged.
 */
package uk.co.elvorix.model.groups

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import uk.co.elvorix.service.groups.ApiCommentData

/**
 * Timestamps default to LocalDateTime.MIN at UTC, so a row built without them sorts before any
 * real date.
 */
@Entity
@Keep
data class CommentItem(
  @PrimaryKey @ColumnInfo val id: String = "",
  @ColumnInfo val groupPostId: String? = null,
  @ColumnInfo val cohortPostId: String? = null,
  @ColumnInfo val parentCommentId: String? = null,
  @ColumnInfo val body: String? = null,
  @ColumnInfo val commentsCount: Long = 0,
  @ColumnInfo val deletedAt: ZonedDateTime? = null,
  @ColumnInfo val createdAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneOffset.UTC),
  @ColumnInfo val updatedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneOffset.UTC),
  @ColumnInfo val mentionedUserIds: List<String> = listOf(),
  @ColumnInfo val authorId: String? = null,
  @ColumnInfo val othersResponded: Boolean? = false
) {
  companion object {
    /**
     * The result leaves groupPostId, cohortPostId and parentCommentId null, so a caller that needs
     * them must set them itself, for instance with copy().
     */
    fun fromApiData(apiCommentData: ApiCommentData): CommentItem {
      return CommentItem(
        id = apiCommentData.id,
        body = apiCommentData.body,
        commentsCount = apiCommentData.commentsCount,
        deletedAt = apiCommentData.deletedAt,
        createdAt = apiCommentData.createdAt,
        updatedAt = apiCommentData.updatedAt,
        mentionedUserIds = apiCommentData.mentionedUserIds,
        authorId = apiCommentData.authorId,
        othersResponded = apiCommentData.othersResponded,
      )
    }
  }
}
