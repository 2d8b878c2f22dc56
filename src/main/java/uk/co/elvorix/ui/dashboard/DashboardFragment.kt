package uk.co.elvorix.ui.dashboard

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.elvorix.databinding.FragmentDashboardBinding
import uk.co.elvorix.utils.setVisible

/**
 * Dashboard screen.
 */
class DashboardFragment : Fragment() {

    private val viewModel: DashboardViewModel by viewModels()

    /**
     * A new binding is made from the current view on every read. requireView() throws if the view
     * has not been created yet or has already been destroyed.
     */
    private val dashboardBinding: FragmentDashboardBinding
        get() = FragmentDashboardBinding.bind(requireView())

    /**
     * Collects visibility updates from the view model while the fragment is started.
     */
    private fun initData() {
        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and starts over on each
            // return to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.activitiesFlow.collect { isVisible ->
                    withContext(Dispatchers.Main) {
                        applyActivitiesVisibility(isVisible)
                    }
                }
            }
        }
    }

    /**
     * Applies a visibility update to the current binding.
     */
    private fun applyActivitiesVisibility(isVisible: Boolean) =
        dashboardBinding.let(setAppBarVisible(isVisible))

    /**
     * Shows or hides the app bar; when the scrolling behavior does not match the requested
     * state, the behavior is dropped and the app bar and content are animated instead.
     */
    private fun setAppBarVisible(isVisible: Boolean) = { binding: FragmentDashboardBinding ->
        binding.scrollingContent.run {
            // && binds tighter than ||. This branch runs when the behavior already matches the
            // request (attached for show, absent for hide), so only visibility is toggled.
            if ((layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is AppBarLayout.ScrollingViewBehavior
                && isVisible || (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior !is AppBarLayout.ScrollingViewBehavior
                && !isVisible
            ) {
                binding.appBar.setVisible(isVisible)
                binding.appBarCompanion.setVisible(isVisible)
            } else {
                // The height is read before the behavior is removed, while the app bar still has
                // its laid-out height.
                val heightDimen = binding.appBar.measuredHeight.toFloat()

                layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
                    // Without the behavior, the layout no longer places the content below the app
                    // bar. translationY supplies that offset by hand.
                    behavior = null
                }

                // With a height of 160: showing moves the content from 0 to 160 and the app bar to
                // 0. Hiding moves the content from 160 to 0 and the app bar to -160.
                translationY = if (isVisible) 0F else heightDimen
                binding.appBar.animate()
                    .translationY(if (isVisible) 0F else -heightDimen)
                    .withEndAction(DashboardUpdateTask(binding, isVisible, 0))
                    .start()
                animate()
                    .translationY(if (isVisible) heightDimen else 0F)
                    .withEndAction(DashboardUpdateTask(binding, isVisible, 1))
                    .start()
            }
        }
    }
}
