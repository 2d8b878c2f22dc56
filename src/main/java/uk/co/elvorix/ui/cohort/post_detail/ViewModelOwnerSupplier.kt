/*
 * Calls the given fragment supplier on each call and returns that fragment as a
 * ViewModelStoreOwner.
 */
package uk.co.elvorix.ui.cohort.post_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerSupplier(private val provider: () -> Fragment) : () -> ViewModelStoreOwner {
    override fun invoke() = provider.invoke()
}
