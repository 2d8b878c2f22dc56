/*
 * Gson model of a group post as read from JSON, mapping snake_case keys to camelCase properties;
 * @Keep stops code shrinking from removing or renaming the fields that Gson fills by reflection.
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * When built without them, createdAt and updatedAt fall back to LocalDateTime.MIN at UTC rather
 * than null, and id falls back to an empty string.
 */
@Keep
data class ApiPostData(
    @SerializedName("id") val id: String = "",
    @SerializedName("link") val link: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("broadcast") val broadcast: Boolean = false,
    @SerializedName("deleted_at") val deletedAt: ZonedDateTime? = null,
    @SerializedName("created_at") val createdAt: ZonedDateTime = ZonedDateTime.of(
        LocalDateTime.MIN,
        ZoneOffset.UTC
    ),
    @SerializedName("updated_at") val updatedAt: ZonedDateTime = ZonedDateTime.of(
        LocalDateTime.MIN,
        ZoneOffset.UTC
    ),

    @SerializedName("author_id") val authorId: String? = null,
    @SerializedName("transcoding_status") val transcodingStatus: ApiTranscodingStatus? = null,
    @SerializedName("video_url") val videoUrl: String? = null,
)
