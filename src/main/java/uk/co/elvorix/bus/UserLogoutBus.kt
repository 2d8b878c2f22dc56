package uk.co.elvorix.bus

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Unit

/**
 * [Bus] for communicating when the user logs out.
 */
@Singleton
class UserLogoutBus @Inject constructor(): Bus<Unit>(null) {
    /**
     * Used only in the log line written by emit.
     */
    override val eventName: String = "UserLoggedOut"
}
