/*
 * A Room entity that records a video by id and host, with optional JSON metadata and an expiry
 * time.
 */
package uk.co.elvorix.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.JsonObject
import java.time.ZonedDateTime

/**
 * Room can store the JsonObject and ZonedDateTime columns only through type converters.
 */
@Keep
@Entity
data class VideoItem (
    @ColumnInfo val id: String = "",
    @ColumnInfo val source: VideoSource = VideoSource.vimeo,
    @ColumnInfo val metadata: JsonObject? = null,
    @ColumnInfo val expiresAt: ZonedDateTime? = null
)
