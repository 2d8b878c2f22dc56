/*
 * Returns the wrapped provider's fragment cast to ViewModelStoreOwner; the cast throws if it is
 * not one.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerStoreProvider(private val provider: FragmentOwnerProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
