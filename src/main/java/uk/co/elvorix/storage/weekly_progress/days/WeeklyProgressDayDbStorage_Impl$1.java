/*
 * Turns a WeeklyProgressDayItem into one row of the weekly_progress_day table for an
 * insert-or-replace statement. Room calls createQuery to prepare the SQL, then calls bind for each
 * entity to fill the ten placeholders in the column order the SQL lists. Nullable fields become
 * SQL NULL and Boolean flags become 1 or 0, so bind and the SQL string must be changed together.
 */
package uk.co.elvorix.storage.weekly_progress.days;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.WeeklyProgressDayItem;

/**
 * The owning storage is kept so bind can read its converter field; the database goes to the base
 * adapter, which prepares and reuses the statement.
 */
class WeeklyProgressDayDbStorage_Impl$1 extends EntityInsertionAdapter<WeeklyProgressDayItem> {
  public final WeeklyProgressDayDbStorage_Impl storage;

  public WeeklyProgressDayDbStorage_Impl$1(WeeklyProgressDayDbStorage_Impl storage, AppDatabase_Impl database) {
    super(database);
    this.storage = storage;
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `weekly_progress_day` (`wpd_date`,`wpd_week`,`wpd_updated_at`,`wpd_weight`,`wpd_nutrition_plan_followed`,`wpd_adequate_sleep`,`wpd_training_completed`,`wpd_cardio_completed`,`wpd_adequate_water_intake`,`wpd_step_target_completed`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement db, WeeklyProgressDayItem value) {
    WeeklyProgressDayItem entity = (WeeklyProgressDayItem) value;
    LocalDateTimeConverter localDateTimeConverter = storage.dateTimeConverter;
    // The date has no null branch, unlike the columns below, so the entity's date must convert to
    // a real string.
    db.bindString(1, LocalDateTimeConverter.INSTANCE.localDateToString(entity.getDate()));
    db.bindLong(2, entity.getWeek());
    String zonedDateTimeToString = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(entity.getUpdatedAt());
    if (zonedDateTimeToString == null) {
      db.bindNull(3);
    } else {
      db.bindString(3, zonedDateTimeToString);
    }
    // Weight is read as a Float and widened to double for bindDouble; 72.5 stays exact, while
    // 72.1f arrives as roughly 72.0999985.
    if (entity.getWeight() == null) {
      db.bindNull(4);
    } else {
      db.bindDouble(4, entity.getWeight().floatValue());
    }
    Boolean nutritionPlanFollowed = entity.getNutritionPlanFollowed();
    Integer reachStepTargetValue = null;
    // Each Boolean flag maps to 1 for true, 0 for false and NULL when absent; a null nutrition
    // flag binds NULL to slot 5, while false binds 0.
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
    // The step-target flag follows the same 1, 0 or NULL rule but fills reachStepTargetValue,
    // which starts as null where it is declared, so a null flag leaves it null and binds NULL to
    // slot 10.
    if (entity.getReachStepTarget() != null) {
      reachStepTargetValue = Integer.valueOf(entity.getReachStepTarget().booleanValue() ? 1 : 0);
    }
    if (reachStepTargetValue == null) {
      db.bindNull(10);
    } else {
      db.bindLong(10, reachStepTargetValue.intValue());
    }
  }
}
