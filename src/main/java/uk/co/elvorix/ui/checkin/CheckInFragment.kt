/*
 * Runs a check-in screen as a ViewPager2 of steps built by CheckInFlowAdapter from
 * CheckInViewModel's checkInFlow, with swiping turned off so pages move only on nextPageEvent.
 * Week mode shows a back arrow and a progress bar, and sets the toolbar title per page through a
 * page callback that onResume registers and onPause removes. When isAtLeastR() holds, window
 * insets pad the app bar and root and are handed to the adapter, and a keyboard animation callback
 * lifts the pager above the IME. Network loading errors show a dialog that closes the screen;
 * other errors go to showError.
 */
package uk.co.elvorix.ui.checkin

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import dagger.hilt.android.AndroidEntryPoint
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import uk.co.elvorix.NavGraphDirections
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentCheckInBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.BaseActivity
import uk.co.elvorix.ui.BaseFragment
import uk.co.elvorix.ui.checkin.list.CheckInFlowAdapter
import uk.co.elvorix.utils.BrowserUtils
import uk.co.elvorix.utils.ErrorUtils
import uk.co.elvorix.utils.applyFullscreenFlags
import uk.co.elvorix.utils.dpToPx
import uk.co.elvorix.utils.isAtLeastR
import uk.co.elvorix.utils.setVisible
import javax.inject.Inject

@AndroidEntryPoint
class CheckInFragment : Hilt_CheckInFragment<FragmentCheckInBinding>(FragmentCheckInBinding::inflate) {
    private val viewModel: CheckInViewModel by viewModels()
    private val args: CheckInFragmentArgs by navArgs()

    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus

    /**
     * The step callback first tries to leave this screen, logging a failure only when a Timber
     * tree is planted, then opens cohortUrl in the browser tinted rnt_blue_500; the URL opens even
     * if navigating up threw.
     */
    private val checkInFlowAdapter = CheckInFlowAdapter {
        try {
            navigateUp()
        } catch (t: Throwable) {
            if (Timber.treeCount > 0) Timber.e(t, "Could not close CheckInFragment")
        }
        val activity = requireActivity()
        BrowserUtils.openUrl(activity, ContextCompat.getColor(activity, R.color.rnt_blue_500), viewModel.cohortUrl)
    }

    private val onPageChanged = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The divisor is the item count, less one unless this is a daily check-in. With 5
            // items and not daily, page 0 gives 1/4 = 25% and page 3 gives 4/4 = 100%.
            binding.progress.setProgressCompat(
                // add 1 to start bar not at 0%
                (((position.toFloat() + 1) / (checkInFlowAdapter.items.size - if (args.isDailyCheckIn) 0 else 1)) * 100).roundToInt(),
                true
            )

            // Alpha hides the bar without changing layout, so the pager does not jump when a type
            // 4 page is shown.
            binding.progress.alpha = if (isWeekMode && checkInFlowAdapter.getItemViewType(position) != 4) 1f else 0f

