/*
 * Wraps one insets animation controller for the IME. A caller requests control with
 * animationControlListener, and onReady stores the controller and runs the queued
 * pendingRequestOnReady once. onFinished and onCancelled reset every field. While control is held,
 * insetTo moves the bottom inset directly, and animateToFinish settles it at shown or hidden and
 * ends with controller.finish.
 */
package uk.co.elvorix.ui.login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.CancellationSignal
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationControlListenerCompat
import androidx.core.view.WindowInsetsAnimationControllerCompat

/**
 * Drives the IME inset by hand while a drag controls it (see InsetsAnimationTouchListener), then
 * animates it to fully shown or hidden when the drag ends.
 */
class SimpleImeAnimationController {
    var insetsAnimationController: WindowInsetsAnimationControllerCompat? = null
    /**
     * Cleared in onReady once the request is granted; animateToFinish cancels it while control is
     * still pending.
     */
    var pendingRequestCancellationSignal: CancellationSignal? = null
    var pendingRequestOnReady: ((WindowInsetsAnimationControllerCompat) -> Unit)? = null
    var isImeShownAtStart = false
    private var finishAnimator: ValueAnimator? = null

    val animationControlListener = object : WindowInsetsAnimationControlListenerCompat {
        override fun onReady(controller: WindowInsetsAnimationControllerCompat, types: Int) {
            pendingRequestCancellationSignal = null
            insetsAnimationController = controller
            // Invoked with the controller before being cleared, so it runs exactly once per
            // granted request.
            pendingRequestOnReady?.invoke(controller)
            pendingRequestOnReady = null
        }

        override fun onFinished(controller: WindowInsetsAnimationControllerCompat) = reset()

        override fun onCancelled(controller: WindowInsetsAnimationControllerCompat?) = reset()
    }

    /** Moves the IME bottom inset to [inset], kept between hidden and shown; returns the change. */
    fun insetTo(inset: Int): Int {
        val controller = insetsAnimationController ?: return 0
        val hidden = controller.hiddenStateInsets.bottom
        val shown = controller.shownStateInsets.bottom
        // minOf and maxOf keep the clamp valid whichever of hidden and shown is larger.
        val coerced = inset.coerceIn(minOf(hidden, shown), maxOf(hidden, shown))
        // With hidden 0, shown 800 and current 300, an inset of 500 gives coerced 500, consumed
        // −200 and fraction 0.625. An inset of 1000 is clamped to 800.
        val consumed = controller.currentInsets.bottom - coerced
        // Equal ends would divide by zero, so the fraction is pinned at 1.
        val fraction = if (shown == hidden) 1f else (coerced - hidden).toFloat() / (shown - hidden)
        controller.setInsetsAndAlpha(Insets.of(0, 0, 0, coerced), 1f, fraction)
        return consumed
    }

    /**
     * Ends the controlled animation: an upward fling (negative velocity) shows the IME, a downward
     * one hides it; without a velocity it goes to the nearer end. No controller cancels a pending
     * request.
     */
    fun animateToFinish(velocityY: Float?) {
        val controller = insetsAnimationController
        if (controller == null) {
            pendingRequestCancellationSignal?.cancel()
            // reset also drops pendingRequestOnReady, so the queued action never runs.
            reset()
            return
        }
        val current = controller.currentInsets.bottom
        val shown = controller.shownStateInsets.bottom
        val hidden = controller.hiddenStateInsets.bottom
        // A velocity of −1200 shows the IME and +300 hides it. A velocity of 0 or null with
        // currentFraction 0.4 hides it.
        val visible = when {
            velocityY != null && velocityY != 0f -> velocityY < 0
            else -> controller.currentFraction >= 0.5f
        }
        // If the inset is already at the target, finish at once without an animator.
        if (current == (if (visible) shown else hidden)) {
            controller.finish(visible)
            return
        }
        // Only one finish animator may run, so the older one is dropped first.
        cancelFinishAnimator()
        finishAnimator = ValueAnimator.ofInt(current, if (visible) shown else hidden).apply {
            addUpdateListener { insetTo(it.animatedValue as Int) }
            addListener(object : AnimatorListenerAdapter() {
                // A cancelled animator was already taken out of finishAnimator, so it finishes nothing.
                override fun onAnimationEnd(animation: Animator) {
                    if (animation !== finishAnimator) return
                    finishAnimator = null
                    controller.finish(visible)
                }
            })
            start()
        }
    }

    private fun reset() {
        insetsAnimationController = null
        pendingRequestCancellationSignal = null
        pendingRequestOnReady = null
        isImeShownAtStart = false
        cancelFinishAnimator()
    }

    private fun cancelFinishAnimator() {
        val animator = finishAnimator
        // Clearing the field before cancel() is what lets the cancelled animator's end callback
        // see a different finishAnimator.
        finishAnimator = null
        animator?.cancel()
    }
}
