/*
 * Provides the commitments row's holder together with a number format for its figures.
 */
package uk.co.elvorix.ui.programme.list

import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import uk.co.elvorix.databinding.ItemDashboardCommitmentsBinding

class CommitmentsViewHolder(
    val binding: ItemDashboardCommitmentsBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Groups thousands and keeps at most two decimals, so 12345.678 shows as 12,345.68 with the
     * default locale's separators.
     */
    val numberFormat = DecimalFormat("#,###.##")
}
