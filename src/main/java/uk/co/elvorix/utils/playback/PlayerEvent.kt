package uk.co.elvorix.utils.playback

sealed class PlayerEvent {
    object Backward : PlayerEvent()
    object Forward : PlayerEvent()
    object Stop : PlayerEvent()
    object PlayPause : PlayerEvent()
    object Play : PlayerEvent()
    object Pause : PlayerEvent()
    /**
     * newProgress multiplies the duration when seeking, so 0.5 seeks halfway.
     */
    data class UpdateProgress(val newProgress: Float) : PlayerEvent()
}
