/*
 * Events handed to the view model's onEvent; each is a singleton object except UpdateProgress,
 * which carries a Float progress value.
 */
package uk.co.elvorix.ui.coaching_calls

sealed class UIEvent() {
    object PlayPause : UIEvent()
    object Backward : UIEvent()
    object Forward : UIEvent()
    object DownloadEpisode : UIEvent()
    object SaveToFiles : UIEvent()
    object CheckForNewEpisode : UIEvent()
    object SwitchToNewEpisode : UIEvent()
    object Play : UIEvent()
    object Pause : UIEvent()
    data class UpdateProgress(val newProgress: Float) : UIEvent()
}
