/*
 * Hosts the navigation graph and drives it from two view-model flows and from intent extras. One
 * collector follows navigation targets: if the launching intent carries "navigation_target_id" and
 * the target is not the login one, it opens the dashboard and then that id with "navigation_args",
 * and consumes the extra. Otherwise it navigates only when the destination is not already on the
 * back stack. A second collector shows or pops the service-unavailable screen from a boolean flow.
 * onNewIntent applies the same extra to intents that arrive while the activity is running.
 */
package uk.co.elvorix.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.ActivityMainBinding
import uk.co.elvorix.pro.R

@AndroidEntryPoint
internal class MainActivity : Hilt_MainActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus

    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so navigation is not
            // attempted while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each target holds the id to navigate with and the destination id it leads to.
                viewModel.navigationTarget.stateIn(this).collectLatest { target ->
                    val (navigateId, destinationId) = target
                    if (intent.hasExtra("navigation_target_id") &&
                        target != MainViewModel.loginNavigation
                    ) {
                        val navController = findNavController(R.id.nav_host_fragment)
                        // Opening the dashboard first leaves it beneath the requested screen, so
                        // Back lands on the dashboard.
                        navController.navigate(R.id.action_global_dashboardFragment, null)
                        navController.navigate(
                            intent.getIntExtra("navigation_target_id", 0),
                            intent.getBundleExtra("navigation_args"),
                        )
                        // Removing the extra sends later emissions or lifecycle restarts to the
                        // else branch instead of repeating this jump.
                        intent.removeExtra("navigation_target_id")
                    } else {
                        val navController = findNavController(R.id.nav_host_fragment)
                        // Takes the current back-stack snapshot; if destinationId already appears
                        // anywhere in it, no navigation happens, which avoids duplicate entries.
                        val existingEntry = navController.currentBackStack.firstOrNull()
                            ?.firstOrNull { it.destination.id == destinationId }

                        if (existingEntry == null) {
                            // A notification's deep link (a post) stays on top of the dashboard.
                            val deepLinked = navController.currentBackStackEntry
                                ?.takeIf { intent.hasExtra(NavController.KEY_DEEP_LINK_IDS) && target != MainViewModel.loginNavigation }
                            findNavController(R.id.nav_host_fragment).navigate(navigateId, null)
                            deepLinked?.let { navController.navigate(it.destination.id, it.arguments) }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userFlow.stateIn(this).collectLatest { which ->
                    val navController = findNavController(R.id.nav_host_fragment)
                    // True means the service is unavailable; the destination checks keep the
                    // screen from stacking twice and pop only when it is showing.
                    if (which) {
                        if (navController.currentDestination?.id != R.id.serviceUnavailableFragment) {
                            navController.navigate(R.id.action_global_serviceUnavailableFragment, null)
                        }
                    } else {
                        if (navController.currentDestination?.id == R.id.serviceUnavailableFragment) {
                            navController.popBackStack()
                        }
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        if (intent != null && intent.hasExtra("navigation_target_id")) {
            val navController = findNavController(R.id.nav_host_fragment)
            // Same dashboard-then-target order as the launch branch in onCreate.
            navController.navigate(R.id.action_global_dashboardFragment, null)
            navController.navigate(
                intent.getIntExtra("navigation_target_id", 0),
                intent.getBundleExtra("navigation_args"),
            )
        } else super.onNewIntent(intent)
    }
}
