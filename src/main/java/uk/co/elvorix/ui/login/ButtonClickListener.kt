/*
 * One instance per button, each built with a fixed action code. Every branch works through the
 * LoginFragment it holds, using the fragment's binding, its lifecycleScope or its host activity.
 */
package uk.co.elvorix.ui.login

import android.text.InputType
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import kotlinx.coroutines.launch
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.BrowserUtils

/**
 * Login screen buttons: 0 logs in (through the privacy consent sheet), 1 opens the forgot
 * password dialog, anything else opens the enrolment page in the browser.
 */
class ButtonClickListener(
    private val fragment: LoginFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Blank fields are passed on as they are; LoginViewModel.login turns them into an
                // error result.
                val email = fragment.binding.emailInputLayout.editText?.text?.toString().orEmpty()
                val password = fragment.binding.passwordInputLayout.editText?.text?.toString().orEmpty()
                fragment.hideKeyboard()
                // Both fields are read before the launch, so the coroutine works with the values
                // present at the click. lifecycleScope cancels it if the fragment is destroyed.
                fragment.lifecycleScope.launch { fragment.showPrivacyConsent(email, password) }
            }
            1 -> {
                MaterialDialog(fragment.requireActivity()).show {
                    title(R.string.dialog_forgot_password_title)
                    // prefill copies whatever is in the email field now, so a user who already
                    // typed the email need not type it again.
                    input(
                        hintRes = R.string.dialog_forgot_password_hint,
                        prefill = fragment.binding.emailInputLayout.editText?.text,
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                        callback = ForgotPasswordConfirmAction(fragment)
                    )
                    positiveButton(R.string.dialog_forgot_password_send)
                    // ForgotPasswordDismissAction is passed without being constructed, unlike the
                    // confirm action, which needs the fragment.
                    negativeButton(R.string.dialog_forgot_password_cancel, click = ForgotPasswordDismissAction)
                }
            }
            else -> {
                // requireActivity throws if the fragment is no longer attached when the click
                // arrives.
                val activity = fragment.requireActivity()
                BrowserUtils.openUrl(
                    activity,
                    ContextCompat.getColor(activity, R.color.rnt_blue_500),
                    fragment.getString(R.string.enroll_url)
                )
            }
        }
    }
}
