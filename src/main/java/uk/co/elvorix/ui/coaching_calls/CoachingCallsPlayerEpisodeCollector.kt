/*
 * Shows the view model's current episode on the player screen while the fragment is at least
 * started, and restarts collecting each time it returns to STARTED. A null episode changes
 * nothing. For each other episode, collectLatest drops any work for an older one. When a popup
 * window exists, its download label and icon show whether the episode is stored locally. Title,
 * date and cover artwork are then always set.
 */
package uk.co.elvorix.ui.coaching_calls

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.bumptech.glide.Glide

import java.time.format.DateTimeFormatter

import java.util.Locale

import kotlinx.coroutines.flow.collectLatest

import uk.co.elvorix.databinding.CoachingCallsPlayerPopupWindowBinding
import uk.co.elvorix.pro.R

internal suspend fun CoachingCallsPlayerFragment.collectEpisodes() {
	val fragment = this
	repeatOnLifecycle(Lifecycle.State.STARTED) {
		viewModel.currentEpisode.collectLatest { episode ->
			if (episode != null) {
				val popupRoot = fragment.popupWindow?.contentView
				if (popupRoot != null) {
					CoachingCallsPlayerPopupWindowBinding
						.bind(popupRoot)
						.run {
							download.setText(
								when (episode.isDownloadedLocally) {
									true -> R.string.title_downloaded
									false -> R.string.title_download
								},
							)
							download.setCompoundDrawablesRelativeWithIntrinsicBounds(
								0,
								0,
								when (episode.isDownloadedLocally) {
									true -> R.drawable.ic_fa_circle_check
									false -> R.drawable.ic_fa_download
								},
								0,
							)
						}
				}

				binding.title.text = episode.title
				// The date shows the full weekday, day number, full month name and a two-digit
				// year after a literal apostrophe, in UK English.
				binding.date.text = episode.date
					.format(
						DateTimeFormatter
							.ofPattern(
								"EEEE d MMMM ''yy",
								Locale.UK,
							),
					)

				binding.coverImage.run {
					Glide
						.with(this)
						.load(episode.artworkUrl)
						.into(this)
				}
			}
		}
	}
}
