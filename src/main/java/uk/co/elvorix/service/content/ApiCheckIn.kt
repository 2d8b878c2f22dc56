/*
 * Holds one check-in as parsed by Gson, where every measurement is nullable so that a partial
 * check-in leaves unanswered fields null. The computed flags sort those fields into weekly,
 * morning, evening and daily parts and report whether any field in a part has a value. The
 * companion constants supply the JSON key names.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiCheckIn(
    @SerializedName(WAIST) val waist: Float? = null,
    @SerializedName(SATIETY) val satiety: Int? = null,
    @SerializedName(ENERGY) val energy: Int? = null,
    @SerializedName(DIGESTION) val digestion: Int? = null,
    @SerializedName(SLEEP_QUALITY) val sleepQuality: Int? = null,
    @SerializedName(LIBIDO) val libido: Int? = null,
    @SerializedName(MOOD) val mood: Int? = null,
    @SerializedName(WEIGHT) val weight: Float? = null,
    @SerializedName(NUTRITION) val nutritionPlanFollowed: Boolean? = null,
    @SerializedName(ADEQUATE_SLEEP) val adequateSleep: Boolean? = null,
    @SerializedName(TRAINING) val trainingCompleted: Boolean? = null,
    @SerializedName(CARDIO) val cardioCompleted: Boolean? = null,
    @SerializedName(WATER_INTAKE) val adequateWaterIntake: Boolean? = null,
    @SerializedName(STEP_TARGET) val reachStepTarget: Boolean? = null,
) {
    /**
     * A part counts as filled when at least one of its fields is non-null; with only mood = 3 set,
     * this is true while the morning, evening and daily flags stay false.
     */
    val isWeeklyPartFilled: Boolean
        get() = listOfNotNull(waist, satiety, energy, digestion, sleepQuality, libido, mood)
            .isNotEmpty()

    val isMorningPartFilled: Boolean
        get() = listOfNotNull(weight, adequateSleep).isNotEmpty()

    val isEveningPartFilled: Boolean
        get() = listOfNotNull(nutritionPlanFollowed, adequateWaterIntake, reachStepTarget)
            .isNotEmpty()

    /**
     * Covers the morning and evening fields plus training and cardio, so it is true whenever
     * either of those flags is. A stored false still counts as filled, because listOfNotNull drops
     * only nulls.
     */
    val isDailyPartFilled: Boolean
        get() = listOfNotNull(
            weight, nutritionPlanFollowed,
            adequateSleep, trainingCompleted,
            cardioCompleted, adequateWaterIntake,
            reachStepTarget
        ).isNotEmpty()

    companion object {
        const val WAIST = "waist"
        const val SATIETY = "satiety"
        const val ENERGY = "energy"
        const val DIGESTION = "digestion"
        const val SLEEP_QUALITY = "sleep_quality"
        const val LIBIDO = "libido"
        const val MOOD = "mood"
        const val WEIGHT = "weight"
        const val NUTRITION = "nutrition_plan_followed"
        const val ADEQUATE_SLEEP = "adequate_sleep"
        const val TRAINING = "training_completed"
        const val CARDIO = "cardio_completed"
        const val WATER_INTAKE = "adequate_water_intake"
        const val STEP_TARGET = "step_target_completed"
    }
}
