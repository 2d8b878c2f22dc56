package uk.co.elvorix.bus

import androidx.core.view.WindowInsetsCompat
import javax.inject.Inject
import javax.inject.Singleton

/**
 * [Bus] for passing on changes in the window insets.
 */
@Singleton
class WindowInsetsBus @Inject constructor(): Bus<WindowInsetsCompat>(null) {
    /**
     * Used only in the log line written by emit.
     */
    override val eventName: String = "WindowInsetsChanged"
}
