/*
 * Holds navigation actions for the members sheet; it cannot be instantiated, and its companion
 * declares none.
 */
package uk.co.elvorix.ui.cohort.members

class GroupMembersSheetFragmentDirections private constructor() {
    companion object
}
