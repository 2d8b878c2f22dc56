package uk.co.elvorix.ui.cohort

import uk.co.elvorix.bus.Bus
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

/**
 * Carries CohortCommentItem events under the name "NavigateToComments".
 */
class NavigateToCommentsBus : Bus<CohortCommentItem>(null) {
    private val route = "NavigateToComments"
    override val eventName: String get() = route
}
