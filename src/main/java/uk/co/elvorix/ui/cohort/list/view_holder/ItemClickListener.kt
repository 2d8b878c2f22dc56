package uk.co.elvorix.ui.cohort.list.view_holder

import android.view.View
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

class ItemClickListener(
    val item: CohortCommentItem,
    val type: Int,
) : View.OnClickListener {
    /**
     * Any type other than 0 only calls onShowMoreCommentsClick, and does nothing when it is null.
     */
    override fun onClick(v: View) {
        when (type) {
            // Falls back to the reply callback, then to the show-more callback
            0 -> item.onReplyClick
                ?.invoke(item)
                ?: item.onShowMoreCommentsClick?.invoke(item)

            else -> item.onShowMoreCommentsClick
                ?.invoke(item)
        }
    }
}
