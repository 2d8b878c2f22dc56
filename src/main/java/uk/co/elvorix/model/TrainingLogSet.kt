/*
 * Room entity tying a log to an exercise and a slot; every field defaults to 0, so it can be built
 * with no arguments.
 */
package uk.co.elvorix.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
public data class TrainingLogSet(
    @ColumnInfo
    @PrimaryKey
    val id: Int = 0,

    @ColumnInfo
    val logId: Int = 0,

    @ColumnInfo
    val exerciseId: Int = 0,

    @ColumnInfo
    val slotId: Int = 0
) {
    public companion object
}
