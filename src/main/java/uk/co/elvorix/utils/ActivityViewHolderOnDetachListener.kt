/*
 * Implements View.OnAttachStateChangeListener, where attaching to a window does nothing.
 */
package uk.co.elvorix.utils

import android.view.View

class ActivityViewHolderOnDetachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) {
    }
}
