package uk.co.elvorix.ui.programme

import uk.co.elvorix.bus.Bus

/**
 * One-shot signal that the notification permission should be requested.
 */
class NotificationPermissionRequestBus : Bus<Unit>(null) {
    /**
     * Carries Unit, so the event itself is the whole signal.
     */
    override val eventName = "RequestNotificationPermission"
}
