/*
 * States published by PlaybackServiceHandler: Initial before any callback, Ready with the
 * duration, Buffering and Progress with the position, and Playing with the play flag.
 */
package uk.co.elvorix.utils.playback

sealed class SimpleMediaState {

    object Initial : SimpleMediaState()

    data class Ready(
        val duration: Long
    ) : SimpleMediaState()

    data class Progress(
        val progress: Long,
    ) : SimpleMediaState()

    data class Buffering(
        val progress: Long
    ) : SimpleMediaState()

    data class Playing(
        val isPlaying: Boolean
    ) : SimpleMediaState()

}
