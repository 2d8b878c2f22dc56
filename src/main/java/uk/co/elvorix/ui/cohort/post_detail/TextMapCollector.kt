/*
 * Wraps another collector and forwards each value through toString, so a null value arrives as the
 * text "null".
 */
package uk.co.elvorix.ui.cohort.post_detail

import kotlinx.coroutines.flow.FlowCollector

/** Collector that passes each upstream value on as its string form. */
class TextMapCollector(private val downstream: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value.toString())
    }
}
