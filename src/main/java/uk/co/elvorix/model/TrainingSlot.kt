/*
 * Room entity for one prescribed exercise within a workout, holding set count, rep range, tempo,
 * rest, notes and a key-lift flag. It refers to its workout and exercise only by the integer ids
 * workoutId and exerciseId, and position orders it among its siblings.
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
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; both
 * timestamps default to LocalDateTime.MIN in the device's default zone.
 */
@Entity
@Keep
data class TrainingSlot(
    @PrimaryKey
    @ColumnInfo
    var id: Int = 0,
    @ColumnInfo
    var position: Int = 0,
    @ColumnInfo
    var sets: Int = 0,
    @ColumnInfo
    var repsMin: Int = 0,
    @ColumnInfo
    var repsMax: Int = 0,
    @ColumnInfo
    var tempo: String? = null,
    @ColumnInfo
    var rest: Int = 0,
    @ColumnInfo
    var notes: String? = null,
    @ColumnInfo
    var isKeyLift: Boolean = false,
    @ColumnInfo
    var workoutId: Int = 0,
    @ColumnInfo
    var exerciseId: Int = 0,
    @ColumnInfo
    var createdAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
    @ColumnInfo
    var updatedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault())
) {
    companion object
}
