/*
 * Describes the daily check-in card: a title, six habit answers that are each yes, no or
 * unanswered (null), and an optional edit callback. Equality and hashing cover the title and the
 * six answers but leave out the callback, so an item rebuilt with a fresh lambda and the same
 * answers still compares equal, while toString does print the callback.
 */
package uk.co.elvorix.ui.programme.list

class DailyCheckInItem(
    val title: String,
    val followedNutrition: Boolean?,
    val reachedStepTarget: Boolean?,
    val training: Boolean?,
    val cardio: Boolean?,
    val waterIntake: Boolean?,
    val sleep: Boolean?,
    val onEditClick: (() -> Unit)?,
) : DashboardItem {
    override val id = "daily_checkin"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DailyCheckInItem

        if (title != other.title) return false
        if (followedNutrition != other.followedNutrition) return false
        if (reachedStepTarget != other.reachedStepTarget) return false
        if (training != other.training) return false
        if (cardio != other.cardio) return false
        if (waterIntake != other.waterIntake) return false
        if (sleep != other.sleep) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Boolean hashes are 1231 for true and 1237 for false while null adds 0, so each of the
        // three answer states feeds the hash differently.
        result = 31 * result + (followedNutrition?.hashCode() ?: 0)
        result = 31 * result + (reachedStepTarget?.hashCode() ?: 0)
        result = 31 * result + (training?.hashCode() ?: 0)
        result = 31 * result + (cardio?.hashCode() ?: 0)
        result = 31 * result + (waterIntake?.hashCode() ?: 0)
        result = 31 * result + (sleep?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString() =
        "DailyCheckInItem(" +
            "title=$title, " +
            "followedNutrition=$followedNutrition, " +
            "reachedStepTarget=$reachedStepTarget, " +
            "training=$training, " +
            "cardio=$cardio, " +
            "waterIntake=$waterIntake, " +
            "sleep=$sleep, " +
            "onEditClick=$onEditClick)"
}
