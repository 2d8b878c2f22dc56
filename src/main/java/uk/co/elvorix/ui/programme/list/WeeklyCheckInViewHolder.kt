/*
 * Holds the binding for the weekly check-in row.
 */
package uk.co.elvorix.ui.programme.list

import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemDashboardWeeklyCheckinBinding

class WeeklyCheckInViewHolder(val binding: ItemDashboardWeeklyCheckinBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val defaultIndex = 0
        /**
         * A null score shows as "—", and any other value, including 0 or a negative, prints as its
         * number.
         */
        fun formatScore(score: Int?): String = score?.toString() ?: "—"
    }
}
