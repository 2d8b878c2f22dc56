/*
 * Routes a click on a cohort post row to a callback chosen by the action code fixed when the
 * listener is built. Code 0 opens a popup menu anchored on the header's action icon. The menu
 * shows only the entries whose callbacks are set on the item, and the picked entry is forwarded
 * with the item. Codes 1 and 2 pass the post's group and cohort ids to the holder's element-action
 * callback. Any other code hands the preview link to the holder's preview callback.
 */
package uk.co.elvorix.ui.cohort.list.view_holder

import android.view.View

import androidx.appcompat.widget.PopupMenu

import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

class CohortPostClickListener(
    val holder: CohortPostViewHolder,
    val item: CohortPostItem,
    val action: Int
) : View.OnClickListener {

    // action selects which view of the post this listener was attached to
    override fun onClick(v: View?) {
        val payload = item
        val holder = holder

        when (action) {
            0 -> { // MenuClick
                val onMarkAsRead = payload.onMarkAsReadClick
                val onRemove = payload.onRemoveClick
                val onReport = payload.onReportClick

                // If none of the three callbacks is set, no popup is built and the click does
                // nothing.
                if (onMarkAsRead != null || onReport != null || onRemove != null) {
                    val popup = PopupMenu(holder.binding.header.actionIcon.context, holder.binding.header.actionIcon).apply {
                        menuInflater.inflate(R.menu.feed_post, menu)

                        // Only offer the actions the post supports
                        for (index in 0 until menu.size()) {
                            val menuItem = menu.getItem(index)
                            // Entries with any other id keep the visibility they have in
                            // R.menu.feed_post; for example, a post with only onReport set shows
                            // the report entry and hides the remove and mark-read entries.
                            when (menuItem.itemId) {
                                R.id.remove_post -> menuItem.isVisible = onRemove != null
                                R.id.report_post -> menuItem.isVisible = onReport != null
                                R.id.mark_read_post -> menuItem.isVisible = onMarkAsRead != null
                            }
                        }

                        // Returning true marks the menu click as handled; an id the menu does not
                        // match returns false and leaves it unhandled.
                        setOnMenuItemClickListener { menuItem ->
                            when (menuItem.itemId) {
                                R.id.report_post -> {
                                    onReport?.invoke(payload)
                                    true
                                }
                                R.id.remove_post -> {
                                    onRemove?.invoke(payload)
                                    true
                                }
                                R.id.mark_read_post -> {
                                    onMarkAsRead?.invoke(payload)
                                    true
                                }
                                else -> false
                            }
                        }
                    }

                    popup.show()
                }
            }
            1 -> {
                holder.onElementActionClickListener.invoke(payload.groupPostId, payload.cohortPostId)
            }
            2 -> {
                holder.onElementActionClickListener.invoke(payload.groupPostId, payload.cohortPostId)
            }
            else -> {
                // Every code other than 0, 1 or 2, such as 3, ends up here.
                holder.onPreviewClickListener.invoke(payload.previewLink)
            }
        }
    }
}
