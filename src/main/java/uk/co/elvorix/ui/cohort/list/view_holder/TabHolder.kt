/*
 * Holds one tab's binding plus the selected and unselected fonts, which TabAdapter applies to the
 * title when binding.
 */
package uk.co.elvorix.ui.cohort.list.view_holder

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemCohortTablayoutItemBinding

class TabHolder(
    val binding: ItemCohortTablayoutItemBinding,
    val fontSelected: Typeface?,
    val fontUnselected: Typeface?,
) : RecyclerView.ViewHolder(binding.root)
