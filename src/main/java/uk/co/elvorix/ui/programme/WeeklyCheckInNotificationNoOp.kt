/*
 * Singleton callable that does nothing when invoked, for places needing a handler.
 */
package uk.co.elvorix.ui.programme

internal object WeeklyCheckInNotificationNoOp : () -> Unit {
    override fun invoke() {
    }
}
