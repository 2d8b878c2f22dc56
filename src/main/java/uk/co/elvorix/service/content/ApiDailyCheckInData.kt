/*
 * Carries one day's check-in: an optional weight plus yes/no answers for six daily habits, keyed
 * by date. Every constructor parameter has a default (null, or LocalDate.MIN for the date), so the
 * class can be built with no arguments.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * The property reachStepTarget is read from the JSON key step_target_completed, not from a key
 * matching its name.
 */
@Keep
data class ApiDailyCheckInData(
    @SerializedName("date")
    val date: LocalDate = LocalDate.MIN,
    @SerializedName("updated_at")
    val updatedAt: ZonedDateTime? = null,

    @SerializedName("weight")
    val weight: Float? = null,
    @SerializedName("nutrition_plan_followed")
    val nutritionPlanFollowed: Boolean? = null,
    @SerializedName("adequate_sleep")
    val adequateSleep: Boolean? = null,
    @SerializedName("training_completed")
    val trainingCompleted: Boolean? = null,
    @SerializedName("cardio_completed")
    val cardioCompleted: Boolean? = null,
    @SerializedName("adequate_water_intake")
    val adequateWaterIntake: Boolean? = null,
    @SerializedName("step_target_completed")
    val reachStepTarget: Boolean? = null
)
