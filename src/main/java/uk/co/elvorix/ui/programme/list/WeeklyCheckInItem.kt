/*
 * Holds the six weekly check-in scores for the dashboard, each nullable, plus an optional edit
 * handler. The id is fixed to "weekly_checkin". Equality and hashing use the six scores and id
 * only.
 */
package uk.co.elvorix.ui.programme.list

data class WeeklyCheckInItem(
    val satiety: Int?,
    val energy: Int?,
    val digestion: Int?,
    val sleep: Int?,
    val libido: Int?,
    val mood: Int?,
    val onEditClick: (() -> Unit)?
) : DashboardItem {
    override val id: String = "weekly_checkin"

    // onEditClick is left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WeeklyCheckInItem

        if (satiety != other.satiety) return false
        if (energy != other.energy) return false
        if (digestion != other.digestion) return false
        if (sleep != other.sleep) return false
        if (libido != other.libido) return false
        if (mood != other.mood) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // A null score counts as 0 in the hash. So all six null and all six 0 hash alike, while
        // equals still tells them apart.
        var result = satiety ?: 0
        result = 31 * result + (energy ?: 0)
        result = 31 * result + (digestion ?: 0)
        result = 31 * result + (sleep ?: 0)
        result = 31 * result + (libido ?: 0)
        result = 31 * result + (mood ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }
}
