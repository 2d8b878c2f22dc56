/*
 * On any non-null value, focuses the mention field and asks the input method manager to show the
 * soft keyboard for it.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

internal class ShowKeyboardHandler(private val post: PostDetailFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (p1 != null) {
            // Focus has to come first, because showSoftInput acts only on the view the input
            // method is currently serving.
            post.binding.mentionEt.requestFocus()
            val inputMethodManager = ContextCompat.getSystemService(
                post.requireContext(),
                InputMethodManager::class.java
            )

            // If no InputMethodManager is available, the field only gains focus. SHOW_IMPLICIT
            // marks the request as not explicitly made by the user.
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(
                    post.binding.mentionEt,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        }
    }
}
