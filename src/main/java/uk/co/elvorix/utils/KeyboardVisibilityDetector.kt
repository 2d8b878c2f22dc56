package uk.co.elvorix.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

object KeyboardVisibilityDetector {

    class Detector(private val activity: Activity) : ViewTreeObserver.OnPreDrawListener {
        private var previousVisibility = KeyboardVisibilityChanged(false)
        private var previousKeyboardHeight: Int = 0

        /**
         * Start and stop must use the same instance, because removal matches this listener.
         */
        fun start() {
            activity.window.decorView.viewTreeObserver!!.addOnPreDrawListener(this)
        }

        fun stop() {
            activity.window.decorView.viewTreeObserver!!.removeOnPreDrawListener(this)
        }

        override fun onPreDraw(): Boolean {
            // Part of the window that is currently visible
            val decorViewRect = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(decorViewRect)
            val activityHeight = activity.window.decorView.rootView.height
            // Root height not covered by the visible frame; it grows when the keyboard opens.
            val keyboardHeight = activityHeight - decorViewRect.height()

            // Runs only when the height changes, so steady frames do no further work.
            if (keyboardHeight != previousKeyboardHeight) {
                previousKeyboardHeight = keyboardHeight
                // Counts as visible when the hidden part exceeds 15% of the root height, e.g. 900 of 2000
                // px.
                val visibility = KeyboardVisibilityChanged(keyboardHeight > activityHeight * 0.15, keyboardHeight, activityHeight)
                if (visibility != previousVisibility) {
                    previousVisibility = visibility
                }
            }

            // Returning true lets the pending draw go ahead.
            return true
        }
    }
}
