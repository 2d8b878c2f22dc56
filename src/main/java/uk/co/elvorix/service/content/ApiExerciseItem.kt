/*
 * Holds one exercise as read from JSON, with each property bound to a snake_case key through
 * SerializedName so the Kotlin names can differ from the wire names.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Every parameter has a default, so a missing key leaves 0, false or null, and both timestamps
 * fall back to LocalDateTime.MIN in UTC, which is earlier than any real time.
 */
@Keep
data class ApiExerciseItem (
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("short_description")
    var shortDescription: String? = null,
    @SerializedName("category_id")
    var categoryId: Int = 0,
    @SerializedName("vimeo_video")
    var vimeoVideo: String? = null,
    @SerializedName("youtube")
    var youtubeVideo: String? = null,
    @SerializedName("track_reps_only")
    var trackRepsOnly: Boolean = false,
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String? = null,
    @SerializedName("created_at")
    var createdAt: ZonedDateTime = ZonedDateTime.of(
        LocalDateTime.MIN, ZoneId.of("UTC")),
    @SerializedName("updated_at")
    var updatedAt: ZonedDateTime = ZonedDateTime.of(
        LocalDateTime.MIN, ZoneId.of("UTC")),
)
