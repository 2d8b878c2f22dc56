/*
 * Click and scroll listeners for the check-in flow pages, each holding the item or holder it acts
 * on and forwarding a tap to that item's callbacks. The adapter builds one listener per button and
 * passes a code that picks the branch inside onClick: the yes/no row maps its code to true, false
 * or null, and the photos page maps its code to a photo slot or to moving on. Rating taps update
 * the holder's selection first and then report the value. The scroll listener only toggles the
 * footer elevation and keeps no state between events.
 */
package uk.co.elvorix.ui.checkin.list

import android.view.View
import androidx.core.widget.NestedScrollView
import uk.co.elvorix.model.PhotoType

/** The daily form's weight watcher callback, which forwards under the key "weight". */
typealias WeightValueHandler = CheckInFlowDailyFormWeightCallback

/** The daily form's waist watcher callback, which forwards under the key "waist". */
typealias WaistValueHandler = CheckInFlowDailyFormWaistCallback

/** Pads the form's scroll view to the footer height once it is laid out. */
typealias NestedScrollLayoutListener = CheckInFlowDailyFormLayoutListener

/**
 * Runs [callback] on click. [action] is the adapter's dispatch code for the button.
 */
class CheckInCallbackClickListener(
    private val callback: () -> Unit,
    val action: Int = 0,
) : View.OnClickListener {
    /**
     * The clicked view and [action] play no part here; every click runs the callback exactly once.
     */
    override fun onClick(v: View?) {
        callback()
    }
}

/**
 * Skip button of a weekly rating page: moves on without changing the rating.
 */
class CheckInWeeklySkipClickListener(
    val action: Int,
    private val item: CheckInFlowWeeklyItem,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing on the holder changes here, so the selected rating stays as drawn; only the
        // item's skip callback runs.
        item.onSkipClick()
    }
}

/**
 * Rating button [index] (0 to 4) of a weekly page: selects rating index + 1 and reports it.
 */
class CheckInWeeklyRatingClickListener(
    private val item: CheckInFlowWeeklyItem,
    private val index: Int,
    private val holder: CheckInWeeklyItemHolder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Buttons count from 0 and ratings from 1, so the third button (index 2) gives rating 3.
        val rating = index + 1
        // The selection is drawn before the value is reported, so the tapped button is marked
        // whatever the item then does with the change.
        holder.setSelectedRating(rating)
        item.onValueChanged(item.id, rating)
    }
}

/**
 * A yes/no row of the daily form. [mode] is the code the adapter passes for the button:
 * DISPATCH_FALSE (2) for the positive button, which answers yes; DISPATCH_UNSELECT (0) for the
 * negative button, which answers no; DISPATCH_TRUE (1) for the remove button, which clears the
 * answer.
 */
class CheckInDailyFormClickListener(
    private val holder: CheckInFlowDailyFormHolder,
    private val item: CheckInFlowDailyFormItem,
    private val entry: Map.Entry<String, Pair<*, Int>>,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any other code, DISPATCH_TRUE included, gives null, which clears the answer.
        val value = when (mode) {
            CheckInFlowAdapter.DISPATCH_FALSE -> true
            CheckInFlowAdapter.DISPATCH_UNSELECT -> false
            else -> null
        }
        // Takes the focus off the weight and waist inputs, so the keyboard does not stay up.
        holder.clearOtherFocus(v)
        // The answer goes out under the row's key, and a null value is passed on as it is rather
        // than dropped.
        item.onBoolValueChanged(entry.key, value)
    }
}

/**
 * A tap on the photos page: a photo card opens the picker for its slot, the continue button goes on.
 */
class PhotosItemClickListener(
    private val item: PhotosItem,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A mode that is none of the three photo codes falls to the continue path, so an unknown
        // code moves the flow on instead of opening a picker.
        when (mode) {
            CheckInFlowAdapter.PHOTOS_DISPATCH_FRONT -> item.openPhotoPicker(PhotoType.FRONT)
            CheckInFlowAdapter.PHOTOS_DISPATCH_SIDE -> item.openPhotoPicker(PhotoType.SIDE)
            CheckInFlowAdapter.PHOTOS_DISPATCH_BACK -> item.openPhotoPicker(PhotoType.BACK)
            else -> item.onSkip()
        }
    }
}

/**
 * Raises the daily form's sticky footer to [elevation] while content is left to scroll under it.
 */
class CheckInFormScrollListener(
    private val holder: CheckInFlowDailyFormHolder,
    private val elevation: Float,
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // canScrollVertically(1) is true while content remains below the visible area. At the
        // bottom it turns false and the footer drops to 0. The value is worked out again on every
        // scroll event.
        holder.binding.stickyFooter.elevation = if (v.canScrollVertically(1)) elevation else 0f
    }
}
