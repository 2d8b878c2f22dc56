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
            // This is the visible frame height; it shrinks when the keyboard opens.
            val keyboardHeight = decorViewRect.height()

            // Runs only when the height changes, so steady frames do no further work.
            if (keyboardHeight != previousKeyboardHeight) {
                previousKeyboardHeight = keyboardHeight
                val activityHeight = activity.window.decorView.rootView.height
                // Counts as visible when less than half the root height is shown, e.g. 900 of 2000
                // px.
                val visibility = KeyboardVisibilityChanged(keyboardHeight < activityHeight / 2, keyboardHeight, activityHeight)
                if (visibility != previousVisibility) {
                    previousVisibility = visibility
                }
            }

            // Returning true lets the pending draw go ahead.
            return true
        }
    }
}
