package uk.co.elvorix.bus

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.github.ajalt.timberkt.Timber

/**
 * A public bus for internal app events.
 */
abstract class Bus <T> internal constructor(
    o: T?
) : MutableLiveData<T>(o) {

    /**
     * Keyed by the caller's observer so removeObserver can find the wrapper that was actually
     * registered with LiveData.
     */
    private val observerMap: MutableMap<Observer<in T>, BaseBusObserverWrapper<T>> = mutableMapOf()
    internal var emitCount = -1

    /**
     * Name of the bus
     */
    internal abstract val eventName: String

    /**
     * Each observer gets one wrapper, which is reused on later calls. The wrapper also watches the
     * owner's lifecycle so it can unregister itself on destroy.
     */
    final override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        var wrapper = observerMap[observer]
        if (wrapper == null) {
            wrapper = BusLifecycleObserver(observer, this)
            observerMap[observer] = wrapper
            wrapper.also {
                owner.lifecycle.addObserver(it)
                observerMap[observer] = it
            }
        }

        // LiveData holds the wrapper, not the raw observer, so removal must go through this class.
        super.observe(owner, wrapper)

        Timber.d{
            "observe() called with: owner = [" + owner + "], observer = [" +
                    observer + "]"
        }
    }

    final override fun observeForever(observer: Observer<in T>) {
        var wrapper = observerMap[observer]
        if (wrapper == null) {
            wrapper = BusAlwaysActiveObserver(observer, this)
            observerMap[observer] = wrapper
            observerMap[observer] = wrapper
        }

        super.observeForever(wrapper)

        Timber.d{
            "observeForever() called with: observer = [" + observer + "]"
        }
    }

    /**
     * Falls back to the raw observer when no wrapper is recorded, as with observers added via
     * observeSticky.
     */
    final override fun removeObserver(observer: Observer<in T>) {
        val wrapper = observerMap.remove(observer)

        if (wrapper != null) {
            super.removeObserver(wrapper)
        } else {
            super.removeObserver(observer)
        }

        Timber.d{
            "removeObserver() called with: observer = [" + observer + "]"
        }
    }

    /**
     * Sets value on the main thread; from other threads (the managers emit on Dispatchers.IO) the
     * value is posted to it.
     */
    public fun emit(payload: T) {
        Timber.d{"$eventName emitted."}

        emitCount++
        if (Looper.myLooper() == Looper.getMainLooper()) value = payload else postValue(payload)
    }

    /**
     * Registers the observer with no bus wrapper, so no destroy hook is attached here. The null a
     * bus starts with means nothing was emitted yet, so it is not passed on.
     */
    public fun observeSticky(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { if (it != null) observer.onChanged(it) }

        Timber.d{
            "observeSticky() called with: owner = [" + owner + "], " +
                    "observer = [" + observer + "]"}
    }
}
