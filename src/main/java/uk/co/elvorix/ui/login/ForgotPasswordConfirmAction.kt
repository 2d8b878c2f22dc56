/*
 * Handles the confirm step of the forgot-password input dialog: the entered text becomes the
 * email, the fragment's view model processes it inside the fragment's lifecycle scope, and a
 * second dialog then reports the outcome.
 */
package uk.co.elvorix.ui.login

import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.launch
import uk.co.elvorix.managers.ErrorResult
import uk.co.elvorix.pro.R

internal class ForgotPasswordConfirmAction(
    private val fragment: LoginFragment
) : (MaterialDialog, CharSequence) -> Unit {
    override fun invoke(
        materialDialog: MaterialDialog,
        charSequence: CharSequence)
    {
        val email = charSequence.toString()
        fragment.lifecycleScope.launch {
            // Only an ErrorResult counts as failure, so any other result shows the success dialog;
            // both branches only build the dialog, which is shown once after the choice.
            val mDialog = with(fragment.viewModel.onForgotPasswordConfirm(email)) {
                if (this is ErrorResult) {
                    MaterialDialog(fragment.requireActivity()).apply {
                        title(R.string.dialog_forgot_password_title_failed)
                        message(R.string.dialog_forgot_password_message_failed)
                        positiveButton(R.string.title_ok) { it.dismiss() }
                    }
                } else {
                    MaterialDialog(fragment.requireActivity()).apply {
                        title(R.string.dialog_forgot_password_title_success)
                        message(R.string.dialog_forgot_password_message)
                        positiveButton(R.string.title_ok) {
                            it.dismiss()
                        }
                    }
                }
            }
            mDialog.show()
        }
    }
}
