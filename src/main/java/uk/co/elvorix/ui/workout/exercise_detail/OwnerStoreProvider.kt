/*
 * Calls the given provider on each use and casts its result to ViewModelStoreOwner, which throws
 * for anything else.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(private val provider: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
