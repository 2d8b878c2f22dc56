/*
 * Returns the fragment from the wrapped provider, typed as its ViewModelStoreOwner.
 */
package uk.co.elvorix.ui.cohort.post_detail

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val provider: FragmentOwnerProvider) : () -> ViewModelStoreOwner {
    override fun invoke() = provider.invoke()
}
