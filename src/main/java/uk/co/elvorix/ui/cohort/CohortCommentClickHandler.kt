/*
 * Forwards a tapped comment item, unchanged, to the comment click bus.
 */
package uk.co.elvorix.ui.cohort

import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

/** Emits the tapped comment. */
internal fun CohortViewModel.onCommentClick(item: CohortCommentItem) {
    commentClickBus.emit(item)
}
