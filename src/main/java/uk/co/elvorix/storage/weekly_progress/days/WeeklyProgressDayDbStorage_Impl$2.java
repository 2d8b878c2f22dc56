/*
 * Binds only the date of a WeeklyProgressDayItem so Room can delete the row whose wpd_date matches
 * it; every other field is ignored.
 */
package uk.co.elvorix.storage.weekly_progress.days;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.WeeklyProgressDayItem;

class WeeklyProgressDayDbStorage_Impl$2 extends EntityDeletionOrUpdateAdapter<WeeklyProgressDayItem> {
  public final WeeklyProgressDayDbStorage_Impl storage;

  public WeeklyProgressDayDbStorage_Impl$2(WeeklyProgressDayDbStorage_Impl storage, AppDatabase_Impl database) {
    super(database);
    this.storage = storage;
  }

  @Override
  public final String createQuery() {
    // Matches on wpd_date alone, so the row carrying that date is removed, and nothing is touched
    // when no row matches.
    return "DELETE FROM `weekly_progress_day` WHERE `wpd_date` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement db, WeeklyProgressDayItem value) {
    WeeklyProgressDayItem entity = (WeeklyProgressDayItem) value;
    LocalDateTimeConverter localDateTimeConverter = storage.dateTimeConverter;
    db.bindString(1, LocalDateTimeConverter.INSTANCE.localDateToString(entity.getDate()));
  }
}
