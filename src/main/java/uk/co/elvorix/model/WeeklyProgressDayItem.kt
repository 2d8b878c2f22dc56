/*
 * Room entity with one row per calendar day, holding its week number, last update time, optional
 * weight and six nullable yes/no habit flags, where null means not recorded.
 */
package uk.co.elvorix.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * Because date is the primary key, there is at most one row per day; an item built without a date
 * gets LocalDate.MIN.
 */
@Keep
@Entity
data class WeeklyProgressDayItem(
    @ColumnInfo
    @PrimaryKey
    val date: LocalDate = LocalDate.MIN,

    @ColumnInfo
    val week: Int = 0,

    @ColumnInfo
    val updatedAt: ZonedDateTime? = null,

    @ColumnInfo
    val weight: Float? = null,

    @ColumnInfo
    val nutritionPlanFollowed: Boolean? = null,

    @ColumnInfo
    val adequateSleep: Boolean? = null,

    @ColumnInfo
    val trainingCompleted: Boolean? = null,

    @ColumnInfo
    val cardioCompleted: Boolean? = null,

    @ColumnInfo
    val adequateWaterIntake: Boolean? = null,

    @ColumnInfo
    val reachStepTarget: Boolean? = null,
) {
    companion object
}
