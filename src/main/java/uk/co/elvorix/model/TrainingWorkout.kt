/*
 * Room entity for one workout within a plan, linked by planId and ordered by position. It keeps an
 * isSelected flag as its own stored column.
 */
package uk.co.elvorix.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * All-default parameters give a no-argument constructor, and both timestamps default to
 * LocalDateTime.MIN in the system zone.
 */
@Entity
@Keep
data class TrainingWorkout(
    @PrimaryKey
    @ColumnInfo
    var id: Int = 0,
    @ColumnInfo
    var name: String? = null,
    @ColumnInfo
    var planId: Int = 0,
    @ColumnInfo
    var position: Int = 0,
    @ColumnInfo
    var createdAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
    @ColumnInfo
    var updatedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
    @ColumnInfo
    var isSelected: Boolean = false
) {
    companion object
}
