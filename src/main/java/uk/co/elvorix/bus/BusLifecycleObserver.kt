package uk.co.elvorix.bus

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Wrapper created when a [Bus] is being observed but changes the
 * active state based on the passed lifecycle owner.
 */
internal class BusLifecycleObserver<T> internal constructor(
    private val observer: Observer<in T>,
    private val bus: Bus<T>
) : BaseBusObserverWrapper<T>(observer, bus), DefaultLifecycleObserver {

    /**
     * These lifecycle events need no action; only destruction matters.
     */
    override fun onCreate(owner: LifecycleOwner) = Unit
    override fun onResume(owner: LifecycleOwner) = Unit
    override fun onPause(owner: LifecycleOwner) = Unit
    override fun onStart(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit

    /**
     * Unregisters from the bus first, which drops the map entry, then detaches from the lifecycle
     * so the owner no longer references this wrapper.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        bus.removeObserver(observer)
        owner.lifecycle.removeObserver(this)
    }
}
