/*
 * Touch listener that asks LoginFragment to hide its keyboard when a gesture starts.
 */
package uk.co.elvorix.ui.login

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Below R: a touch on the keyboard helper behind the form hides the keyboard. Returns false, so
 * the touch still goes on.
 */
class BoolToggleClickListener(private val fragment: LoginFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only the first touch of a gesture acts, not each move or lift that follows it.
        if (event.action == MotionEvent.ACTION_DOWN) {
            fragment.hideKeyboard()
        }
        return false
    }
}
