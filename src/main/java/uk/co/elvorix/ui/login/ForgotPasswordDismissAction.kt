package uk.co.elvorix.ui.login

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Dismisses the dialog it is invoked with.
 */
internal object ForgotPasswordDismissAction : (MaterialDialog) -> Unit {
    /**
     * Stateless, so a single shared instance serves every dialog.
     */
    override fun invoke(materialDialog: MaterialDialog) {
        materialDialog.dismiss()
    }
}
