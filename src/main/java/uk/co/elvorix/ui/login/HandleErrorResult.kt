/*
 * Extension that passes a login ErrorResult unchanged to the fragment's own showError.
 */
package uk.co.elvorix.ui.login

import uk.co.elvorix.managers.ErrorResult

/**
 * Shows a failed login as an error dialog: wrong credentials get the invalid-credentials dialog,
 * other errors the general one (see ErrorUtils).
 */
fun LoginFragment.handleErrorResult(result: ErrorResult) {
    showError(result)
}
