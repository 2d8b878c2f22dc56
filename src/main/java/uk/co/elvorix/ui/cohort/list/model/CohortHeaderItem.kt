package uk.co.elvorix.ui.cohort.list.model

data class CohortHeaderItem(
    override val id: String,
    val tabs: List<CohortGroupItem>,
    val selectedTabId: String,
    val onTabSelected: (String) -> Unit,
) : CohortItem(id) {

    // The tab callback is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CohortHeaderItem

        if (id != other.id) return false
        // List equality compares elements in order.
        if (tabs != other.tabs) return false
        return selectedTabId == other.selectedTabId
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + tabs.hashCode()
        result = 31 * result + selectedTabId.hashCode()
        return result
    }
}
