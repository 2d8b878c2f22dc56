/*
 * Shows the programme dashboard as a list and turns view-model events into navigation, dialogs and
 * permission requests. Each resume asks the view model to fetch the dashboard and then the
 * curriculum. Each dashboard list the view model emits replaces the adapter's items in full. Row
 * callbacks from the adapter either navigate through the grandparent DashboardFragment's nav
 * controller or flip the graph scale held by the programme manager. Observers tied to the view
 * lifecycle open the check-in screen, the photo picker sheet, a numeric log dialog, or the system
 * screens for exact alarms and notifications.
 */
package uk.co.elvorix.ui.programme

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uk.co.elvorix.NavGraphDashboardDirections
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentProgrammeBinding
import uk.co.elvorix.managers.content.ProgrammeManager
import uk.co.elvorix.model.LocalDateWrapper
import uk.co.elvorix.pro.BuildConfig
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.dashboard.DashboardFragment
import uk.co.elvorix.ui.dashboard.DashboardFragmentDirections
import uk.co.elvorix.ui.programme.list.DashboardGroupItemDecoration
import uk.co.elvorix.ui.programme.list.GraphItem
import uk.co.elvorix.ui.programme.list.ProgrammeAdapter
import uk.co.elvorix.utils.dpToPx
import uk.co.elvorix.utils.isAtLeastT
import uk.co.elvorix.utils.parseLocalizedFloat

@AndroidEntryPoint
class ProgrammeFragment : Hilt_ProgrammeFragment<FragmentProgrammeBinding>(FragmentProgrammeBinding::inflate) {

    @Inject override lateinit var windowInsetsBus: WindowInsetsBus

    internal val viewModel: ProgrammeViewModel by viewModels()

    /**
     * Built when the fragment is constructed, so the same adapter and its bound callbacks outlive
     * each recreated view.
     */
    private val adapter = ProgrammeAdapter(::onCoachingCallClick, ::onGraphScaleChangedClick)

    /**
     * The nullable cast means a missing grandparent skips navigation silently, with no error.
     */
    private fun onCoachingCallClick() {
        (parentFragment?.parentFragment as DashboardFragment?)?.findNavController()
            ?.navigate(R.id.action_dashboardFragment_to_coachingCallsPlayerFragment, null)
    }

    /**
     * The toggle only switches between Days5 and Months3, from the scale the tapped button shows.
     * Any other scale is left unchanged in both directions.
     */
    private fun onGraphScaleChangedClick(currentScale: ProgrammeManager.GraphsScale) {
        // The live value is rechecked so a stale tap cannot flip the scale back. For example,
        // tapping a button that shows Days5 while the value is already Months3 does nothing.
        if (currentScale == ProgrammeManager.GraphsScale.Days5) {
            val scale = viewModel.programmeManager.graphsScale
            if (scale.value == ProgrammeManager.GraphsScale.Days5) scale.value = ProgrammeManager.GraphsScale.Months3
        } else {
            val scale = viewModel.programmeManager.graphsScale
            if (scale.value == ProgrammeManager.GraphsScale.Months3) scale.value = ProgrammeManager.GraphsScale.Days5
        }
    }

