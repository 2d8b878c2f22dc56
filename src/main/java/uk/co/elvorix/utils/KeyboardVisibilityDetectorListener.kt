package uk.co.elvorix.utils

import android.app.Activity

/**
 * Returns a lambda; nothing is detected until it is invoked.
 */
private fun KeyboardVisibilityDetectorListener(activity: Activity) = {
    // Only start detecting while the activity is still alive
    val visibilityDetector =
        if (!activity.isDestroyed and !activity.isFinishing) {
            KeyboardVisibilityDetector.Detector(activity).apply { start() }
        } else {
            null
        }
}
