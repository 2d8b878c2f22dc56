/*
 * One-shot layout listener: on its first layout callback it unregisters itself and installs a
 * KeyboardInsetsCallback on the fragment's root, passing the laid-out view as the one to resize.
 */
package uk.co.elvorix.ui.cohort.post_composer

import android.view.View
import androidx.core.view.ViewCompat

class InlineDoOnLayoutListener(private val fragment: PostComposerFragment): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        val binding = fragment.binding
        val callback = KeyboardInsetsCallback(fragment = fragment, view)

        ViewCompat.setWindowInsetsAnimationCallback(binding.root, callback)
    }
}
