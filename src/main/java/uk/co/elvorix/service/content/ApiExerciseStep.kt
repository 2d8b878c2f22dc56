/*
 * Describes one step of an exercise, linked to its item by item_id, with position giving its place
 * among that item's steps.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * A missing timestamp becomes LocalDateTime.MIN in UTC rather than null, and position defaults to
 * 0.
 */
@Keep
data class ApiExerciseStep (
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("position")
    var position: Int = 0,
    @SerializedName("item_id")
    var exerciseItemId: Int = 0,
    @SerializedName("created_at")
    var createdAt: ZonedDateTime = ZonedDateTime.of(
        LocalDateTime.MIN, ZoneId.of("UTC")),
    @SerializedName("updated_at")
    var updatedAt: ZonedDateTime = ZonedDateTime.of(
        LocalDateTime.MIN, ZoneId.of("UTC")),
)
