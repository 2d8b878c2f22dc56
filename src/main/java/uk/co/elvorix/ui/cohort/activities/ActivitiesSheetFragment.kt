/*
 * A bottom sheet dialog that lists activity items from ActivitiesViewModel, lets the user close it
 * or mark everything read, and navigates to a post detail when the view model's postDetailBus
 * emits. Two collectors, bound to the STARTED state, fill the adapter and set whether the read-all
 * button is enabled. applyInsets stores the status bar height in topInset, which the bottom sheet
 * callback reads. That callback fades a scrim in over the status bar when the sheet expands, and
 * pads the app bar while the sheet's top is above the inset. The callback is registered in the
 * dialog's show listener and in onResume, and removed in onPause.
 */
package uk.co.elvorix.ui.cohort.activities

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentActivitiesSheetBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.cohort.activities.list.ActivitiesListAdapter
import uk.co.elvorix.utils.hide
import uk.co.elvorix.utils.setVisible
import uk.co.elvorix.utils.show

@AndroidEntryPoint
class ActivitiesSheetFragment :
    Hilt_ActivitiesSheetFragment<FragmentActivitiesSheetBinding>(FragmentActivitiesSheetBinding::inflate) {

    internal val viewModel: ActivitiesViewModel by viewModels()

    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus
    /**
     * Status bar height from the latest applyInsets call; it stays 0 until insets arrive, which
     * gives the scrim zero height.
     */
    private var topInset: Int = 0
    /**
     * Sheet view cached when the dialog is shown and cleared in onDestroyView; onSlide looks the
     * view up again when this is null.
     */
    internal var bottomSheetView: View? = null

    private val adapter = ActivitiesListAdapter().apply { items = emptyList() }

    override fun onDestroyView() {
        bottomSheetView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disabled until the first list emission, so read-all cannot be tapped before data exists.
        setActionEnabled(false)

        binding.recycler.adapter = adapter

        binding.buttonClose.setOnClickListener { dismiss() }
        binding.buttonReadAll.setOnClickListener { viewModel.markAllAsRead() }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission replaces the whole list and redraws every row. The first emission
                // hides the spinner overlay. An empty list shows the empty layout and disables the
                // action.
                viewModel.combinedFlow.collect { items ->
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                    if (binding.spinnerOverlay.visibility == View.VISIBLE) {
                        binding.spinnerOverlay.hide()
                    }
                    binding.emptyLayout.setVisible(items.isEmpty())
                    setActionEnabled(items.isNotEmpty())
                }
            }
        }

        // Both collectors call setActionEnabled, so the last emission wins. For example, a
        // non-empty list followed by hasUnread=false leaves the button disabled.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.hasUnreadFlow.collect { hasUnread ->
                    setActionEnabled(hasUnread)
                }
            }
        }

        // Null values are ignored. commentId becomes openCommentsOnLaunch for the post detail
        // screen.
        viewModel.postDetailBus.observe(viewLifecycleOwner) { postDetail ->
            if (postDetail != null) {
                ActivitiesSheetFragmentDirections.actionActivitiesSheetFragmentToPostDetailFragment(
                    groupPostId = postDetail.groupPostId,
                    cohortPostId = postDetail.cohortPostId,
                    openCommentsOnLaunch = postDetail.commentId,
                ).also { action -> findNavController().navigate(action) }
            }
        }
    }

    override fun applyInsets(windowInsets: WindowInsetsCompat) {
        super.applyInsets(windowInsets)
        val bars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        topInset = bars.top
    }

    override fun onResume() {
        super.onResume()
        (dialog as? BottomSheetDialog)?.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet,
        )?.also {
            BottomSheetBehavior.from(it).addBottomSheetCallback(bottomSheetCallback)
        }
    }

    override fun onPause() {
        super.onPause()
        (dialog as? BottomSheetDialog)?.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet,
        )?.also {
            // Pairs with the add in onResume, so the callback does not touch binding while the
            // fragment is paused.
            BottomSheetBehavior.from(it).removeBottomSheetCallback(bottomSheetCallback)
        }
    }

    fun hideStatusBarScrim(binding: FragmentActivitiesSheetBinding) {
        binding.statusBarScrim.hide()
    }

    private fun setActionEnabled(enabled: Boolean) {
        binding.buttonReadAll.isEnabled = enabled
        // Teal tint when enabled and grey when disabled, applied as the button's image tint.
        val color = ContextCompat.getColor(
            binding.root.context,
            if (enabled) R.color.rnt_teal_450 else R.color.rnt_grey_300,
        ).let(ColorStateList::valueOf)
        binding.buttonReadAll.imageTintList = color
    }

    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int,
            ) {
                // On expansion the scrim's height is set to topInset, with a negative top margin
                // of the same size, so it covers the status bar area above the app bar. It then
                // fades from 0 to 0.3 alpha. Any other state fades it to 0, and the end action
                // runs a HideStatusBarScrimRunnable built with this fragment.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.statusBarScrim.alpha = 0f
                    binding.statusBarScrim.show()
                    binding.statusBarScrim.updateLayoutParams<AppBarLayout.LayoutParams> {
                        height = topInset
                        topMargin = -height
                    }
                    binding.statusBarScrim.animate().alpha(0.3f).start()
                } else {
                    binding.statusBarScrim.animate().alpha(0f)
                        .withEndAction(HideStatusBarScrimRunnable(this@ActivitiesSheetFragment))
                        .start()
                }
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float,
            ) {
                (bottomSheetView ?: (dialog as? BottomSheetDialog)?.findViewById(
                    com.google.android.material.R.id.design_bottom_sheet,
                ))!!
                    .also { bottomSheetView ->
                        val bottomSheetTopInScreen = bottomSheetView.top
                        // For example, with topInset 48 and a sheet top of 20, the app bar gets 28
                        // of top padding so its content clears the status bar. With a sheet top of
                        // 60 the padding goes back to 0.
                        if (bottomSheetTopInScreen < topInset) {
                            // Bottom sheet has moved behind the status bar
                            binding.appBar.updatePadding(top = topInset - bottomSheetTopInScreen)
                        } else {
                            binding.appBar.updatePadding(top = 0)
                        }
                    }
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Runs when the dialog is shown. It caches the sheet view for onSlide and attaches the
            // callback before any resume-time registration.
            setOnShowListener {
                (it as? BottomSheetDialog)?.apply {
                    findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
                        bottomSheetView = this
                        BottomSheetBehavior.from(this)
                            .addBottomSheetCallback(bottomSheetCallback)
                    }
                }
            }
        }
}
