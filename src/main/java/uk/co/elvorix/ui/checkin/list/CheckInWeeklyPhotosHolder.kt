package uk.co.elvorix.ui.checkin.list

import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemWeeklyCheckinPhotosBinding

/**
 * Holder of the weekly progress photos page.
 */
class CheckInWeeklyPhotosHolder(
    val binding: ItemWeeklyCheckinPhotosBinding
) : RecyclerView.ViewHolder(binding.root)
