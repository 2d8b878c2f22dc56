package uk.co.elvorix.ui.workout.exercise_detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras of the lazily resolved owner when it has a default factory,
 * otherwise empty extras.
 */
internal class ViewModelExtrasLambda(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is resolved here rather than at construction, so it is created only when
        // extras are first requested.
        val owner = owner.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
