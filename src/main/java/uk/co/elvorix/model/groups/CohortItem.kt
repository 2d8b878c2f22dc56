/*
 * Models a cohort as Gson reads it from JSON, with SerializedName binding each property to its
 * snake_case key. Three timestamps default to LocalDateTime.MIN at UTC instead of null.
 */
package uk.co.elvorix.model.groups

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for reflective
 * creation.
 */
@Keep
data class CohortItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("created_at") val createdAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneOffset.UTC),
    @SerializedName("updated_at") val updatedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneOffset.UTC),
    @SerializedName("owner_id") val ownerId: String? = null,
    @SerializedName("member_ids") val memberIds: List<String>? = null,
    @SerializedName("last_visit") val lastVisit: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneOffset.UTC),
    @SerializedName("last_sync_at") val lastSyncAt: ZonedDateTime? = null
)
