/*
 * Holds one training slot read from JSON, where @SerializedName binds each property to a
 * snake_case key, so a Kotlin property can be renamed without affecting parsing but changing a key
 * string breaks it. When a key is missing, the constructor defaults apply: 0 for numbers, null for
 * text and false for the key-lift flag.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Keep stops the class being removed or renamed when the code is minified, and both timestamps
 * default to LocalDateTime.MIN in the system default zone.
 */
@Keep
data class ApiTrainingSlot (
    @SerializedName("id") var id: Int = 0,
    @SerializedName("position") var position: Int = 0,
    @SerializedName("sets") var sets: Int = 0,
    @SerializedName("reps_min") var repsMin: Int = 0,
    @SerializedName("reps_max") var repsMax: Int = 0,
    @SerializedName("tempo") var tempo: String? = null,
    @SerializedName("rest") var rest: Int = 0,
    @SerializedName("notes") var notes: String? = null,
    @SerializedName("key_lift") var isKeyLift: Boolean = false,
    @SerializedName("workout_id") var workoutId: Int = 0,
    @SerializedName("exercise_id") var exerciseId: Int = 0,
    @SerializedName("created_at") var createdAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
    @SerializedName("updated_at") var updatedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault())
)
