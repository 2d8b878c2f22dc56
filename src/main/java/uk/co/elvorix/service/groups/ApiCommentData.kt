/*
 * Carries one comment mapped from JSON by Gson, with a reply count, a mention list, a deletion
 * time and timestamps.
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Defaults on every parameter mean absent keys give an empty id, a zero count, no mentions, false
 * othersResponded and LocalDateTime.MIN timestamps in the device zone.
 */
@Keep
data class ApiCommentData(
    @SerializedName("id") val id: String = "",
    @SerializedName("body") val body: String? = null,
    @SerializedName("comments_count") val commentsCount: Long = 0L,
    @SerializedName("deleted_at") val deletedAt: ZonedDateTime? = null,
    @SerializedName("created_at") val createdAt: ZonedDateTime = ZonedDateTime.of(
        LocalDateTime.MIN, ZoneId.systemDefault()
    ),
    @SerializedName("updated_at") val updatedAt: ZonedDateTime = ZonedDateTime.of(
        LocalDateTime.MIN, ZoneId.systemDefault()
    ),
    @SerializedName("mentioned_user_ids") val mentionedUserIds: List<String> = emptyList(),
    @SerializedName("author_id") val authorId: String? = null,
    @SerializedName("others_responded") val othersResponded: Boolean? = false
)
