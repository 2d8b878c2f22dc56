/*
 * Fixed-id placeholder item: every instance has id "loading", so any two compare equal and hash
 * alike, never equalling CohortEmptyItem.
 */
package uk.co.elvorix.ui.cohort.list.model

class CohortLoadingItem : CohortItem("loading") {
    override val id = "loading"

    override fun toString() = "CohortLoadingItem(id=$id)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CohortLoadingItem) return false
        return id == other.id
    }

    override fun hashCode() = id.hashCode()
}
