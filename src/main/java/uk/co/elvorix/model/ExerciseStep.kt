/*
 * Room entity for one step of an exercise, tied to its parent by exerciseItemId and ordered by
 * position.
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
 * Timestamps default to LocalDateTime.MIN in the device zone, as in ExerciseItem.
 */
@Keep
@Entity
data class ExerciseStep(
    @PrimaryKey @ColumnInfo
    var id: Int = 0,
    @ColumnInfo
    var title: String? = null,
    @ColumnInfo
    var position: Int = 0,
    @ColumnInfo
    var exerciseItemId: Int = 0,
    @ColumnInfo
    var createdAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
    @ColumnInfo
    var updatedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault())
) {
    companion object
}
