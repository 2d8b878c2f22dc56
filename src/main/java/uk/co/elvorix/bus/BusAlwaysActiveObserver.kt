package uk.co.elvorix.bus

import androidx.lifecycle.Observer

/**
 * Wrapper created when a [Bus] is being observed forever.
 */
internal class BusAlwaysActiveObserver<T> internal constructor(
    private val observer: Observer<in T>,
    mBusLiveData: Bus<T>
) : BaseBusObserverWrapper<T>(observer, mBusLiveData)
