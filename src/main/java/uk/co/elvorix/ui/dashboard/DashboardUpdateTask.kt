/*
 * A Runnable that applies one deferred dashboard change chosen by action. Action 0 shows or hides
 * the app bar and divider, and 1 attaches or detaches the app-bar scrolling behaviour on the nav
 * host. Any other value passes the flag to a media3 audio event dispatcher as the skip-silence
 * state. The subject is cast for each action, so the caller must pass the matching type, or run
 * throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uk.co.elvorix.ui.dashboard

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import com.google.android.material.appbar.AppBarLayout
import uk.co.elvorix.databinding.FragmentDashboardBinding
import uk.co.elvorix.utils.setVisible

class DashboardUpdateTask(private val subject: Any, private val makeVisible: Boolean, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                (subject as FragmentDashboardBinding).apply {
                    appBar.setVisible(makeVisible)
                    divider.setVisible(makeVisible)
                }


            }
            1 -> {
                val lp = (subject as FragmentDashboardBinding).navHostDashboard.layoutParams as CoordinatorLayout.LayoutParams
                lp.behavior = if (makeVisible) AppBarLayout.ScrollingViewBehavior() else null
                // Assigning the params back is what makes the view pick up the changed behaviour.
                subject.navHostDashboard.layoutParams = lp

                // When the scrolling behaviour is restored, any leftover vertical offset on the
                // nav host is cleared.
                if (makeVisible)
                    subject.navHostDashboard.translationY = 0f
            }
            else -> {
                // Forwards the skip-silence state to the dispatcher's audio listener
                val dispatcher = subject as AudioRendererEventListener.EventDispatcher
                dispatcher.skipSilenceEnabledChanged(makeVisible)
            }
        }
    }

}
