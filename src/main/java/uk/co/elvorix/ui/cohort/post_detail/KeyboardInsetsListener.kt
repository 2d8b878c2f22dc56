/*
 * After the view's first layout, installs a window-insets animation callback. The callback feeds
 * insets to the fragment's applyKeyboardInsets when an animation is prepared, on every progress
 * frame, and when it ends, so the layout follows the keyboard as it moves. DISPATCH_MODE_STOP
 * keeps the animation from being dispatched on to the view's children.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

internal class KeyboardInsetsListener(private val post: PostDetailFragment) : View.OnLayoutChangeListener {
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
        // Unregistering first means the callback is installed only once, however many layouts
        // follow.
        v.removeOnLayoutChangeListener(this)

        ViewCompat.setWindowInsetsAnimationCallback(
            v,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                    post.applyKeyboardInsets(WindowInsetsCompat.toWindowInsetsCompat(v.rootWindowInsets))
                }

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    // At the end, the root view's current insets are applied as the final state,
                    // and if none are available no update is made.
                    ViewCompat.getRootWindowInsets(post.binding.root)?.let { post.applyKeyboardInsets(it) }
                }

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    post.applyKeyboardInsets(insets)
                    return insets
                }
            }
        )
    }
}
