/*
 * Runs the latest-weighed-day query that getAllDays prepares and maps its single row, if present,
 * into a WeeklyProgressDayItem. Unlike the by-date reader it reads columns by fixed position, so
 * it relies on the SELECT list keeping its order.
 */
package uk.co.elvorix.storage.weekly_progress.days;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.time.LocalDate;
import java.time.ZonedDateTime;

import java.util.concurrent.Callable;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.WeeklyProgressDayItem;

class WeeklyProgressDayDbStorage_Impl$7 implements Callable {
  /**
   * Same pair as the by-date reader: the source of the database and the bound query this callable
   * must release.
   */
  public final WeeklyProgressDayDbStorage_Impl storage;
  public final RoomSQLiteQuery query;

  public WeeklyProgressDayDbStorage_Impl$7(WeeklyProgressDayDbStorage_Impl storage, RoomSQLiteQuery query) {
    this.storage = storage;
    this.query = query;
  }

  @Override
  public final Object call() {
    AppDatabase_Impl database = storage.database;
    Cursor cursor = DBUtil.query(database, query, false);
    try {
      // Left null when no row qualifies, as when the table is empty or no day has a weight.
      WeeklyProgressDayItem weeklyProgressDayItem = null;
      // Columns are read by their position in the query's SELECT list
      if (cursor.moveToFirst()) {
        LocalDate localDate = LocalDateTimeConverter.INSTANCE.stringToLocalDate(cursor.isNull(0) ? null : cursor.getString(0));
        int week = cursor.getInt(1);
        ZonedDateTime zonedDateTime = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(cursor.isNull(2) ? null : cursor.getString(2));
        // With the query getAllDays builds, every row has a non-null weight, so this normally
        // yields a Float.
        Float weight = cursor.isNull(3) ? null : Float.valueOf(cursor.getFloat(3));
        Integer nutritionPlanFollowedInt = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
        Boolean nutritionPlanFollowed = nutritionPlanFollowedInt == null ? null : Boolean.valueOf(nutritionPlanFollowedInt.intValue() != 0);
        Integer adequateSleepInt = cursor.isNull(5) ? null : Integer.valueOf(cursor.getInt(5));
        Boolean adequateSleep = adequateSleepInt == null ? null : Boolean.valueOf(adequateSleepInt.intValue() != 0);
        Integer trainingCompletedInt = cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6));
        Boolean trainingCompleted = trainingCompletedInt == null ? null : Boolean.valueOf(trainingCompletedInt.intValue() != 0);
        Integer cardioCompletedInt = cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7));
        Boolean cardioCompleted = cardioCompletedInt == null ? null : Boolean.valueOf(cardioCompletedInt.intValue() != 0);
        Integer adequateWaterIntakeInt = cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8));
        Boolean adequateWaterIntake = adequateWaterIntakeInt == null ? null : Boolean.valueOf(adequateWaterIntakeInt.intValue() != 0);
        Integer reachStepTargetInt = cursor.isNull(9) ? null : Integer.valueOf(cursor.getInt(9));
        // Flags map back from integers by a nonzero test, done inline for the step target: stored
        // 1 gives true, 0 gives false, NULL gives null.
        weeklyProgressDayItem = new WeeklyProgressDayItem(localDate, week, zonedDateTime, weight, nutritionPlanFollowed, adequateSleep, trainingCompleted, cardioCompleted, adequateWaterIntake, reachStepTargetInt == null ? null : Boolean.valueOf(reachStepTargetInt.intValue() != 0));
      }
      return weeklyProgressDayItem;
    } finally {
      // Runs even when a read throws, closing the cursor and returning the query to Room's pool.
      cursor.close();
      query.release();
    }
  }
}
