/*
 * Singleton success entry of the check-in list, identified by a fixed id.
 */
package uk.co.elvorix.ui.checkin.list

object CheckInFlowWeeklySuccessItem: CheckInFlowItem {
    override val id: String = "weekly_success"
}
