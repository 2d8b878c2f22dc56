/*
 * Room entity for a named training plan with creation and update timestamps.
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
 * Both timestamps default to LocalDateTime.MIN in the system zone, read at construction, so an
 * unset time is the earliest date rather than null.
 */
@Keep
@Entity
public data class TrainingPlan(
    @ColumnInfo
    @PrimaryKey
    public var id: Int = 0,

    @ColumnInfo
    public var name: String? = null,

    @ColumnInfo
    public var createdAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),

    @ColumnInfo
    public var updatedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault())
) {
    public companion object
}
