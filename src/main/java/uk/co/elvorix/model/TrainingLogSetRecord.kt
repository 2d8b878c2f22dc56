/*
 * Room entity for one entry at a position within a set, with optional weight and reps, plus an
 * unstored lastSession.
 */
package uk.co.elvorix.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Keep
@Entity
public data class TrainingLogSetRecord(
    @ColumnInfo
    @PrimaryKey
    var id: Int,

    @ColumnInfo
    var setId: Int,

    @ColumnInfo
    var position: Int,

    @ColumnInfo
    var weight: Float? = null,

    @ColumnInfo
    var reps: Int? = null,
) {
    /**
     * Declared outside the constructor, so Room skips it and the generated copy(), equals and
     * hashCode all ignore it.
     */
    @Ignore
    public var lastSession: String? = null

    /**
     * Unlike copy(), this keeps lastSession by setting it after construction.
     */
    public fun deepCopy(
        id:Int = this.id,
        setId:Int = this.setId,
        position: Int = this.position,
        weight: Float? = this.weight,
        reps:Int? = this.reps,
        lastSession:String? = this.lastSession
    ): TrainingLogSetRecord =
        TrainingLogSetRecord (id,setId,position,weight,reps).also { copy ->
            copy.lastSession = lastSession
        }

    public companion object
}
