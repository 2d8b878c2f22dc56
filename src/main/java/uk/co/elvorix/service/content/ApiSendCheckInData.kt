/*
 * Flat JSON body for one check-in on a given date. The constructor copies each answer out of an
 * ApiCheckIn into its own serialized field, so only these fields and the date are sent, never the
 * ApiCheckIn itself.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

@Keep
class ApiSendCheckInData(
    @SerializedName("date") val date: LocalDate,
    checkIn: ApiCheckIn
) {
    /**
     * Every field is set once here from checkIn, so later edits to that ApiCheckIn are not sent;
     * under Gson's default settings a null answer leaves its key out.
     */
    @SerializedName("waist")
    val waist: Float? = checkIn.waist

    @SerializedName("satiety")
    val satiety: Int? = checkIn.satiety

    @SerializedName("energy")
    val energy: Int? = checkIn.energy

    @SerializedName("digestion")
    val digestion: Int? = checkIn.digestion

    @SerializedName("sleep_quality")
    val sleepQuality: Int? = checkIn.sleepQuality

    @SerializedName("libido")
    val libido: Int? = checkIn.libido

    @SerializedName("mood")
    val mood: Int? = checkIn.mood

    @SerializedName("weight")
    val weight: Float? = checkIn.weight

    @SerializedName("nutrition_plan_followed")
    val nutritionPlanFollowed: Boolean? = checkIn.nutritionPlanFollowed

    @SerializedName("adequate_sleep")
    val adequateSleep: Boolean? = checkIn.adequateSleep

    @SerializedName("training_completed")
    val trainingCompleted: Boolean? = checkIn.trainingCompleted

    @SerializedName("cardio_completed")
    val cardioCompleted: Boolean? = checkIn.cardioCompleted

    @SerializedName("adequate_water_intake")
    val adequateWaterIntake: Boolean? = checkIn.adequateWaterIntake

    /**
     * This property name differs from its JSON key, step_target_completed.
     */
    @SerializedName("step_target_completed")
    val reachStepTarget: Boolean? = checkIn.reachStepTarget
}
