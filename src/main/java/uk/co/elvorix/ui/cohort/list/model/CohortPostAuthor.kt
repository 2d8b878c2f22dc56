/*
 * Author data: an optional name, a required photo URL and an owner flag.
 */
package uk.co.elvorix.ui.cohort.list.model

data class CohortPostAuthor(
    val name: String?,
    val photoUrl: String,
    val isOwner: Boolean
)
