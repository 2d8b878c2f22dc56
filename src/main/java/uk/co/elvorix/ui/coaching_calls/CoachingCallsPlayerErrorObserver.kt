/*
 * Wraps the fragment's showError as a function, so it can be passed wherever an ErrorResult
 * callback is expected.
 */
package uk.co.elvorix.ui.coaching_calls

import uk.co.elvorix.managers.ErrorResult

internal class CoachingCallsPlayerErrorObserver(
	private val fragment: CoachingCallsPlayerFragment,
) : (ErrorResult) -> Unit {
	override fun invoke(error: ErrorResult) {
		fragment.showError(error)
	}
}
