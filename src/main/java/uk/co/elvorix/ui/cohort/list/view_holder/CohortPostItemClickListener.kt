/*
 * Calls one of the item's own callbacks with the item on click: code 0 calls onExpandClick, 1
 * calls onLikeClick, and any other code calls onCommentClick; an unset callback makes the click do
 * nothing.
 */
package uk.co.elvorix.ui.cohort.list.view_holder

import android.view.View

import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

class CohortPostItemClickListener(
    val item: CohortPostItem,
    val action: Int
) : View.OnClickListener {

    // action selects which callback of the item is invoked
    override fun onClick(v: View?) {
        val payload = item

        when (action) {
            0 -> {
                payload.onExpandClick?.invoke(payload)
            }
            1 -> {
                payload.onLikeClick?.invoke(payload)
            }
            else -> {
                payload.onCommentClick?.invoke(payload)
            }
        }
    }
}
