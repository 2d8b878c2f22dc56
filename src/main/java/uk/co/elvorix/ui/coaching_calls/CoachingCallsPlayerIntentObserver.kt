package uk.co.elvorix.ui.coaching_calls

import android.content.Intent

/**
 * Forwards each emitted Intent to the fragment's startActivity, unchanged and unfiltered.
 */
internal class CoachingCallsPlayerIntentObserver(
	private val fragment: CoachingCallsPlayerFragment,
) : (Intent) -> Unit {
	override fun invoke(intent: Intent) {
		fragment.startActivity(intent)
	}
}
