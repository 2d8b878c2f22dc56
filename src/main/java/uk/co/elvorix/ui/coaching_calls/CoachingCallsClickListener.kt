/*
 * Routes a click on the coaching-calls player screen to one action, chosen by the integer code
 * given at construction. Most codes send a UIEvent to the fragment's view model, and the menu
 * actions also dismiss the fragment's popup window. Switching episodes first asks for confirmation
 * in a dialog. Any code outside 0 to 7 falls through to showing the popup.
 */
package uk.co.elvorix.ui.coaching_calls

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import uk.co.elvorix.databinding.FragmentCoachingCallsPlayerBinding
import uk.co.elvorix.pro.R

class CoachingCallsClickListener(
    private val fragment: CoachingCallsPlayerFragment,
    private val action: Int
) : View.OnClickListener {
    /**
     * Each listener instance handles only the one code it was built with, so every clickable view
     * needs its own listener with its own code.
     */
    companion object {
        const val SWITCH_TO_NEW_EPISODE = 0
        const val CHECK_FOR_NEW_EPISODE = 1
        const val DOWNLOAD_EPISODE = 2
        const val SAVE_FILE = 3
        const val NAV_UP = 4
        const val PLAY_PAUSE = 5
        const val FORWARD = 6
        const val BACK = 7
    }

    override fun onClick(view: View) {
        when(action) {
            SWITCH_TO_NEW_EPISODE -> {
                // The cast assumes the fragment's binding is a FragmentCoachingCallsPlayerBinding;
                // any other binding type throws ClassCastException here.
                val binding = fragment.binding as FragmentCoachingCallsPlayerBinding
                // The event is sent only when OK is tapped; Cancel just closes the dialog and
                // sends no event.
                val callback =
                    { _: MaterialDialog -> fragment.viewModel.onEvent(UIEvent.SwitchToNewEpisode) }

                MaterialDialog(binding.root.context).show {
                    message(R.string.dialog_coaching_calls_override_episode_confirm)
                    positiveButton(res = R.string.title_ok, click = callback)
                    negativeButton(res = R.string.title_cancel)
                }
            }
            CHECK_FOR_NEW_EPISODE -> {
                fragment.viewModel.onEvent(UIEvent.CheckForNewEpisode)
                // The safe call makes dismissal a no-op when no popup exists.
                fragment.popupWindow?.dismiss()
            }
            DOWNLOAD_EPISODE -> {
                fragment.viewModel.onEvent(UIEvent.DownloadEpisode)
                fragment.popupWindow?.dismiss()
            }
            SAVE_FILE -> {
                fragment.viewModel.onEvent(UIEvent.SaveToFiles)
                fragment.popupWindow?.dismiss()
            }
            NAV_UP -> fragment.navigateUp()
            PLAY_PAUSE -> fragment.viewModel.onEvent(UIEvent.PlayPause)
            FORWARD -> fragment.viewModel.onEvent(UIEvent.Forward)
            BACK -> fragment.viewModel.onEvent(UIEvent.Backward)
            else -> {
                // Shows the options popup below the anchor view.
                val popupWindow = fragment.popupWindow
                // With no popup, this click does nothing.
                if(popupWindow != null) {
                    popupWindow.showAsDropDown((fragment.binding as FragmentCoachingCallsPlayerBinding).anchor)
                }
            }
        }
    }
}
