/*
 * Writes weekly progress week items as a batch and reads them through suspend calls by date, by id
 * or all together, with one LiveData query that maps each week to its day items.
 */
package uk.co.elvorix.storage.weekly_progress.weeks

import androidx.lifecycle.LiveData
import java.time.LocalDate
import uk.co.elvorix.model.WeeklyProgressDayItem
import uk.co.elvorix.model.WeeklyProgressWeekItem

interface WeeklyProgressWeekStorage {
  fun insertAll(weeks: List<WeeklyProgressWeekItem>)

  suspend fun getWeekByDate(dayOfMonth: LocalDate): WeeklyProgressWeekItem?
  suspend fun getWeekById(id: Int): WeeklyProgressWeekItem?
  suspend fun getAllWeeks(): WeeklyProgressWeekItem?
  /**
   * Every week with its days, for lifecycle-aware callers.
   */
  fun observeAllWeeks(): LiveData<MutableMap<WeeklyProgressWeekItem, MutableList<WeeklyProgressDayItem>>?>
}
