package uk.co.elvorix.ui.dashboard

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentDashboardBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.hide
import uk.co.elvorix.utils.isKitKat
import uk.co.elvorix.utils.setVisible
import uk.co.elvorix.utils.show

@AndroidEntryPoint
class DashboardFragment : Hilt_DashboardFragment<FragmentDashboardBinding>
    (FragmentDashboardBinding::inflate), NavController.OnDestinationChangedListener {

    private val viewModel: DashboardViewModel by viewModels()

    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus
    private var title = ""

    override fun onPause() {
        // Removing here and adding again in onResume means exactly one registration while the
        // fragment is resumed, and the current destination is reported again on return.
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
            bottomNavigation.setOnItemSelectedListener { menuItem ->
                with(requireActivity().findNavController(R.id.nav_host_dashboard)) {
                    // Reselecting the destination already shown returns false and does not
                    // navigate, so no duplicate entry is pushed.
                    if (menuItem.itemId != currentDestination?.id) {
                        // Popping up to the start destination inclusively leaves only the chosen
                        // tab on the back stack, and single top avoids stacking the same
                        // destination twice.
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
            root.fitsSystemWindows = !isKitKat
            cohortMenuButton.setOnClickListener(DashboardClickListener(this@DashboardFragment, 4))
            cohortButton.setOnClickListener(DashboardClickListener(this@DashboardFragment, 5))
        }
        initData()
    }

    private fun initData() {
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val theDestinationId = destination.id
        // These destinations all belong to the cohort tab. They check the cohort item, show the
        // cohort buttons, hide the banner and keep the toolbar title already set.
        val topLevelDestinations = listOf(
            R.id.cohortFragment,
            R.id.postComposerFragment,
            R.id.postDetailFragment,
            R.id.groupMembersSheetFragment,
            R.id.activitiesSheetFragment,
        )
        when (theDestinationId) {
            // The programme screen uses the welcome title rather than its destination label.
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
            with(requireBinding().statusBanner) {
                hide()
            }
            requireBinding().bottomNavigation.menu.findItem(R.id.cohortFragment)?.isChecked = true
        } else {
            with(requireBinding().statusBanner) {
                // The tag tells whether the banner is to be shown again
                if (tag == true) {
                    show()
                }
            }
            // findItem gives null for destinations without a menu item, and then the checked item
            // stays as it was.
            requireBinding().bottomNavigation.menu.findItem(theDestinationId)?.isChecked = true
        }
        // The app bar is hidden only on the post detail screen.
        setAppBarVisible(theDestinationId != R.id.postDetailFragment)
    }

    private fun setAppBarVisible(visible: Boolean) {
        withBinding {
            appBar.isVisible = visible
        }
    }

    override fun onApplyWindowInsets(windowInsets: WindowInsetsCompat) {
        windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).also {
            requireBinding().bottomNavigation.updatePadding(bottom = it.bottom)
            requireBinding().appBar.updatePadding(top = it.top)
            // Pull the header up under the status bar
            requireBinding().collapsingToolbar.run {
                updatePadding(top = it.top)
                // The negative margin and the equal top padding cancel out. With a 24 px status
                // bar, the margin is -24 and the padding is 24, so the background reaches under
                // the bar while the content stays below it.
                layoutParams = (layoutParams as AppBarLayout.LayoutParams).apply {
                    topMargin = -it.top
                }
            }
            requireBinding().headerBackground.run {
                layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                    topMargin = -it.top
                }
            }
            // Side insets go on the root so all content stays clear of side system bars.
            requireBinding().root.updatePadding(left = it.left, right = it.right)
        }
    }

}
