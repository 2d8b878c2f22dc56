/*
 * Holds one mention row binding.
 */
package uk.co.elvorix.ui.cohort.post_composer

import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemMentionBinding

class MentionHolder(val binding: ItemMentionBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Equals the default view type that RecyclerView.Adapter reports.
         */
        const val mentionType = 0
    }
}
