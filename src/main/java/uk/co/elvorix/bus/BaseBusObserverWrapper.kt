/*
 * Gates every LiveData callback on the bus's running emit count, forwarding a value only when that
 * count has grown since this wrapper last passed one on.
 */
package uk.co.elvorix.bus

import androidx.lifecycle.Observer

/**
 * Observer registered with LiveData in place of the caller's [observer]. Values the [bus] held
 * before this wrapper was made are not passed on, only those emitted later.
 */
internal abstract class BaseBusObserverWrapper<T>(
    private val observer: Observer<in T>,
    private val bus: Bus<T>
) : Observer<T> {
    private var lastEmitCount = bus.emitCount

    override fun onChanged(value: T) {
        if (bus.emitCount > lastEmitCount) {
            lastEmitCount = bus.emitCount
            observer.onChanged(value)
        }
    }
}
