/*
 * Pairs a week with its daily check-ins as one row of the weekly progress list.
 */
package uk.co.elvorix.ui.weekly_progress.list

import uk.co.elvorix.model.WeeklyProgressDayItem
import uk.co.elvorix.model.WeeklyProgressWeekItem

data class WeekContentItem(
    val id: Int,
    val week: WeeklyProgressWeekItem,
    val dailyCheckIns: List<WeeklyProgressDayItem>
) : WeeklyProgressListItem
