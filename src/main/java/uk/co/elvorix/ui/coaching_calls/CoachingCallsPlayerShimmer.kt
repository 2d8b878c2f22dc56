/*
 * Pulses a view's alpha as a loading effect. The running animator is kept in the view's tag under
 * R.id.shimmer, so a later hide can find it and stop it.
 */
package uk.co.elvorix.ui.coaching_calls

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import uk.co.elvorix.pro.R

// Stand-ins for Facebook's ShimmerFrameLayout (not available here): the frame pulses its alpha
// while shown; a second show while pulsing does nothing.
internal fun View.showShimmer() {
    // A set tag means a pulse is running, so a second show returns here and starts no extra
    // animator.
    if (getTag(R.id.shimmer) != null) return
    // Alpha goes from 1 to 0.4 over 800 ms and then back again, repeating until hideShimmer
    // cancels it.
    setTag(R.id.shimmer, ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.4f).apply {
        duration = 800
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        start()
    })
}

internal fun View.hideShimmer() {
    (getTag(R.id.shimmer) as? Animator)?.cancel()
    // Clearing the tag lets the next showShimmer start a fresh pulse.
    setTag(R.id.shimmer, null)
    // A cancelled animator leaves alpha wherever it stopped, so it is set back to fully opaque.
    alpha = 1f
}
