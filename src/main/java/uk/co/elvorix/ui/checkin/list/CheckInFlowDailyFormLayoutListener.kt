/*
 * Runs on the next layout change of its view, then sets the scroll view's bottom padding to the
 * button container's measured height, keeping the other paddings.
 */
package uk.co.elvorix.ui.checkin.list

import android.view.View

class CheckInFlowDailyFormLayoutListener(
    private val holder: CheckInFlowDailyFormHolder
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first means later layouts never reapply the padding.
        v.removeOnLayoutChangeListener(this)

        val scrollView = holder.binding.scrollView
        val buttonContainerHeight = holder.binding.buttonContainer.measuredHeight

        val startOfViewToClipTo = scrollView.paddingTop
        val endOfViewToClipTo = buttonContainerHeight


        scrollView.setPadding(
            scrollView.paddingLeft,
            startOfViewToClipTo,
            scrollView.paddingRight,
            endOfViewToClipTo
        )
    }
}
