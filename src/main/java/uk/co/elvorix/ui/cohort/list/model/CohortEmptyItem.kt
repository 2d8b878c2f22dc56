/*
 * Fixed-id placeholder item: every instance has id "empty", so any two instances compare equal and
 * hash alike.
 */
package uk.co.elvorix.ui.cohort.list.model

class CohortEmptyItem : CohortItem("empty") {
    override val id = "empty"

    override fun toString() = "CohortEmptyItem(id=$id)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CohortEmptyItem) return false
        return id == other.id
    }

    override fun hashCode() = id.hashCode()
}
