/*
 * Base for fragments that go fullscreen only while resumed; the subclass supplies how it is done.
 * The file also adds an Android 11 check and a renamed bus observe for this package.
 */
package uk.co.elvorix.ui.workout

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import uk.co.elvorix.bus.Bus
import uk.co.elvorix.ui.BaseFragment

/**
 * A screen that draws over the system bars while it is resumed: [enableFullscreen] runs on resume
 * and [disableFullscreen] on pause, so the next screen gets the normal window back.
 */
abstract class BaseFullscreenFragment<T : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> T,
) : BaseFragment<T>(inflate) {

    /**
     * Set by the subclass once it has changed the window flags.
     */
    var windowFlagsApplied = false

    abstract fun enableFullscreen()

    abstract fun disableFullscreen()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after super.onResume. The base never clears windowFlagsApplied, so
        // the subclass must keep it accurate.
        enableFullscreen()
    }

    override fun onPause() {
        // Skipped when no flags were applied, so a pause that comes before enableFullscreen
        // changed anything leaves the window alone.
        if (windowFlagsApplied) {
            disableFullscreen()
        }
        // super.onPause runs only after the window has been restored.
        super.onPause()
    }
}

/**
 * True from Android 11 (R), where the window insets animation callbacks are used.
 */
internal val isAtLeastR: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

/**
 * Observes the bus for as long as [owner] lives, as [Bus.observe] does.
 */
internal fun <T> Bus<T>.observe2(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, observer)
}
