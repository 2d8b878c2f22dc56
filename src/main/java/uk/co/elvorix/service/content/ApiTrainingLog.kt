/*
 * Holds a training log as Gson reads it: its id, date and workout id.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

@Keep
data class ApiTrainingLog(
    @SerializedName("id")
    val id: Int,
    @SerializedName("date")
    val date: LocalDate,
    @SerializedName("workout_id")
    val workoutId: Int
)
