/*
 * Holds one day's check-in answers, two measurements and six yes/no habits, each defaulting to
 * null.
 */
package uk.co.elvorix.ui.checkin.list

data class CheckInDailyData(
    val waist: Float? = null,
    val weight: Float? = null,
    val nutritionPlanFollowed: Boolean? = null,
    val adequateSleep: Boolean? = null,
    val trainingCompleted: Boolean? = null,
    val cardioCompleted: Boolean? = null,
    val adequateWaterIntake: Boolean? = null,
    val reachStepTarget: Boolean? = null,
)
