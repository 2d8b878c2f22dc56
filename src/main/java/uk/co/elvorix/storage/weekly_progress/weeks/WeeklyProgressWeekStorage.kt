package uk.co.elvorix.storage.weekly_progress.weeks

import androidx.lifecycle.LiveData
import java.time.LocalDate
import uk.co.elvorix.model.WeeklyProgressWeekItem
import uk.co.elvorix.storage.BaseDbStorage

interface WeeklyProgressWeekStorage : BaseDbStorage<WeeklyProgressWeekItem> {
  /**
   * Both single-week lookups are nullable, so callers handle a missing week.
   */
  suspend fun getWeekByDate(dayOfMonth: LocalDate): WeeklyProgressWeekItem?
  suspend fun getWeekById(id: Int): WeeklyProgressWeekItem?
  suspend fun getAllWeeks(): List<WeeklyProgressWeekItem>
  /**
   * Observable counterpart of getAllWeeks, for lifecycle-aware callers.
   */
  fun observeAllWeeks(): LiveData<List<WeeklyProgressWeekItem>>
}
