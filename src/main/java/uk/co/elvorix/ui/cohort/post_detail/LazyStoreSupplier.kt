/*
 * Returns the ViewModelStore of a lazily resolved owner, resolving that owner on the first call.
 */
package uk.co.elvorix.ui.cohort.post_detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyStoreSupplier(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
