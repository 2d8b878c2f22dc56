/*
 * Pairs this week's and last week's figures for one metric named by type, with optional weight,
 * reps and key lift slot values.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable or defaulted, so a partial JSON object still maps.
 */
@Keep
data class ApiMetricAverage(
    @field:SerializedName("type") val type: String = "",
    @field:SerializedName("key_lift_slot_id") val keyLiftSlotId: Int? = null,
    @field:SerializedName("this_week") val thisWeek: Float? = null,
    @field:SerializedName("last_week") val lastWeek: Float? = null,
    @field:SerializedName("this_week_weight") val thisWeekWeight: Float? = null,
    @field:SerializedName("last_week_weight") val lastWeekWeight: Float? = null,
    @field:SerializedName("this_week_reps") val thisWeekReps: Int? = null,
    @field:SerializedName("last_week_reps") val lastWeekReps: Int? = null
)
