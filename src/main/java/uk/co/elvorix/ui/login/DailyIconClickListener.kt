/*
 * Window-insets listener that gives LoginFragment.applyInsets every insets dispatch and returns
 * what the view's default handling returns.
 */
package uk.co.elvorix.ui.login

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Below R the window insets bus is not observed; this decor view listener hands the insets to the
 * login fragment instead, then lets the decor view apply them as usual.
 */
class DailyIconClickListener(private val fragment: LoginFragment) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        fragment.applyInsets(insets)
        // The fragment gets the insets as they arrived, before the default handling can consume
        // any of them.
        return ViewCompat.onApplyWindowInsets(v, insets)
    }
}
