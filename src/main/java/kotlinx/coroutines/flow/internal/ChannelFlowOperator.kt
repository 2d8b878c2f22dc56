package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.b
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.b
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * A [ChannelFlow] over the flow [r] that collects directly when the context allows it
 * and otherwise falls back to the generic channel-based collection.
 */
abstract class ChannelFlowOperator<S, T>(
    val r: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Collects this flow into [collector] without changing the context.
     */
    abstract suspend fun k(collector: FlowCollector<T>)

    /**
     * Direct collection is tried only when p is -3. Any other value always goes through the
     * superclass channel path.
     */
    final override suspend fun a(collector: FlowCollector<T>) {
        // Optimize the case when the context does not change
        if (p == -3) {
            val collectContext = coroutineContext
            val newContext = b(collectContext, i)
            // #1: If the resulting context happens to be the same -- delegate to simple collect (optimize)
            if (newContext == collectContext)
                // No context change means k can emit straight into the caller's collector.
                return k(collector)
            // #2: If the dispatcher is the same, then we can avoid dispatch and support arbitrary collector
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor])
                // The interceptor is the same, so no dispatch is needed. Other collectors are
                // wrapped with collectContext; SendingCollector and NopCollector pass through
                // unwrapped.
                return a(
                    newContext,
                    if (collector is SendingCollector<*> || collector is NopCollector) collector
                    else UndispatchedContextCollector(collector, collectContext),
                    b(newContext)
                ) { downstream ->
                    k(downstream)
                }
        }
        // #3: Otherwise, use the generic path
        super.a(collector)
    }
    
    /**
     * Channel path: k emits each value by sending it into scope.
     */
    final override suspend fun f(scope: ProducerScope<T>) {
        k(SendingCollector(scope))
    }

    final override fun toString(): String = "$r -> ${super.toString()}"
}
