/*
 * Holds one group post as Gson reads it from the service's snake_case JSON: counts, timestamps,
 * mentioned user ids and like state.
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * All parameters have defaults, so Kotlin adds a no-argument constructor and absent keys keep
 * these values; missing timestamps become LocalDateTime.MIN at UTC, not null.
 */
@Keep
data class ApiGroupPostData(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("comments_count")
    val commentsCount: Long = 0,

    @SerializedName("all_comments_count")
    val allCommentsCount: Long = 0,

    @SerializedName("likes_count")
    val likesCount: Long = 0,

    @SerializedName("created_at")
    val createdAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneOffset.UTC),

    @SerializedName("updated_at")
    val updatedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneOffset.UTC),

    @SerializedName("deleted_at")
    val deletedAt: ZonedDateTime? = null,

    @SerializedName("mentioned_user_ids")
    val mentionedUserIds: List<String> = emptyList(),

    @SerializedName("liked")
    val liked: Boolean = false,

    @SerializedName("others_responded")
    val othersResponded: Boolean? = false
)
