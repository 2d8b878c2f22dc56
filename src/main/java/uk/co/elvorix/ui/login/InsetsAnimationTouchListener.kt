/*
 * Turns vertical drags on a NestedScrollView into direct control of the IME inset through a
 * SimpleImeAnimationController. DOWN records the touch point and the scroll view's top in the
 * window. MOVE corrects for the view shifting, waits until the drag passes the touch slop
 * vertically, and then moves the inset, waits for a pending request, or requests control while the
 * keyboard is visible. UP and CANCEL finish the animation and reset all gesture state. Returning
 * false lets the scroll view keep handling every event.
 */
package uk.co.elvorix.ui.login

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.CancellationSignal
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import kotlin.math.abs
import kotlin.math.roundToInt

@Suppress("DEPRECATION")
class InsetsAnimationTouchListener(val scrollView: NestedScrollView) : View.OnTouchListener {

    private var startScrollY = 0
    private var downX = 0F
    private var downY = 0F
    private var dragging = false

    /**
     * Reused on every event to hold the scroll view's bounds in window coordinates.
     */
    val visibleRect: Rect = Rect()
    private val imeController = SimpleImeAnimationController()
    /**
     * Obtained lazily for each gesture and recycled on UP or CANCEL.
     */
    private var velocityTracker: VelocityTracker? = null

    @SuppressLint("ClickableViewAccessibility", "Recycle")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                velocityTracker?.addMovement(event)
                downX = event.x
                downY = event.y
                scrollView.copyBoundsInWindow(visibleRect)
                // Keep track of where the scroll view sits at the start of the gesture
                startScrollY = visibleRect.top
            }

            MotionEvent.ACTION_UP -> {
                velocityTracker?.addMovement(event)
                // Units of 1000 give pixels per second; the vertical release velocity is handed to
                // the controller.
                velocityTracker?.computeCurrentVelocity(1000)
                imeController.animateToFinish(velocityTracker?.yVelocity)
                dragging = false
                downX = 0F
                downY = 0F
                startScrollY = 0
                visibleRect.setEmpty()
                velocityTracker?.recycle()
                velocityTracker = null

            }

            MotionEvent.ACTION_MOVE -> {
                scrollView.copyBoundsInWindow(visibleRect)
                // Work out how much the scroll view has offset during the gesture
                val viewOffset = visibleRect.top - startScrollY
                // Shifts the touch into a frame that ignores view movement: if the top moves from
                // 400 to 370 while the finger holds still, local y rises from 200 to 230 and the
                // offset of -30 brings it back to 200.
                val cloned = MotionEvent.obtain(event).apply { offsetLocation(0F, viewOffset.toFloat()) }
                velocityTracker?.addMovement(cloned)
                val totalX = cloned.x - downX
                val totalY = cloned.y - downY
                // Work out if the gesture has reached a threshold before triggering the animation
                if (!dragging) {
                    // Example: totalY -20, totalX 5 and slop 8 start dragging. Once set, the flag
                    // stays on until UP or CANCEL.
                    dragging =
                        abs(totalY) > abs(totalX) && abs(totalY) >= ViewConfiguration.get(
                            scrollView.context
                        ).scaledTouchSlop
                }
                if (dragging) {
                    if (imeController.insetsAnimationController != null) {
                        val controller = imeController.insetsAnimationController
                            ?: throw IllegalStateException("Current WindowInsetsAnimationController is null.This should only be called if isAnimationInProgress() returns true")
                        // Because downY is rebased on every move, totalY is the step since the
                        // last event: with the bottom at 300, a 12 px upward move gives 312.
                        imeController.insetTo(controller.currentInsets.bottom - totalY.roundToInt())
                    } else if (imeController.pendingRequestCancellationSignal != null) {
                        // A control request is already pending. Waiting for it before starting a new one
                    } else {
                        val isKbShowing = ViewCompat.getRootWindowInsets(scrollView)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
                        // This reduces to the keyboard being visible and totalY being non-zero.
                        val wasAnimationStartedFromKeyboard =
                            if (totalY < 0F) isKbShowing else (totalY > 0F) && isKbShowing
                        if (wasAnimationStartedFromKeyboard) {
                            if (imeController.insetsAnimationController != null) {
                                throw IllegalStateException("Animation in progress. Can not start a new request to controlWindowInsetsAnimation()")
                            }
                            imeController.isImeShownAtStart = ViewCompat.getRootWindowInsets(scrollView)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
                            val cancellationSignal = CancellationSignal()
                            imeController.pendingRequestCancellationSignal = cancellationSignal
                            imeController.pendingRequestOnReady = null
                            // A duration of -1 gives no fixed length, so the finger drives
                            // progress. The pending signal blocks further requests until control
                            // arrives.
                            ViewCompat.getWindowInsetsController(scrollView)
                                ?.controlWindowInsetsAnimation(WindowInsetsCompat.Type.ime(), -1L, interpolator, cancellationSignal, imeController.animationControlListener)
                        }
                    }
                    // Rebasing here makes the next totalX and totalY incremental rather than
                    // cumulative.
                    downY = event.y
                    downX = event.x
                    startScrollY = visibleRect.top
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                // No velocity is available on cancel, so null is passed.
                imeController.animateToFinish(null)
                dragging = false
                downX = 0F
                downY = 0F
                startScrollY = 0
                visibleRect.setEmpty()
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }
        return false
    }
}
