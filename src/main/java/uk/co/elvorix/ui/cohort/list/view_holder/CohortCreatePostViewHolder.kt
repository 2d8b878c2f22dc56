package uk.co.elvorix.ui.cohort.list.view_holder

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDividerItemDecoration
import uk.co.elvorix.databinding.ItemCohortCreatePostBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.dpToPx

class CohortCreatePostViewHolder(
    private val binding: ItemCohortCreatePostBinding,
    private val onCreatePostClick: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    private val tabAdapter: TabAdapter
    private var lastTabChangeTime = System.currentTimeMillis()
    var onPostCreated: ((String?) -> Unit)? = null

    init {
        val fontSelected = ResourcesCompat.getFont(binding.root.context, R.font.raleway_700)
        val fontUnselected = ResourcesCompat.getFont(binding.root.context, R.font.raleway_400)
        // Fonts are loaded once per holder and shared with every tab. Either may be null, in which
        // case the TextView gets a null typeface.
        tabAdapter = TabAdapter(fontSelected, fontUnselected, ::onTabSelected)

        binding.tabs.apply {
            adapter = tabAdapter
            addItemDecoration(
                MaterialDividerItemDecoration(binding.root.context, MaterialDividerItemDecoration.HORIZONTAL).apply {
                    // No divider after the last tab. Each divider is inset 8dp at its start only.
                    isLastItemDecorated = false
                    dividerInsetStart = dpToPx(8)
                    dividerInsetEnd = 0
                },
            )
        }
    }

    private fun onTabSelected(groupId: String) {
        lastTabChangeTime = System.currentTimeMillis()
        // Does nothing when onPostCreated is unset, but the scroll below still runs.
        onPostCreated?.invoke(groupId)
        scrollToTab(groupId, smooth = true)
    }

    fun scrollToTab(groupId: String, smooth: Boolean) {
        // An unknown group id gives -1 from indexOfFirst, which becomes null, so nothing scrolls.
        val index = tabAdapter.tabs.indexOfFirst { it.groupId == groupId }.takeIf { it >= 0 }
        if (index != null) {
            // Animated scroll for a tap. The immediate jump is for any other caller.
            if (smooth) {
                binding.tabs.smoothScrollToPosition(index)
            } else {
                binding.tabs.scrollToPosition(index)
            }
        }
    }
}
