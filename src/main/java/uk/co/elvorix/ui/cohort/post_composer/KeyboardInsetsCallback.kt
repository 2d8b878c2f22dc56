/*
 * Moves the given view's bottom margin in step with the keyboard as it animates. onPrepare sets
 * the margin from the current root window insets, onProgress updates it every frame from the
 * animated insets, and onEnd hands the final root insets to the fragment's applyInsets.
 * DISPATCH_MODE_STOP keeps these animation callbacks from reaching child views.
 */
package uk.co.elvorix.ui.cohort.post_composer

import android.graphics.Insets
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.abs
import androidx.core.graphics.Insets as InsetsCompat

@RequiresApi(Build.VERSION_CODES.R)
class KeyboardInsetsCallback(private val fragment: PostComposerFragment, private val rootView: View) :
    WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        // Hook into WindowInsetsAnimations to offset the bottom spacing when the keyboard opens/closes.
        val rootWindowInsets =
            rootView.rootWindowInsets.getInsets(WindowInsets.Type.ime())
        val systemBarInsets =
            rootView.rootWindowInsets.getInsets(WindowInsets.Type.systemBars())
        // The keyboard height net of the system bars, clamped at zero on each side. For example,
        // ime bottom 900 minus bar bottom 120 gives 780, which becomes the margin.
        val sizeDiff = Insets.max(Insets.subtract(rootWindowInsets, systemBarInsets), Insets.NONE)

        // The cast requires the view's parent to be a FrameLayout; other layout params throw
        // ClassCastException.
        val lparems = rootView.layoutParams as FrameLayout.LayoutParams
        lparems.bottomMargin = abs(sizeDiff.top - sizeDiff.bottom).coerceAtLeast(0)
        rootView.layoutParams = lparems
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val sizeDiff = InsetsCompat.max(InsetsCompat.subtract(imeInsets, systemBarInsets), InsetsCompat.NONE)

        val lparems = rootView.layoutParams as FrameLayout.LayoutParams
        lparems.bottomMargin = abs(sizeDiff.top - sizeDiff.bottom).coerceAtLeast(0)
        rootView.layoutParams = lparems
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        fragment.binding.root.let {
            ViewCompat.getRootWindowInsets(it)?.let(fragment::applyInsets)
        }
    }
}
