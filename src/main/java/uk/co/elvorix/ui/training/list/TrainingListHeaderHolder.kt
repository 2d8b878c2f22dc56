/*
 * Holds the title-and-edit layout binding that the adapter uses for header rows.
 */
package uk.co.elvorix.ui.training.list

import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.LayoutDashboardTitleEditBinding

class TrainingListHeaderHolder(
    val binding: LayoutDashboardTitleEditBinding,
) : RecyclerView.ViewHolder(binding.root)
