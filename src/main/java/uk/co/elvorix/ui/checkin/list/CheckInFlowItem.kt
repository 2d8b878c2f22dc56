/*
 * Sealed check-in list item type; each item carries a string id.
 */
package uk.co.elvorix.ui.checkin.list

sealed interface CheckInFlowItem {
    val id: String
}
