/*
 * Holds one training workout read from JSON, with @SerializedName tying each property to a
 * snake_case key so that Kotlin names can change safely.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Keep stops minification from removing or renaming the class, and missing timestamps default to
 * LocalDateTime.MIN in the system zone.
 */
@Keep
data class ApiTrainingWorkout(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("plan_id") var planId: Int = 0,
    @SerializedName("position") var position: Int = 0,
    @SerializedName("created_at") var createdAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
    @SerializedName("updated_at") var updatedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault())
)
