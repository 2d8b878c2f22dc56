/*
 * Room entity for one group, keyed by a string id, holding its title, optional description and
 * owner, and the creation, update, activity, opening and sync timestamps.
 */
package uk.co.elvorix.model.groups

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Each non-null timestamp defaults to LocalDateTime.MIN in the system default zone, the earliest
 * possible date, while lastSyncAt defaults to null.
 */
@Keep
@Entity
data class GroupItem(
    @PrimaryKey @ColumnInfo
    val id: String = "",
    @ColumnInfo
    val title: String = "",
    @ColumnInfo
    val description: String? = null,
    @ColumnInfo
    val createdAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
    @ColumnInfo
    val updatedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
    @ColumnInfo
    val lastActivityAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
    @ColumnInfo
    val ownerId: String? = null,
    @ColumnInfo
    val lastOpenedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
    @ColumnInfo
    val lastSyncAt: ZonedDateTime? = null
)
