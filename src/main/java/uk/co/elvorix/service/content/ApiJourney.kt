/*
 * Progress through a journey of phases: how many phases there are, the current phase's number and
 * name, and an optional current week.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiJourney(
    @SerializedName("phases_count")
    val phasesCount: Int,

    @SerializedName("current_phase_number")
    val currentPhaseNumber: Int,

    @SerializedName("current_phase_name")
    val currentPhaseName: String,

    @SerializedName("current_week_number")
    val currentWeekNumber: Int? = null,
)
