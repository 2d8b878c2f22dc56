/*
 * Resolves the lazy owner on first use, casts it to ViewModelStoreOwner, and returns its default
 * creation extras when it has a default factory, else CreationExtras.Empty.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyOwnerCreationExtrasProvider(private val ownerLazy: Lazy<Any>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value as ViewModelStoreOwner
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
