/*
 * Turns a ConfirmDialog value into an alert: a thank-you dialog after a successful report, or an
 * error dialog after a failed one. Each branch only builds its dialog, and the shared ?.show()
 * after the when displays it. A null value or any other enum value yields null, so nothing is
 * shown.
 */
package uk.co.elvorix.ui.cohort.post_detail

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.cohort.CohortViewModel.ConfirmDialog
import uk.co.elvorix.ui.cohort.DialogDismissClickListener

internal class ConfirmDialogHandler(private val post: PostDetailFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // A non-null value that is not a ConfirmDialog fails this cast with a ClassCastException.
        when (p1 as ConfirmDialog?) {
            ConfirmDialog.REPORT_SUCCESS -> {
                MaterialAlertDialogBuilder(post.requireContext())
                    .setTitle(R.string.title_thank_you)
                    .setMessage(R.string.message_report_post_success)
                    .setPositiveButton(R.string.title_confirm, PostDetailDialogClickListener(post, 0))
                    .setOnDismissListener(PostDetailDialogClickListener(post, 1))
            }

            ConfirmDialog.REPORT_FAILED -> {
                MaterialAlertDialogBuilder(post.requireContext())
                    .setTitle(R.string.dialog_error_reqeust_failed_title)
                    .setMessage(R.string.dialog_error_request_failed_messsage)
                    .setPositiveButton(R.string.title_ok, DialogDismissClickListener(1))
            }

            else -> null
        }?.show()
    }
}
