/*
 * Shows a group's members in a bottom-sheet dialog. The view model is built from the groupId
 * navigation argument through the injected factory. Its combinedMembers flow feeds the recycler
 * adapter and hides the loading spinner. applyInsets stores the status bar height in topInset,
 * which the sheet callback reads to pad the content and size a scrim over the status bar. The
 * callback is added in onResume and removed in onPause, so it only reacts while the fragment is
 * resumed.
 */
package uk.co.elvorix.ui.cohort.members

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.divider.MaterialDividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentGroupMembersSheetBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.cohort.members.list.MembersListAdapter
import uk.co.elvorix.utils.dpToPx
import uk.co.elvorix.utils.hide
import uk.co.elvorix.utils.show
import javax.inject.Inject

@AndroidEntryPoint
class GroupMembersSheetFragment :
    Hilt_GroupMembersSheetFragment<FragmentGroupMembersSheetBinding>(FragmentGroupMembersSheetBinding::inflate) {

    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus

    @Inject
    lateinit var viewModelFactory: GroupMembersViewModel.GroupMembersViewModelFactory

    /**
     * Status bar height in pixels from the latest applyInsets call. It stays 0 until insets
     * arrive, and then the slide padding is 0 and the scrim has no height.
     */
    private var topInset = 0

    private val navArgsLazy by navArgs<GroupMembersSheetFragmentArgs>()
    /**
     * The factory lambda reads navArgsLazy on the first access of viewModelLazy, so the fragment
     * arguments must be set by then.
     */
    private val viewModelLazy by viewModels<GroupMembersViewModel> {
        GroupMembersViewModel.providesFactory(viewModelFactory, navArgsLazy.groupId)
    }

    private val membersAdapter = MembersListAdapter().apply {
        members = emptyList()
    }

    /**
     * When this is null, onSlide looks up the sheet view from the dialog on every slide event.
     * onDestroyView clears it so no view outlives the fragment's view.
     */
    internal var bottomSheetView: View? = null

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // When expanded, the scrim is shown at alpha 0, moved over the status bar, then faded
            // to 0.3. Any other state fades it to 0 and hands the end action to HideScrimRunnable.
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                binding.statusBarScrim.apply {
                    this.alpha = 0f
                    show()
                }

                (binding.statusBarScrim.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    height = topInset
                    topMargin = -topInset
                    binding.statusBarScrim.layoutParams = this
                }

                binding.statusBarScrim.animate().alpha(.3f).start()
            } else {
                binding.statusBarScrim.animate().alpha(0f)
                    .withEndAction(HideScrimRunnable(this@GroupMembersSheetFragment))
                    .start()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val bottomSheetView = bottomSheetView ?: dialog?.let {
                (it as? BottomSheetDialog)?.findViewById<View>(
                    R.id.design_bottom_sheet
                )
            }

            // Keep the content clear of the status bar while the sheet reaches above it
            bottomSheetView!!.let {
                // With topInset 72 and a sheet top of 20, the top padding becomes 52. Once the top
                // reaches 72 or more, the padding drops back to 0.
                if (it.top < topInset) {
                    binding.root.updatePadding(top = topInset - it.top)
                } else {
                    binding.root.updatePadding(top = 0)
                }
            }

        }
    }

    override fun onDestroyView() {
        bottomSheetView = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the add in onResume, so the callback is not added twice across resume cycles.
        bottomSheetBehavior()?.removeBottomSheetCallback(bottomSheetCallback)
    }

    override fun onResume() {
        super.onResume()
        bottomSheetBehavior()?.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Returns null if the dialog is not a BottomSheetDialog or the sheet view is not found. In
     * that case no callback is attached or removed.
     */
    private fun bottomSheetBehavior(): BottomSheetBehavior<View>? =
        (dialog as? BottomSheetDialog)?.findViewById<View?>(R.id.design_bottom_sheet)
            ?.let { BottomSheetBehavior.from(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both decorations use a transparent color, so they add spacing between items without a
        // visible line: 16dp start inset vertically, 8dp horizontally.
        with(binding) {
            MaterialDividerItemDecoration(
                root.context,
                MaterialDividerItemDecoration.VERTICAL
            ).apply {
                dividerInsetStart = root.dpToPx(16)
                setDividerColor(
                    ContextCompat.getColor(
                        root.context,
                        android.R.color.transparent
                    )
                )
            }.let { recycler.addItemDecoration(it) }

            MaterialDividerItemDecoration(
                root.context,
                MaterialDividerItemDecoration.HORIZONTAL
            ).apply {
                dividerInsetStart = root.dpToPx(8)
                setDividerColor(
                    ContextCompat.getColor(
                        root.context,
                        android.R.color.transparent
                    )
                )
            }.let { recycler.addItemDecoration(it) }

            recycler.adapter = membersAdapter
            buttonClose.setOnClickListener(DismissSheetClickListener(this@GroupMembersSheetFragment))
        }

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. Each emission replaces the
            // whole list and rebinds every row. Only the first emission hides the spinner; later
            // ones skip it through the isVisible check.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelLazy.combinedMembers.collect {
                    membersAdapter.members = it
                    membersAdapter.notifyDataSetChanged()

                    with(binding) {
                        if (spinnerOverlay.isVisible) {
                            spinnerOverlay.hide()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState)).apply {
            setOnShowListener(ExpandSheetListener(this@GroupMembersSheetFragment))
        }
    }

    override fun applyInsets(windowInsets: WindowInsetsCompat) {
        // The base handling runs first, then the status bar top inset is kept for the sheet
        // callback.
        super.applyInsets(windowInsets)
        windowInsets.getInsets(
            WindowInsetsCompat.Type.statusBars()
        ).apply {
            topInset = top
        }
    }
}
