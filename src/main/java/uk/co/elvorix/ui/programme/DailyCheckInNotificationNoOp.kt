/*
 * Singleton callable whose invocation does nothing, for places needing a handler.
 */
package uk.co.elvorix.ui.programme

internal object DailyCheckInNotificationNoOp : () -> Unit {
    override fun invoke() {
    }
}