    override fun applyInsets(windowInsets: WindowInsetsCompat) {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to the tab refreshes both data
        // sets. The two fetches share one coroutine and are started in this order.
        lifecycleScope.launch { viewModel.fetchDashboard(); viewModel.fetchCurriculum() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.secondaryList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.secondaryList.adapter = adapter

        // The decoration reports an alpha as the list scrolls, and that alpha is applied to the
        // activity's toolbar background. If that view is absent, the call does nothing.
        val groupDecoration = DashboardGroupItemDecoration { alpha ->
            requireActivity().findViewById<View>(R.id.toolbar_background)?.alpha = alpha
        }
        binding.secondaryList.addItemDecoration(groupDecoration)

        // The divider uses a transparent colour and a 16dp start inset, so it separates rows
        // without drawing a visible line.
        val divider = com.google.android.material.divider.MaterialDividerItemDecoration(binding.root.context, LinearLayoutManager.VERTICAL).apply {
            dividerInsetStart = binding.root.dpToPx(16)
            dividerColor = ContextCompat.getColor(binding.root.context, android.R.color.transparent)
        }
        binding.secondaryList.addItemDecoration(divider)

        // With no animator, the full-list refreshes below redraw at once instead of animating
        // changed rows.
        binding.secondaryList.itemAnimator = null

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest drops an unfinished update when a newer list arrives. Clearing before
            // adding keeps the items equal to the latest emission only.
            viewModel.dashboard.collectLatest { adapter.items.clear(); adapter.items.addAll(it); adapter.notifyDataSetChanged() }
        }

        viewModel.navigateToCheckIn.observe(viewLifecycleOwner) {
            // A null pair is ignored. The pair's second value is wrapped as the check-in date, and
            // its first is passed as the second argument.
            if (it != null) {
                (parentFragment?.parentFragment as DashboardFragment?)?.findNavController()?.navigate(DashboardFragmentDirections.actionToCheckIn(LocalDateWrapper(it.second), it.first))
            }
        }
        viewModel.photoPicker.observe(viewLifecycleOwner) {
            findNavController().navigate(NavGraphDashboardDirections.actionGlobalPhotoPickerSheetFragment(it))
        }

        viewModel.graphLogTodayInput.observe(viewLifecycleOwner) { log ->
            val type = GraphItem.Type.fromString(log.graph.type)
            // Only WEIGHT and WAIST ask for a number, with the unit taken from the user's
            // preferred units. TRAINING switches the dashboard to the training tab. Any other type
            // does nothing.
            when (type) {
                GraphItem.Type.WEIGHT, GraphItem.Type.WAIST -> {
                    MaterialDialog(requireActivity()).show {
                        message(text = when (type) {
                            GraphItem.Type.WEIGHT -> getString(R.string.checkin_daily_weight_title, log.preferredUnit.weightUnit)
                            GraphItem.Type.WAIST -> getString(R.string.checkin_daily_waist_title, log.preferredUnit.lengthUnit)
                            else -> null
                        })
                        positiveButton(R.string.title_ok)
                        negativeButton(R.string.title_cancel)
                        // The typed text is parsed with parseLocalizedFloat and logged against the
                        // same graph type inside a coroutine.
                        input(inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER) { _, text -> lifecycleScope.launch { viewModel.onGraphValueLogged(type, parseLocalizedFloat(text.toString())) } }
                    }
                }
                GraphItem.Type.TRAINING -> {
                    val dashboardFragment = parentFragment?.parentFragment as DashboardFragment?
                    if (dashboardFragment != null) {
                        val start = dashboardFragment.requireActivity().findNavController(R.id.nav_host_dashboard)
                        start.navigate(R.id.trainingFragment, null)
                        // Let the dashboard react to the switched tab destination
                        start.currentDestination?.let { dashboardFragment.onDestinationChanged(start, it, null) }
                    }
                }
                else -> {}
            }
        }

        viewModel.alarmsPermissionDialog.observe(viewLifecycleOwner) {
            // Opens the system exact-alarm settings page, pointed at this app's own package.
            exactAlarmLauncher.launch(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply { data = Uri.parse("package:${BuildConfig.APPLICATION_ID}") })
        }

        viewModel.notificationPermissionRequest.observe(viewLifecycleOwner) {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13, so the request is
            // made just when isAtLeastT() holds.
            if (isAtLeastT()) notificationPermissionLauncher.launch(POST_NOTIFICATIONS)
        }
    }

    /**
     * Registered as field initializers so they exist before the fragment is created, as the result
     * API requires. Both callbacks are empty, so the outcome is not read here.
     */
    private val exactAlarmLauncher = registerForActivityResult(StartActivityForResult()) { }
    private val notificationPermissionLauncher = registerForActivityResult(RequestPermission()) { }
}
