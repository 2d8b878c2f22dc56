/*
 * Turns a check-in answer into a resolved color using the holder's own context, with
 * getStatusColor giving green for true, red for false and the inactive color for null.
 */
package uk.co.elvorix.ui.programme.list

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemDashboardDailyCheckinBinding
import uk.co.elvorix.pro.R

class DailyCheckInViewHolder(
    val binding: ItemDashboardDailyCheckinBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun getStatusColor(
        status: Boolean?,
    ): Int =
        ContextCompat.getColor(
            binding.root.context,
            when (status) {
                true -> R.color.accentGreen
                false -> R.color.accentRed
                null -> R.color.textInactive
            },
        )

    fun getNeutralColor(
        status: Boolean?,
    ): Int =
        ContextCompat.getColor(
            binding.root.context,
            when (status == true || status == false) {
                true -> R.color.rnt_grey_900
                false -> R.color.textInactive
            },
        )

    companion object {
        const val INITIAL_VALUE = 0
    }
}
