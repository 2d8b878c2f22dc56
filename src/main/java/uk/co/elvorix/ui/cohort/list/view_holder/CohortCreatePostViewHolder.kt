/*
 * Hosts the create-post header row: a horizontal strip of group tabs driven by TabAdapter, and a
 * callback for choosing how to start a post. A tab click goes from TabAdapter to selectTab.
 * selectTab stamps the time, reports the group id through onTabSelected and smooth-scrolls the
 * strip to that tab. scrollToTab can also be called directly to jump to a tab by group id without
 * animation.
 */
package uk.co.elvorix.ui.cohort.list.view_holder

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDividerItemDecoration
import uk.co.elvorix.databinding.ItemCohortCreatePostBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.cohort.list.model.CohortPostChoice
import uk.co.elvorix.utils.dpToPx

class CohortCreatePostViewHolder(
    val binding: ItemCohortCreatePostBinding,
    @JvmField val onPostChoiceSelected: (CohortPostChoice) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    val tabAdapter: TabAdapter
    /**
     * Milliseconds of the last tab selection; it starts at construction time.
     */
    var lastTabChangeTime = System.currentTimeMillis()
    var onTabSelected: ((String) -> Unit)? = null

    init {
        val fontSelected = ResourcesCompat.getFont(binding.root.context, R.font.raleway_700)
        val fontUnselected = ResourcesCompat.getFont(binding.root.context, R.font.raleway_400)
        // Both fonts are loaded once here and shared by every tab holder, and ::selectTab routes
        // each tab click back through this holder.
        tabAdapter = TabAdapter(fontSelected, fontUnselected, ::selectTab)

        binding.tabs.apply {
            adapter = tabAdapter
            addItemDecoration(
                MaterialDividerItemDecoration(binding.root.context, MaterialDividerItemDecoration.HORIZONTAL).apply {
                    // No divider is drawn after the last tab, and each divider starts 8dp in.
                    isLastItemDecorated = false
                    dividerInsetStart = dpToPx(8)
                    dividerInsetEnd = 0
                },
            )
        }
    }

    /** The create-post button: the plain composer. */
    fun openCreatePost() = onPostChoiceSelected(false)

    /** The upload icon: the composer with the media picker. */
    fun openUpload() = onPostChoiceSelected(true)

    private fun selectTab(groupId: String) {
        lastTabChangeTime = System.currentTimeMillis()
        // Does nothing when onTabSelected is unset, but the scroll below still runs.
        onTabSelected?.invoke(groupId)
        scrollToTab(groupId, smooth = true)
    }

    fun scrollToTab(groupId: String, smooth: Boolean) {
        // An unknown group id gives -1, which takeIf turns into null, so nothing scrolls.
        val index = tabAdapter.tabs.indexOfFirst { it.groupId == groupId }.takeIf { it >= 0 }
        if (index != null) {
            if (smooth) {
                binding.tabs.smoothScrollToPosition(index)
            } else {
                binding.tabs.scrollToPosition(index)
            }
        }
    }
}
