/*
 * Reacts to each UI state from the view model. Initial starts the shimmer placeholder. Ready
 * starts the playback foreground service once per fragment, then removes the loading placeholders.
 */
package uk.co.elvorix.ui.coaching_calls

import android.content.Intent

import androidx.core.content.ContextCompat

import kotlinx.coroutines.flow.collectLatest

import uk.co.elvorix.utils.playback.PlaybackService

internal suspend fun CoachingCallsPlayerFragment.collectUiState() {
	val fragment = this
	viewModel.uiStateFlow.collectLatest {
		when (it) {
			UIState.Initial -> startShimmer()
			UIState.Ready -> {
				if (fragment.isServiceStarted.not()) {
					val startIntent = Intent(
						requireContext(),
						PlaybackService::class.java,
					)
					ContextCompat.startForegroundService(requireContext(), startIntent)
					// The flag stops later Ready states from starting the service again.
					fragment.isServiceStarted = true
				}

				// Clearing these backgrounds removes the placeholder shapes behind the text.
				binding.title.background = null
				binding.date.background = null
				binding.shimmer.hideShimmer()
				binding.ImageViewArtistThumbnail.hideShimmer()
			}
		}
	}
}
