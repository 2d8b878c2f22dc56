/*
 * Holds a training plan's id, name and timestamps for Gson.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Both timestamps default to LocalDateTime.MIN at UTC, so a plan built without them still holds
 * non-null times.
 */
@Keep
data class ApiTrainingPlan(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("created_at")
    var createdAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.of("UTC")),
    @SerializedName("updated_at")
    var updatedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.of("UTC"))
)
