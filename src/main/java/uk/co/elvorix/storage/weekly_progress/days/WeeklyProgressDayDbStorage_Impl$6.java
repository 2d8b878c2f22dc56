/*
 * Runs the by-date lookup that getDayByDate prepares and turns the first result row, if any, into
 * a WeeklyProgressDayItem. It finds each of the ten columns by name, reads nullable values behind
 * isNull checks, turns stored integers back into Boolean flags and text back into date types. The
 * cursor and the pooled query are released in finally whether the read succeeds or throws, so the
 * query cannot be used after call returns.
 */
package uk.co.elvorix.storage.weekly_progress.days;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.time.LocalDate;
import java.time.ZonedDateTime;

import java.util.concurrent.Callable;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.WeeklyProgressDayItem;

class WeeklyProgressDayDbStorage_Impl$6 implements Callable {
  /**
   * storage supplies the database to query; query is the already bound statement, owned by this
   * callable, which releases it.
   */
  public final WeeklyProgressDayDbStorage_Impl storage;
  public final RoomSQLiteQuery query;

  public WeeklyProgressDayDbStorage_Impl$6(WeeklyProgressDayDbStorage_Impl storage, RoomSQLiteQuery query) {
    this.storage = storage;
    this.query = query;
  }

  @Override
  public final Object call() {
    AppDatabase_Impl database = storage.database;
    Cursor cursor = DBUtil.query(database, query, false);
    try {
      // Finding columns by name means the SELECT * order does not matter, but a missing column
      // throws before any row is read.
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "wpd_date");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "wpd_week");
      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "wpd_updated_at");
      int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "wpd_weight");
      int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "wpd_nutrition_plan_followed");
      int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "wpd_adequate_sleep");
      int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "wpd_training_completed");
      int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "wpd_cardio_completed");
      int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "wpd_adequate_water_intake");
      int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "wpd_step_target_completed");
      // Stays null when no row matches, so the caller gets null rather than an exception for an
      // unknown date.
      WeeklyProgressDayItem weeklyProgressDayItem = null;
      // Only the first row is read; any later rows in the cursor are ignored.
      if (cursor.moveToFirst()) {
        LocalDate localDate = LocalDateTimeConverter.INSTANCE.stringToLocalDate(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow));
        int week = cursor.getInt(columnIndexOrThrow2);
        ZonedDateTime zonedDateTime = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
        Float weight = cursor.isNull(columnIndexOrThrow4) ? null : Float.valueOf(cursor.getFloat(columnIndexOrThrow4));
        Integer nutritionPlanFollowedInt = cursor.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow5));
        // Any nonzero integer counts as true, so 1 or even 2 gives true, 0 gives false and NULL
        // stays null.
        Boolean nutritionPlanFollowed = nutritionPlanFollowedInt == null ? null : Boolean.valueOf(nutritionPlanFollowedInt.intValue() != 0);
        Integer adequateSleepInt = cursor.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow6));
        Boolean adequateSleep = adequateSleepInt == null ? null : Boolean.valueOf(adequateSleepInt.intValue() != 0);
        Integer trainingCompletedInt = cursor.isNull(columnIndexOrThrow7) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow7));
        Boolean trainingCompleted = trainingCompletedInt == null ? null : Boolean.valueOf(trainingCompletedInt.intValue() != 0);
        Integer cardioCompletedInt = cursor.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow8));
        Boolean cardioCompleted = cardioCompletedInt == null ? null : Boolean.valueOf(cardioCompletedInt.intValue() != 0);
        Integer adequateWaterIntakeInt = cursor.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow9));
        Boolean adequateWaterIntake = adequateWaterIntakeInt == null ? null : Boolean.valueOf(adequateWaterIntakeInt.intValue() != 0);
        Integer reachStepTargetInt = cursor.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow10));
        // The two branches differ only in the last argument: a stored step-target value becomes
        // true or false, while NULL stays null.
        if (reachStepTargetInt != null) {
          weeklyProgressDayItem = new WeeklyProgressDayItem(localDate, week, zonedDateTime, weight, nutritionPlanFollowed, adequateSleep, trainingCompleted, cardioCompleted, adequateWaterIntake, Boolean.valueOf(reachStepTargetInt.intValue() != 0));
        } else {
          weeklyProgressDayItem = new WeeklyProgressDayItem(localDate, week, zonedDateTime, weight, nutritionPlanFollowed, adequateSleep, trainingCompleted, cardioCompleted, adequateWaterIntake, null);
        }
      }
      return weeklyProgressDayItem;
    } finally {
      // Closing the cursor frees its database resources, and release hands the statement back to
      // Room's shared pool for later queries.
      cursor.close();
      query.release();
    }
  }
}
