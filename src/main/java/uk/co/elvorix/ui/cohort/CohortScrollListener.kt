/*
 * On each scroll change, checks whether the fragment's secondary list is at its top and updates
 * the toolbar title to match, inside a coroutine on the fragment's lifecycle scope.
 */
package uk.co.elvorix.ui.cohort

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch

import uk.co.elvorix.databinding.FragmentCohortBinding

class CohortScrollListener(private val fragment: CohortFragment) :
    View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The cast throws if the fragment's binding is not a FragmentCohortBinding.
        val binding = fragment.binding as FragmentCohortBinding
        val firstVisibleItem =
            (binding.secondaryList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // findFirstVisibleItemPosition returns -1 when no item is visible, so an empty list also
        // counts as being at the top.
        val isAtTop = firstVisibleItem <= 0

        fragment.lifecycleScope.launch {
            fragment.updateToolbarTitle(isAtTop)
        }
    }
}
