/*
 * Room-backed store for weekly_progress_day rows on the app database. Reads wrap a bound query in
 * a Callable and hand it to CoroutinesRoom.execute, so they run as suspend calls. insertAll writes
 * synchronously inside a transaction through the one kept insert adapter. Each read acquires its
 * own pooled query, which its callable releases after use.
 */
package uk.co.elvorix.storage.weekly_progress.days;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.time.LocalDate;

import java.util.List;

import kotlin.coroutines.Continuation;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeeklyProgressDayDbStorage_Impl implements WeeklyProgressDayDbStorage {
  // The shared converter singleton, kept as a field so the adapters in this package can reach it.
  public final LocalDateTimeConverter dateTimeConverter = LocalDateTimeConverter.INSTANCE;

  public final AppDatabase_Impl database;

  // The only adapter kept as a field; insertAll uses it to write entities with insert-or-replace.
  public final EntityInsertionAdapter __insertAdapterOfWeeklyProgressDayItem;

  public WeeklyProgressDayDbStorage_Impl(AppDatabase_Impl database) {
    this.database = database;
    this.__insertAdapterOfWeeklyProgressDayItem = new WeeklyProgressDayDbStorage_Impl$1(this, database);
    // The delete, update and delete-all statements are built but not kept
    new WeeklyProgressDayDbStorage_Impl$2(this, database);
    new WeeklyProgressDayDbStorage_Impl$3(this, database);
    new WeeklyProgressDayDbStorage_Impl$4(database);
  }

  @Override
  public final Object getDayByDate(LocalDate date, Continuation continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weekly_progress_day WHERE wpd_date = ?", 1);
    _statement.bindString(1, LocalDateTimeConverter.INSTANCE.localDateToString(date));
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    WeeklyProgressDayDbStorage_Impl$6 _callable = new WeeklyProgressDayDbStorage_Impl$6(this, _statement);
    // false means no transaction is opened; the cancellation signal lets a cancelled coroutine
    // stop the running query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, continuation);
  }

  @Override
  public final Object getAllDays(Continuation continuation) {
    // The query keeps only rows with a weight, sorts them newest date first and applies LIMIT 1,
    // so the result is at most one item: the latest weighed day.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `weekly_progress_day`.`wpd_date` AS `wpd_date`, `weekly_progress_day`.`wpd_week` AS `wpd_week`, `weekly_progress_day`.`wpd_updated_at` AS `wpd_updated_at`, `weekly_progress_day`.`wpd_weight` AS `wpd_weight`, `weekly_progress_day`.`wpd_nutrition_plan_followed` AS `wpd_nutrition_plan_followed`, `weekly_progress_day`.`wpd_adequate_sleep` AS `wpd_adequate_sleep`, `weekly_progress_day`.`wpd_training_completed` AS `wpd_training_completed`, `weekly_progress_day`.`wpd_cardio_completed` AS `wpd_cardio_completed`, `weekly_progress_day`.`wpd_adequate_water_intake` AS `wpd_adequate_water_intake`, `weekly_progress_day`.`wpd_step_target_completed` AS `wpd_step_target_completed` FROM weekly_progress_day WHERE wpd_weight IS NOT NULL ORDER BY wpd_date DESC LIMIT 1", 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    WeeklyProgressDayDbStorage_Impl$7 _callable = new WeeklyProgressDayDbStorage_Impl$7(this, _statement);
    return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, continuation);
  }

  @Override
  public final void insertAll(List days) {
    RoomDatabase __db = this.database;
    // Throws if this thread is inside a suspending Room transaction, where this blocking write is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Items are inserted one at a time; if one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back, so none of the list is kept, and an empty list commits with no
      // change.
      __insertAdapterOfWeeklyProgressDayItem.insert(days);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
