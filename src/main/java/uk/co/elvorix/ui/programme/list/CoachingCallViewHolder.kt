/*
 * Gives RecyclerView a holder for the coaching call layout, keeping the generated binding so its
 * views can be reached when the row is bound.
 */
package uk.co.elvorix.ui.programme.list

import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemDashboardCoachingCallBinding

class CoachingCallViewHolder(
    val binding: ItemDashboardCoachingCallBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val INITIAL_VALUE = 0
    }
}
