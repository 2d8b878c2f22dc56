package uk.co.elvorix.ui.cohort

import uk.co.elvorix.ui.cohort.list.model.CohortEmptyItem
import uk.co.elvorix.ui.cohort.list.model.CohortItem
import uk.co.elvorix.ui.cohort.list.model.CohortLoadingItem

class FeedItemsLoadingMapper {

    operator fun invoke(items: List<CohortItem>, loading: Boolean): List<CohortItem> {
        // last() throws on an empty list. An empty placeholder becomes a loading item only while
        // loading.
        return if (items.last() is CohortEmptyItem && loading) {
            listOf(CohortLoadingItem())
        } else {
            items
        }
    }
}
