/*
 * Gives the creation extras for building a view model from a lazily resolved owner, resolving the
 * owner on first use. It returns the owner's default extras, or empty extras when the owner offers
 * no default factory.
 */
package uk.co.elvorix.ui.cohort.post_detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyExtrasSupplier(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = owner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
