/*
 * Forwards each LiveData change to a wrapped function; two observers are equal when they wrap the
 * same function.
 */
package uk.co.elvorix.ui.cohort.post_detail

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) = function(t)
    override fun equals(other: Any?) = other is FunctionObserver<*> && function == other.function
    override fun hashCode() = function.hashCode()
}
