/*
 * Keeps the row binding for direct view access; VIEW_TYPE 0 matches RecyclerView's default item
 * type.
 */
package uk.co.elvorix.ui.cohort.activities.list

import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemCohortActivityBinding

class ActivityItemViewHolder(val binding: ItemCohortActivityBinding) :

    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
