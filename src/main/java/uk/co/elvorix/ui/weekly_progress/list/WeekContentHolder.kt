/*
 * Holds the views of one week's content row and gives the adapter a number formatter and a status
 * colour lookup.
 */
package uk.co.elvorix.ui.weekly_progress.list

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import uk.co.elvorix.databinding.ItemWeeklyProgressWeekContentBinding
import uk.co.elvorix.pro.R

class WeekContentHolder(
    val binding: ItemWeeklyProgressWeekContentBinding
) : RecyclerView.ViewHolder(binding.root) {
    val dateFormat = DecimalFormat("#,###.#")

    /** The name the adapter reads [dateFormat] by. */
    val numberFormat: DecimalFormat get() = dateFormat

    /**
     * A null result maps to the inactive text colour, so an unknown day shows neither green nor
     * red.
     */
    fun statusColor(pass: Boolean?): Int = ContextCompat.getColor(
        binding.root.context,
        when (pass) {
            true -> R.color.accentGreen
            false -> R.color.accentRed
            null -> R.color.textInactive
        }
    )

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
