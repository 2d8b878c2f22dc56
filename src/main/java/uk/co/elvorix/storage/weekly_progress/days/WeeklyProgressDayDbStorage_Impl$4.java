/*
 * A shared, reusable statement that removes every row of weekly_progress_day in one step, with
 * nothing to bind.
 */
package uk.co.elvorix.storage.weekly_progress.days;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class WeeklyProgressDayDbStorage_Impl$4 extends SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    return "DELETE FROM weekly_progress_day";
  }

  public WeeklyProgressDayDbStorage_Impl$4(RoomDatabase database) {
    super(database);
  }
}
