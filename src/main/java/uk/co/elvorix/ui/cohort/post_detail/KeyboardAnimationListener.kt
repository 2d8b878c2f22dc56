/*
 * Feeds the keyboard's inset animation to the fragment frame by frame. The fragment's
 * applyKeyboardInsets decides how the layout moves.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Moves the post detail layout along with the keyboard while it animates in or out.
 */
internal class KeyboardAnimationListener(
    private val fragment: PostDetailFragment,
    private val view: View,
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
    /**
     * DISPATCH_MODE_STOP in the constructor keeps this animation from being passed on to child
     * views, so only this callback reacts to it.
     */
    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        // Starts from the insets before the animation.
        ViewCompat.getRootWindowInsets(view)?.let { fragment.applyKeyboardInsets(it) }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        // Called for every frame of the animation, so the layout follows the keyboard as it moves.
        fragment.applyKeyboardInsets(insets)
        // The insets are returned unchanged and not consumed.
        return insets
    }
}
