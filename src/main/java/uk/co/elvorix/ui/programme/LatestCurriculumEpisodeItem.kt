package uk.co.elvorix.ui.programme

import java.time.format.DateTimeFormatter
import java.util.Locale
import uk.co.elvorix.model.CoachingCallEpisode
import uk.co.elvorix.ui.programme.list.CoachingCallItem

/**
 * Builds the dashboard [CoachingCallItem] from the current episode and the
 * previous one.
 *
 * - `currentEpisode` — when null there is no card.
 * - `previousEpisode` — used to decide whether the current episode is new.
 *   A null previous episode counts as different from the current one.
 */
internal fun latestCurriculumEpisodeItem(
    currentEpisode: CoachingCallEpisode?,
    previousEpisode: CoachingCallEpisode?,
): CoachingCallItem? {
    if (currentEpisode == null) return null

    val title = currentEpisode.title
    // Pattern gives the full day name, the day without zero padding, the full month name, then an
    // apostrophe and a two-digit year; the doubled quote is a literal apostrophe.
    val subtitle = currentEpisode.date.format(
        DateTimeFormatter.ofPattern("EEEE d MMMM ''yy", Locale.UK)
    )
    // The episode is flagged as new when it is available and its id differs
    // from the previous episode's id.
    val isNewEpisodeAvailable = currentEpisode.isDownloadedLocally &&
        (previousEpisode == null || previousEpisode.id != currentEpisode.id)
    // Episodes without their own artwork fall back to a bundled app resource.
    val artworkUrl = currentEpisode.artworkUrl ?: "android.resource://uk.co.elvorix.pro/2131231057"
    return CoachingCallItem(title, subtitle, artworkUrl, isNewEpisodeAvailable)
}
