/*
 * For a non-null action, shows a report-post confirmation dialog. The Report button hands the
 * action to an ActionDialogClickListener with argument 0, and any dismissal notifies a
 * PostDetailDialogClickListener with argument 2.
 */
package uk.co.elvorix.ui.cohort.post_detail

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import uk.co.elvorix.pro.R

internal class ReportPostDialogHandler(private val post: PostDetailFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // A non-null value that is not a no-argument function fails this cast with a
        // ClassCastException.
        val action = p1 as (() -> Unit)?

        if (action !== null) {
            MaterialAlertDialogBuilder(post.requireContext())
                .setTitle(R.string.title_report_post)
                .setMessage(R.string.message_report_post)
                .setPositiveButton(
                    R.string.title_report,
                    ActionDialogClickListener(action, post, 0)
                )
                .setOnDismissListener(PostDetailDialogClickListener(post, 2))
                .show()
        }
    }
}
