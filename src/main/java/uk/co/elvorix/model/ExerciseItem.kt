/*
 * Room entity for one exercise, holding its title, description, category id, optional video and
 * thumbnail references, a reps-only flag, a note and creation and update timestamps.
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
 * Every parameter has a default, so a no-argument constructor exists; both timestamps default to
 * LocalDateTime.MIN in the device's zone, so any real timestamp compares later.
 */
@Keep
@Entity
data class ExerciseItem(
    @PrimaryKey @ColumnInfo
    var id: Int = 0,
    @ColumnInfo
    var title: String? = null,
    @ColumnInfo
    var shortDescription: String? = null,
    @ColumnInfo
    var categoryId: Int = 0,
    @ColumnInfo
    var vimeoVideo: String? = null,
    @ColumnInfo
    var youtubeVideo: String? = null,
    @ColumnInfo
    var trackRepsOnly: Boolean = false,
    @ColumnInfo
    var thumbnailUrl: String? = null,
    @ColumnInfo
    var createdAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
    @ColumnInfo
    var updatedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
    @ColumnInfo
    var note: String? = null
) {
    companion object
}
