package uk.co.elvorix.ui.cohort.list

/**
 * Messages on the players flow that the video holders listen to. A holder pauses its player on any
 * message other than its own video url, so both of these pause every player.
 */
object PlayersAction {
    /** The screen is going away or switching feeds: players stop. */
    const val RELEASE = "players_release"

    /** The screen is back: players are acquired again by the holders as they attach. */
    const val RESTART = "players_restart"
}