            if (isWeekMode) {
                // Title is the week number; on item type 2 the selected date is shown instead
                val title = when (checkInFlowAdapter.getItemViewType(binding.pager.currentItem)) {
                    2 -> {
                        // With no check-in date the title falls back to the week number; the
                        // pattern prints weekday, day, month name, an apostrophe and the two-digit
                        // week-based year.
                        args.checkInDate?.date?.format(
                            DateTimeFormatter.ofPattern("EEEE d MMMM ''YY", Locale.UK)
                        ) ?: getString(R.string.title_week_no, args.weekNo)
                    }
                    else -> getString(R.string.title_week_no, args.weekNo)
                }

                binding.toolbar.setTitle(title)
            }
        }
    }

    /**
     * Fullscreen flags and, below R, a white status bar are set before super; the page callback is
     * added after super, and onPause must remove the same object or callbacks would pile up across
     * resumes.
     */
    override fun onResume() {
        val activity = requireActivity() as BaseActivity<*>
        applyFullscreenFlags(activity, activity.window, true, true)

        if (!isAtLeastR()) {
            activity.window.statusBarColor = Color.WHITE
        }

        super.onResume()

        if (isWeekMode) {
            binding.pager.registerOnPageChangeCallback(onPageChanged)
        }
    }

    /**
     * Reverses onResume: flags off, status bar back to rnt_blue_600 below R, and the week-mode
     * page callback removed; isWeekMode reads only navigation args, so it matches the value seen
     * at registration.
     */
    override fun onPause() {
        val activity = requireActivity() as BaseActivity<*>
        applyFullscreenFlags(activity, activity.window, false, false)

        if (!isAtLeastR()) {
            activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.rnt_blue_600)
        }

        super.onPause()

        if (isWeekMode) {
            binding.pager.unregisterOnPageChangeCallback(onPageChanged)
        }
    }

    /**
     * Does nothing unless isAtLeastR() holds; the bottom inset is not applied here, because the
     * adapter gets the full insets and the keyboard callback moves the pager.
     */
    override fun applyInsets(windowInsets: WindowInsetsCompat) {
        if (isAtLeastR()) {
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // apply top padding to the app bar instead of the entire layout.
            binding.appBar.updatePadding(top = systemBars.top)
            binding.root.updatePadding(left = systemBars.left, right = systemBars.right)
            checkInFlowAdapter.windowInsets = windowInsets
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.let {
            it.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            it.pager.setAdapter(checkInFlowAdapter)
            // The listener below is set in both modes, but without an icon only week mode has a
            // visible way to trigger it.
            if (!isWeekMode) it.toolbar.setNavigationIcon(null)
            else it.toolbar.setNavigationIcon(R.drawable.ic_round_arrow_back)
            it.toolbar.setNavigationOnClickListener {
                try {
                    navigateUp()
                } catch (t: Throwable) {
                    if (Timber.treeCount > 0) Timber.e(t, "Could not close CheckInFragment")
                }
            }
            // Outside week mode isWeekMode guarantees checkInDate is non-null, so the !! cannot
            // throw here.
            val title = if (isWeekMode) getString(R.string.title_week_no, args.weekNo)
            else args.checkInDate!!.date.format(DateTimeFormatter.ofPattern("EEEE d MMMM ''YY", Locale.UK))
            it.toolbar.setTitle(title)
            it.progress.setVisible(isWeekMode)
            it.buttonClose.setOnClickListener {
                try {
                    navigateUp()
                } catch (t: Throwable) {
                    if (Timber.treeCount > 0) Timber.e(t, "Could not close CheckInFragment")
                }
            }
            // Pages change only through setCurrentItem in the nextPageEvent observer.
            it.pager.setUserInputEnabled(false)

            // DISPATCH_MODE_STOP keeps the keyboard animation from being dispatched to the pager's
            // children.
            fun keyboardAnimationCallback(animated: View) =
                object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
                    var insetOffset = 0
                    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                        ViewCompat.getRootWindowInsets(binding.root)?.let { rootInsets ->
                            rootInsets.toWindowInsets()
                        }

                        // leave room for the sticky description, if the page has one
                        val desc = animated.findViewById<FrameLayout>(R.id.sticky_desc_container)
                        // The offset is the sticky description's height plus 24dp, or 0 when the
                        // page has none, so the description may stay under the keyboard.
                        insetOffset = desc?.measuredHeight ?: 0
                        if (insetOffset > 0) insetOffset += dpToPx(animated, 24)
                    }

                    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
                        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        // Subtracting the system bars keeps the nav bar from being counted twice,
                        // and the max with NONE stops negative values while the keyboard is
                        // closed.
                        val diff = Insets.max(Insets.subtract(imeInsets, systemBarInsets), Insets.NONE)

                        // bottom margin follows the keyboard inset minus the sticky description height, never below 0
                        val layoutParams = animated.layoutParams as CoordinatorLayout.LayoutParams
                        // With an IME bottom of 900px, a nav bar of 100px and an offset of 260px,
                        // diff.bottom is 800 and the margin becomes 540px.
                        layoutParams.bottomMargin = max(abs(diff.top - diff.bottom) - insetOffset, 0)
                        animated.layoutParams = layoutParams

                        return insets
                    }
                }

            if (isAtLeastR()) {
                // The callback is installed once the pager is laid out, and it moves the pager's
                // own margin, which needs the pager's parent to be a CoordinatorLayout for the
                // cast above.
                val stickyDesc = it.pager
                stickyDesc.doOnLayout { laidOut ->
                    ViewCompat.setWindowInsetsAnimationCallback(binding.pager, keyboardAnimationCallback(laidOut))
                }
            }

            // Show the spinner overlay while loading.
            lifecycleScope.launch {
                // Collection restarts on every return to STARTED, and collectLatest drops an
                // unfinished update when a newer loading value arrives.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.loading.collectLatest { isLoading ->
                        withContext(Dispatchers.Main) {
                            // Starts a delayed transition so the overlay's visibility change is
                            // animated.
                            TransitionManager.beginDelayedTransition(binding.root, null)
                            binding.spinnerOverlay.setVisible(isLoading)
                        }
                    }
                }
            }

            // Called on every view creation; the view model gets the same mode and date that drive
            // this fragment's layout.
            viewModel.init(args.checkInDate?.date, args.weekNo, isWeekMode, args.isDailyCheckIn)

            // Each emission replaces the whole list and rebinds every page.
            viewModel.checkInFlow.observe(viewLifecycleOwner) { flow ->
                checkInFlowAdapter.items.clear()
                checkInFlowAdapter.items.addAll(flow)
                checkInFlowAdapter.notifyDataSetChanged()
            }

            viewModel.nextPageEvent.observe(viewLifecycleOwner) {
                // Clamped to the last index, so with 5 items a next event on page 4 keeps the
                // pager on page 4.
                val nextIndex = (binding.pager.currentItem + 1).run {
                    val lastIndex = checkInFlowAdapter.items.size - 1
                    if (this > lastIndex) lastIndex
                    else this
                }
                binding.pager.setCurrentItem(nextIndex, true)
            }

            // The event payload is passed unchanged as the photo picker sheet's argument.
            viewModel.pickPhotoEvent.observe(viewLifecycleOwner) {
                findNavController().navigate(
                    NavGraphDirections.actionGlobalPhotoPickerSheetFragment(it)
                )
            }

            viewModel.closeEvent.observe(viewLifecycleOwner) {
                try {
                    navigateUp()
                } catch (t: Throwable) {
                    if (Timber.treeCount > 0) Timber.e(t, "Could not close CheckInFragment")
                }
            }

            viewModel.errorEvent.observe(viewLifecycleOwner) {
                when (it) {
                    is CheckInViewModel.CheckInLoadingNetworkError -> {
                        // ErrorUtils maps the error to string resources with optional format
                        // arguments, read through the extension properties below.
                        val errorMessage = ErrorUtils.toErrorMessage(it)

                        MaterialDialog(requireActivity()).apply {
                            with(errorMessage) {
                                if (messageParam != null) message(text = getString(messageId, messageParam))
                                else message(messageId)

                                if (titleParam != null) title(text = getString(titleId, titleParam))
                                else title(titleId)

                                // The dialog's only button leaves the screen, since the check-in
                                // could not load.
                                positiveButton(R.string.dialog_error_start_workout_offline_button) {
                                    try {
                                        navigateUp()
                                    } catch (t: Throwable) {
                                        if (Timber.treeCount > 0) Timber.e(t, "Could not close CheckInFragment")
                                    }
                                }

                                show()
                            }
                        }
                    }
                    else -> showError(it)
                }
            }
        }
    }

    /**
     * True when there is no date, or the date is a Sunday and this is not a daily check-in; a
     * Sunday daily check-in is day mode.
     */
    val isWeekMode: Boolean get() = (args.checkInDate == null || (args.checkInDate?.date?.dayOfWeek == DayOfWeek.SUNDAY && !args.isDailyCheckIn))
}

// The field names the error dialog above reads from ErrorUtils.ErrorMessage.
private val ErrorUtils.ErrorMessage.messageId: Int get() = messageRes
private val ErrorUtils.ErrorMessage.messageParam: String? get() = messageArg
private val ErrorUtils.ErrorMessage.titleId: Int get() = titleRes
private val ErrorUtils.ErrorMessage.titleParam: String? get() = titleArg

/**
 * File-private wrapper so the keyboard callback can convert dp with the view it animates.
 */
private fun dpToPx(view: View, dp: Int): Int = view.dpToPx(dp)
