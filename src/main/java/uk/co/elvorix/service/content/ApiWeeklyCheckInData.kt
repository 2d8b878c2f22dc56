/*
 * Holds one weekly check-in read from JSON: a date, an optional update time, a waist measure and
 * six optional integer ratings.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * Keep preserves the class through code shrinking. Each nullable field stays null when its key is
 * absent or null.
 */
@Keep
data class ApiWeeklyCheckInData(
    @SerializedName("date")
    val date: LocalDate = LocalDate.MIN,
    @SerializedName("updated_at")
    val updatedAt: ZonedDateTime? = null,
    @SerializedName("waist")
    val waist: Float? = null,
    @SerializedName("satiety")
    val satiety: Int? = null,
    @SerializedName("energy")
    val energy: Int? = null,
    @SerializedName("digestion")
    val digestion: Int? = null,
    @SerializedName("sleep_quality")
    val sleepQuality: Int? = null,
    @SerializedName("libido")
    val libido: Int? = null,
    @SerializedName("mood")
    val mood: Int? = null
)
