/*
 * Hosts the dashboard's nested navigation: the bottom bar drives the nested controller, and each
 * destination change sets the toolbar title, the cohort buttons, the journey banner, the checked
 * bar item and whether the app bar shows. Destination changes are only received between onResume
 * and onPause, and flow collectors run in the view's lifecycle scope, so binding access happens
 * only while a view exists. The app bar is either toggled or, when its scrolling behavior
 * disagrees with the wanted state, detached and slid out or in together with the content. System
 * bar insets are applied by hand to the bar, the header and the bottom navigation.
 */
package uk.co.elvorix.ui.dashboard

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentDashboardBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.hide
import uk.co.elvorix.utils.setVisible
import uk.co.elvorix.utils.show

/**
 * Dashboard screen.
 */
@AndroidEntryPoint
class DashboardFragment : Hilt_DashboardFragment<FragmentDashboardBinding>
    (FragmentDashboardBinding::inflate), NavController.OnDestinationChangedListener {

    internal val viewModel: DashboardViewModel by viewModels()

    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus
    /**
     * Empty until onViewCreated fills it with the welcome string; used as the toolbar title only
     * for programmeFragment.
     */
    internal var title = ""

    /**
     * Binds a new binding object over the current root view on every read, so requireView() throws
     * here when there is no view.
     */
    private val dashboardBinding: FragmentDashboardBinding
        get() = FragmentDashboardBinding.bind(requireView())

    /**
     * The binding while the view exists, null before onCreateView and after onDestroyView.
     */
    internal val _binding: FragmentDashboardBinding?
        get() = if (view != null) binding else null

    /**
     * The binding of the current view; throws outside onCreateView..onDestroyView.
     */
    fun requireBinding(): FragmentDashboardBinding = binding

    /**
     * The listener is removed on pause and added back on resume, so callbacks, which touch the
     * binding, only arrive while the view exists and it is never registered twice.
     */
    override fun onPause() {
        requireActivity().findNavController(R.id.nav_host_dashboard)
            .removeOnDestinationChangedListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Also reports the current destination straight away when the back stack is not empty
        requireActivity().findNavController(R.id.nav_host_dashboard)
            .addOnDestinationChangedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(R.string.title_welcome)
        requireBinding().run {
            // Reselecting the current destination's item returns false and does not navigate; any
            // other item navigates and returns true so the bar shows it as selected.
            bottomNavigation.setOnItemSelectedListener { menuItem ->
                with(requireActivity().findNavController(R.id.nav_host_dashboard)) {
                    if (menuItem.itemId != currentDestination?.id) {
                        // Pops the whole back stack, start destination included, before
                        // navigating, so each tab switch leaves only the chosen destination on the
                        // stack.
                        val navOptions = NavOptions.Builder().setLaunchSingleTop(true)
                            .setPopUpTo(graph.findStartDestination().id, true)
                            .build()
                        navigate(
                            menuItem.itemId,
                            null,
                            navOptions
                        )
                        true
                    } else {
                        false
                    }
                }
            }
            actionButton.setOnClickListener(DashboardClickListener(this@DashboardFragment, 3))
            // True only before KitKat; from KitKat on, the root does not fit system windows and
            // applyInsets pads the views instead.
            root.fitsSystemWindows = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
            cohortMenuButton.setOnClickListener(DashboardClickListener(this@DashboardFragment, 4))
            cohortButton.setOnClickListener(DashboardClickListener(this@DashboardFragment, 5))
        }
        initData()
    }

    /**
     * Starts the collectors of the view model's flows. They run in the view's scope, so they end
     * with the view and a new view starts them once again.
     */
    private fun initData() {
        viewLifecycleOwner.lifecycleScope.launch { initDataResumed() }
        viewLifecycleOwner.lifecycleScope.launch { initDataStarted() }
        viewLifecycleOwner.lifecycleScope.launch { initData3() }
        viewLifecycleOwner.lifecycleScope.launch { observeInitData4() }
        viewLifecycleOwner.lifecycleScope.launch { observeInitData5() }
        viewLifecycleOwner.lifecycleScope.launch { observeInitData6() }
        viewLifecycleOwner.lifecycleScope.launch { observeInitData7() }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.activitiesFlow.collect { isVisible ->
                    withContext(Dispatchers.Main) {
                        applyNotificationsBadge(isVisible)
                    }
                }
            }
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val theDestinationId = destination.id
        // Destinations in this list keep the current title, show both cohort buttons, hide the
        // journey banner and check the cohort item; all others show the banner again when its tag
        // is true and check their own bar item.
        val topLevelDestinations = listOf(
            R.id.cohortFragment,
            R.id.postComposerFragment,
            R.id.postDetailFragment,
            R.id.groupMembersSheetFragment,
            R.id.activitiesSheetFragment,
        )
        // Example: programmeFragment is not in the list, so the toolbar shows title, the cohort
        // buttons hide and its own item is checked; postDetailFragment is in it, so the title
        // stays, the buttons show and the app bar hides.
        when (theDestinationId) {
            R.id.programmeFragment -> {
                requireBinding().toolbar.title = title
            }

            else -> {
                if (!topLevelDestinations.contains(theDestinationId)) {
                    requireBinding().toolbar.title = destination.label
                }
            }
        }
        requireBinding().cohortButton.setVisible(topLevelDestinations.contains(theDestinationId))
        requireBinding().cohortMenuButton.setVisible(topLevelDestinations.contains(theDestinationId))
        if (topLevelDestinations.contains(theDestinationId)) {
            with(requireBinding().journeyProgress) {
                hide()
            }
            // findItem gives null for ids not in the menu, and the safe call then leaves the
            // checked item as it was.
            requireBinding().bottomNavigation.menu.findItem(R.id.cohortFragment)?.isChecked = true
        } else {
            with(requireBinding().journeyProgress) {
                // The tag tells whether the banner is to be shown again
                if (tag == true) {
                    show()
                }
            }
            requireBinding().bottomNavigation.menu.findItem(theDestinationId)?.isChecked = true
        }
        applyAppBarVisibility(theDestinationId != R.id.postDetailFragment)
    }

    /**
     * Applies a visibility update to the current binding.
     */
    private fun applyAppBarVisibility(isVisible: Boolean) =
        dashboardBinding.let(setAppBarVisible(isVisible))

    /**
     * Shows or hides the app bar; when the scrolling behavior does not match the requested
     * state, the behavior is dropped and the app bar and content are animated instead.
     */
    private fun setAppBarVisible(isVisible: Boolean) = { binding: FragmentDashboardBinding ->
        binding.navHostDashboard.run {
            // Since && binds tighter than ||, this holds when the behavior is
            // ScrollingViewBehavior and the bar should show, or it is not and the bar should hide;
            // then only visibility changes.
            if ((layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is AppBarLayout.ScrollingViewBehavior
                && isVisible || (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior !is AppBarLayout.ScrollingViewBehavior
                && !isVisible
            ) {
                binding.appBar.setVisible(isVisible)
                binding.divider.setVisible(isVisible)
            } else {
                // Example with a measured height of 200: to hide, the content starts at 200, so it
                // stays put once the behavior is gone, and slides to 0 while the app bar slides to
                // -200; to show, the content moves from 0 to 200 and the bar back to 0. An
                // unmeasured bar gives 0, so nothing moves.
                val heightDimen = binding.appBar.measuredHeight.toFloat()

                layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
                    // Without the behavior the content no longer lays out below the app bar, so
                    // its offset comes from translationY alone.
                    behavior = null
                }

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

    override fun applyInsets(windowInsets: WindowInsetsCompat) {
        // Example with a top inset of 24: the app bar gets 24 top padding, and the collapsing
        // toolbar gets 24 top padding plus a -24 top margin, so its background reaches under the
        // status bar while its content stays below it; the header background also moves up 24.
        windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).also {
            requireBinding().bottomNavigation.updatePadding(bottom = it.bottom)
            requireBinding().appBar.updatePadding(top = it.top)
            // Pull the header up under the status bar
            requireBinding().collapsingToolbar.run {
                updatePadding(top = it.top)
                layoutParams = (layoutParams as AppBarLayout.LayoutParams).apply {
                    topMargin = -it.top
                }
            }
            requireBinding().headerBackground.run {
                layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                    topMargin = -it.top
                }
            }
            requireBinding().root.updatePadding(left = it.left, right = it.right)
        }
    }

}
