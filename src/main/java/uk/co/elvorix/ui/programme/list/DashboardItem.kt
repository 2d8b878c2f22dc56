/*
 * Gives every dashboard list entry a string id.
 */
package uk.co.elvorix.ui.programme.list

interface DashboardItem {
    val id: String
}
