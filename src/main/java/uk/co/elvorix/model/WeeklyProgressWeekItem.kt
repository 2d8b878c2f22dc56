/*
 * Room entity with one row per numbered week, holding its date range, adherence score, average
 * weight, check-in date and nullable check-in values: waist plus integer ratings for satiety,
 * energy, digestion, sleep quality, libido and mood.
 */
package uk.co.elvorix.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * An item built without dates spans LocalDate.MIN to MIN plus seven days, with its check-in date
 * also at MIN.
 */
@Keep
@Entity
data class WeeklyProgressWeekItem(
    @ColumnInfo
    @PrimaryKey
    val week: Int = 0,

    @ColumnInfo
    val startDate: LocalDate = LocalDate.MIN,

    @ColumnInfo
    val endDate: LocalDate = LocalDate.MIN.plusDays(7),

    @ColumnInfo
    val adherence: Float = 0f,

    @ColumnInfo
    val averageWeight: Float? = null,

    @ColumnInfo
    val checkInDate: LocalDate = LocalDate.MIN,

    @ColumnInfo
    val updatedAt: ZonedDateTime? = null,

    @ColumnInfo
    val waist: Float? = null,

    @ColumnInfo
    val satiety: Int? = null,

    @ColumnInfo
    val energy: Int? = null,

    @ColumnInfo
    val digestion: Int? = null,

    @ColumnInfo
    val sleepQuality: Int? = null,

    @ColumnInfo
    val libido: Int? = null,

    @ColumnInfo
    val mood: Int? = null,
) {
    companion object;
}
