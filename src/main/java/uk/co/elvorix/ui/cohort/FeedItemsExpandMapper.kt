package uk.co.elvorix.ui.cohort

import android.text.TextUtils
import uk.co.elvorix.ui.cohort.list.model.CohortEmptyItem
import uk.co.elvorix.ui.cohort.list.model.CohortItem
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

class FeedItemsExpandMapper(private val viewModel: CohortViewModel) {

    operator fun invoke(items: List<CohortItem>, expandedIds: Set<String>): List<CohortItem> {
        val expanded = items.map {
            // Only posts whose expanded flag disagrees with expandedIds are copied; every other
            // item is passed through as the same instance.
            if (it is CohortPostItem && it.isExpanded != expandedIds.contains(it.id)) {
                val expand = expandedIds.contains(it.id)
                it.copy(
                    isExpanded = expand,
                    // Only collapsed posts longer than 250 characters can be expanded
                    onExpandClick = if (!expand && TextUtils.getTrimmedLength(it.content) > 250) viewModel::onPostExpandClick else null
                )
            } else {
                it
            }
        }.ifEmpty {
            // An empty feed becomes one empty placeholder, so the result is never empty.
            listOf(CohortEmptyItem())
        }
        return expanded
    }
}
