/*
 * Dispatches popup menu picks for a post to the item's report, remove or mark-as-read callbacks.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

class PostMenuItemClickListener(private val item: CohortPostItem) : PopupMenu.OnMenuItemClickListener {
    /**
     * A null callback does nothing, and true is returned for every item, unknown ids included,
     * marking the click handled.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean { when (menuItem.itemId) { R.id.report_post -> item.onReportClick?.invoke(item); R.id.remove_post -> item.onRemoveClick?.invoke(item); R.id.mark_read_post -> item.onMarkAsReadClick?.invoke(item) }; return true }
}
