/*
 * Open base class giving each list item a string id to override.
 */
package uk.co.elvorix.ui.cohort.list.model

open class CohortItem(
    open val id: String
)
