/*
 * Data class holding one group tab's id, name, cohort and unread flags.
 */
package uk.co.elvorix.ui.cohort.list.model

data class CohortGroupItem(
    val groupId: String,
    val groupName: String,
    val isCohort: Boolean,
    val isUnread: Boolean
)
