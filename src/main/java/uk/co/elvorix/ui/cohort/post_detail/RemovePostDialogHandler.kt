/*
 * For a non-null action, shows a remove-post confirmation dialog. The positive button passes the
 * action to an ActionDialogClickListener, and any dismissal notifies a
 * PostDetailDialogClickListener.
 */
package uk.co.elvorix.ui.cohort.post_detail

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import uk.co.elvorix.pro.R

internal class RemovePostDialogHandler(private val post: PostDetailFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // A non-null value that is not a no-argument function fails this cast with a
        // ClassCastException.
        val action = p1 as (() -> Unit)?

        if (action != null) {
            MaterialAlertDialogBuilder(post.requireContext())
                .setTitle(R.string.title_remove_post)
                .setMessage(R.string.message_remove_post)
                .setPositiveButton(R.string.title_remove, ActionDialogClickListener(action, post, 1))
                .setOnDismissListener(PostDetailDialogClickListener(post, 3))
                .show()
        }
    }
}
