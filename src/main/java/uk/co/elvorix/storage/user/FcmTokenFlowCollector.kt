/*
 * Forwards each upstream token unchanged unless it is blank, so "", "  " and null all arrive
 * downstream as null.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.FlowCollector

internal class FcmTokenFlowCollector(private val downstream: FlowCollector<String?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val token = value as String?
        downstream.emit(token?.takeIf { it.isNotBlank() })
    }
}
