/*
 * Holds the calendar row binding so the adapter can set its button.
 */
package uk.co.elvorix.ui.training.list

import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemTrainingListCalendarBinding

class TrainingCalendarHolder(
    val binding: ItemTrainingListCalendarBinding,
) : RecyclerView.ViewHolder(binding.root)
