package uk.co.elvorix.ui.cohort.list.model

/**
 * This is not a CohortItem. Data class equality covers all four fields.
 */
data class CohortGroupItem(
    val id: String,
    val name: String,
    val isCohort: Boolean,
    val isUnread: Boolean
)
