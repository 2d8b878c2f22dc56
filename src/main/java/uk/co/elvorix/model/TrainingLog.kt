/*
 * Room entity for one training log, keyed by an Int id, recording the LocalDate it was done and
 * its workoutId.
 */
package uk.co.elvorix.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

@Keep
@Entity
public data class TrainingLog(
    @ColumnInfo
    @PrimaryKey
    public var id: Int,

    @ColumnInfo
    public var date: LocalDate,

    @ColumnInfo
    public var workoutId: Int,
) {
    public companion object
}
