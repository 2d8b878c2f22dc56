/*
 * Forces the lazy owner and returns its ViewModelStore; an owner that is not a ViewModelStoreOwner
 * throws on the cast.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyOwnerStoreProvider(private val ownerLazy: Lazy<Any>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerLazy.value as ViewModelStoreOwner).viewModelStore
}
