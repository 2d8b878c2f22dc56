/*
 * Sets the play/pause button to a pause icon while playing, and a play icon otherwise.
 */
package uk.co.elvorix.ui.coaching_calls

import uk.co.elvorix.pro.R

internal fun CoachingCallsPlayerFragment.updatePlayingState(isPlaying: Boolean) {
	binding.run {
		playPause.setImageResource(
			when (isPlaying) {
				true -> R.drawable.ic_fa_pause_centered
				false -> R.drawable.ic_fa_play_centered
			},
		)
	}
}
