/*
 * Callback that passes a player and its PlayerView to showPlayerFullscreen, using the fragment's
 * host activity.
 */
package uk.co.elvorix.ui.cohort.post_detail

import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import uk.co.elvorix.utils.showPlayerFullscreen

internal class PostDetailPlayerFullscreenHandler(
  private val fragment: PostDetailFragment,
) : (Player, PlayerView) -> Unit {
  override fun invoke(
    p1: Player,
    p2: PlayerView,
  ) {
    showPlayerFullscreen(fragment.requireActivity(), p1, p2)
  }
}
