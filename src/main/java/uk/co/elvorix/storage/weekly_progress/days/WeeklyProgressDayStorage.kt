/*
 * Writes weekly progress day items as a batch and reads them back through suspend calls, by date
 * or all together.
 */
package uk.co.elvorix.storage.weekly_progress.days

import java.time.LocalDate
import uk.co.elvorix.model.WeeklyProgressDayItem

interface WeeklyProgressDayStorage {
  fun insertAll(days: List<WeeklyProgressDayItem>)

  suspend fun getDayByDate(dayOfMonth: LocalDate): WeeklyProgressDayItem?
  suspend fun getAllDays(): WeeklyProgressDayItem?
}
