/*
 * Carries one activity entry read from JSON by Gson, with @SerializedName tying each snake_case
 * key to a property.
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

@Keep
data class ApiActivityData(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("redacted") val redacted: Boolean,
    @SerializedName("author_avatar_url") val authorAvatarUrl: String?,
    @SerializedName("cohort_id") val cohortId: String?,
    @SerializedName("group_id") val groupId: String?,
    @SerializedName("cohort_post_id") val cohortPostId: String?,
    @SerializedName("group_post_id") val groupPostId: String?,
    @SerializedName("comment_id") val commentId: String?,
    @SerializedName("author_id") val authorId: String?,
    @SerializedName("author_initials") val authorInitials: String?,
    @SerializedName("created_at") val createdAt: ZonedDateTime?
)
