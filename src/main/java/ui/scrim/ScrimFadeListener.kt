/*
 * Applies each animated value as the scrim view's background color, and cancels the animation if
 * that fails.
 */
package ui.scrim

import android.animation.ValueAnimator
import android.view.View

class ScrimFadeListener(val scrimView: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        try {
            scrimView.setBackgroundColor(animator.animatedValue as Int)
        } catch (exception: Throwable) {
            animator.cancel()
        }
    }
}
