/*
 * Rewrites an existing weekly_progress_day row from a WeeklyProgressDayItem, finding it by date.
 * bind fills the ten SET placeholders in the same order and with the same NULL and 1/0 rules as
 * the insert adapter. It then binds the date again as the eleventh value for the WHERE clause.
 */
package uk.co.elvorix.storage.weekly_progress.days;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.WeeklyProgressDayItem;

class WeeklyProgressDayDbStorage_Impl$3 extends EntityDeletionOrUpdateAdapter<WeeklyProgressDayItem> {
  public final WeeklyProgressDayDbStorage_Impl storage;

  public WeeklyProgressDayDbStorage_Impl$3(WeeklyProgressDayDbStorage_Impl storage, AppDatabase_Impl database) {
    super(database);
    this.storage = storage;
  }

  @Override
  public final String createQuery() {
    // Slot 11 is the WHERE key, and because the same date also goes to slot 1 the row keeps its
    // date; OR REPLACE lets SQLite remove another row the new values would clash with on a unique
    // key instead of aborting.
    return "UPDATE OR REPLACE `weekly_progress_day` SET `wpd_date` = ?,`wpd_week` = ?,`wpd_updated_at` = ?,`wpd_weight` = ?,`wpd_nutrition_plan_followed` = ?,`wpd_adequate_sleep` = ?,`wpd_training_completed` = ?,`wpd_cardio_completed` = ?,`wpd_adequate_water_intake` = ?,`wpd_step_target_completed` = ? WHERE `wpd_date` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement db, WeeklyProgressDayItem value) {
    WeeklyProgressDayItem entity = (WeeklyProgressDayItem) value;
    LocalDateTimeConverter localDateTimeConverter = storage.dateTimeConverter;
    db.bindString(1, LocalDateTimeConverter.INSTANCE.localDateToString(entity.getDate()));
    db.bindLong(2, entity.getWeek());
    String zonedDateTimeToString = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(entity.getUpdatedAt());
    if (zonedDateTimeToString == null) {
      db.bindNull(3);
    } else {
      db.bindString(3, zonedDateTimeToString);
    }
    if (entity.getWeight() == null) {
      db.bindNull(4);
    } else {
      // Weight is widened from float to double, so 72.5 is stored as 72.5 and a null weight as
      // NULL.
      db.bindDouble(4, entity.getWeight().floatValue());
    }
    Boolean nutritionPlanFollowed = entity.getNutritionPlanFollowed();
    Integer reachStepTargetValue = null;
    // A Boolean flag binds 1 for true, 0 for false and NULL when null; adequateSleep false, for
    // example, puts 0 in slot 6.
    Integer nutritionPlanFollowedValue = nutritionPlanFollowed == null ? null : Integer.valueOf(entity.getNutritionPlanFollowed().booleanValue() ? 1 : 0);
    if (nutritionPlanFollowedValue == null) {
      db.bindNull(5);
    } else {
      db.bindLong(5, nutritionPlanFollowedValue.intValue());
    }
    Boolean adequateSleep = entity.getAdequateSleep();
    Integer adequateSleepValue = adequateSleep == null ? null : Integer.valueOf(entity.getAdequateSleep().booleanValue() ? 1 : 0);
    if (adequateSleepValue == null) {
      db.bindNull(6);
    } else {
      db.bindLong(6, adequateSleepValue.intValue());
    }
    Boolean trainingCompleted = entity.getTrainingCompleted();
    Integer trainingCompletedValue = trainingCompleted == null ? null : Integer.valueOf(entity.getTrainingCompleted().booleanValue() ? 1 : 0);
    if (trainingCompletedValue == null) {
      db.bindNull(7);
    } else {
      db.bindLong(7, trainingCompletedValue.intValue());
    }
    Boolean cardioCompleted = entity.getCardioCompleted();
    Integer cardioCompletedValue = cardioCompleted == null ? null : Integer.valueOf(entity.getCardioCompleted().booleanValue() ? 1 : 0);
    if (cardioCompletedValue == null) {
      db.bindNull(8);
    } else {
      db.bindLong(8, cardioCompletedValue.intValue());
    }
    Boolean adequateWaterIntake = entity.getAdequateWaterIntake();
    Integer adequateWaterIntakeValue = adequateWaterIntake == null ? null : Integer.valueOf(entity.getAdequateWaterIntake().booleanValue() ? 1 : 0);
    if (adequateWaterIntakeValue == null) {
      db.bindNull(9);
    } else {
      db.bindLong(9, adequateWaterIntakeValue.intValue());
    }
    // reachStepTargetValue is set only when the flag exists, so its null default from above
    // carries through to NULL in slot 10.
    if (entity.getReachStepTarget() != null) {
      reachStepTargetValue = Integer.valueOf(entity.getReachStepTarget().booleanValue() ? 1 : 0);
    }
    if (reachStepTargetValue == null) {
      db.bindNull(10);
    } else {
      db.bindLong(10, reachStepTargetValue.intValue());
    }
    // Binding the same date string as slot 1 aims the update at the entity's own row; if no row
    // has that date, nothing changes.
    db.bindString(11, LocalDateTimeConverter.INSTANCE.localDateToString(entity.getDate()));
  }
}
