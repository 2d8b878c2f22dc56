/*
 * Same lookup as LazyOwnerStoreProvider: it forces the lazy owner, casts it to ViewModelStoreOwner
 * and returns that owner's ViewModelStore.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyOwnerViewModelStoreProvider(private val ownerLazy: Lazy<Any>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerLazy.value as ViewModelStoreOwner).viewModelStore
}
