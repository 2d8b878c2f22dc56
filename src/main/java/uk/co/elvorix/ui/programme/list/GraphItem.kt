/*
 * Bundles the data a dashboard graph page is drawn from, together with a click callback. equals
 * and hashCode cover every field except onLogTodayClick, so two items rebuilt from the same data
 * are equal even when each holds a different callback object.
 */
package uk.co.elvorix.ui.programme.list

import androidx.annotation.ColorRes
import java.time.LocalDate
import uk.co.elvorix.managers.content.ProgrammeManager
import uk.co.elvorix.pro.R
import uk.co.elvorix.service.content.ApiGraph
import uk.co.elvorix.service.content.ApiMainGoal
import uk.co.elvorix.service.content.ApiMetricAverage
import uk.co.elvorix.service.content.ApiPreferredUnit

/**
 * One graph page of the dashboard carousel. onLogTodayClick is left out of equality.
 */
class GraphItem(
    val mainGoal: ApiMainGoal,
    val graph: ApiGraph,
    val scale: ProgrammeManager.GraphsScale,
    val today: LocalDate,
    val startDate: LocalDate,
    val metricAverages: List<ApiMetricAverage>,
    val preferredUnit: ApiPreferredUnit,
    val onLogTodayClick: (GraphItem) -> Unit,
) {
    /**
     * Graph types by their API value, with the colours of a rise and a fall: for weight and waist
     * a fall is good (green), for the rest a rise is.
     */
    enum class Type(val value: String, @ColorRes val upColor: Int, @ColorRes val downColor: Int) {
        /**
         * value must match the API string exactly, because fromValue compares with ==.
         */
        WEIGHT("weight", R.color.accentRed, R.color.accentGreen),
        WAIST("waist", R.color.accentRed, R.color.accentGreen),
        KEY_LIFT("key_lift", R.color.accentGreen, R.color.accentRed),
        BODY_WEIGHT("body_weight", R.color.accentRed, R.color.accentGreen),
        TRAINING("training", R.color.accentGreen, R.color.accentRed);

        /**
         * fromString lower-cases with the root locale before matching, so "KEY_LIFT" finds
         * KEY_LIFT on any device. Whitespace is not trimmed, so " weight" gives null.
         */
        companion object {
            /** Null for a missing or unknown value. */
            fun fromValue(value: String?): Type? = entries.firstOrNull { it.value == value }

            /** Like fromValue, ignoring case. */
            fun fromString(value: String): Type? = fromValue(value.lowercase())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GraphItem) return false
        // metricAverages uses List equality, element by element in order, so the same averages in
        // a different order make two items unequal.
        return mainGoal == other.mainGoal && graph == other.graph && scale == other.scale &&
            today == other.today && startDate == other.startDate &&
            metricAverages == other.metricAverages && preferredUnit == other.preferredUnit
    }

    /**
     * Mixes the same seven fields that equals compares; change both together, or equal items could
     * hash differently.
     */
    override fun hashCode(): Int {
        // Each step takes 31 × the running result plus the next field's hash, in the same field
        // order as equals.
        var result = mainGoal.hashCode()
        result = 31 * result + graph.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + today.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + metricAverages.hashCode()
        result = 31 * result + preferredUnit.hashCode()
        return result
    }
}
