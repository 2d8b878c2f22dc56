package uk.co.elvorix.ui.checkin.list

import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemWeeklyCheckinSuccessBinding

/**
 * Holder of the page shown once the weekly check-in is saved.
 */
class CheckInWeeklySuccessHolder(
    val binding: ItemWeeklyCheckinSuccessBinding
) : RecyclerView.ViewHolder(binding.root)
