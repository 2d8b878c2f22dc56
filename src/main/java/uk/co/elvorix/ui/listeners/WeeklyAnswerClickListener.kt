/*
 * Hands the row's ActivityListItem back into that same item's onClick callback, whichever view was
 * tapped.
 */
package uk.co.elvorix.ui.listeners

import android.view.View
import uk.co.elvorix.ui.cohort.activities.ActivitiesViewModel

/**
 * Row click of the activities list: hands the tapped activity to its own click callback.
 */
class WeeklyAnswerClickListener(
    private val item: ActivitiesViewModel.ActivityListItem,
) : View.OnClickListener {
    override fun onClick(v: View) {
        item.onClick(item)
    }
}
