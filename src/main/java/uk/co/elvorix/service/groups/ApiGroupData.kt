/*
 * Group details read from JSON. Every field is a mutable var with a default, so Kotlin also
 * generates a no-argument constructor.
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Unset timestamps default to LocalDateTime.MIN in the system zone, which is earlier than any
 * realistic date; only lastVisit may also be null.
 */
@Keep
data class ApiGroupData(
    @SerializedName("title") var title: String = "",
    @SerializedName("description") var description: String? = null,
    @SerializedName("created_at") var createdAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
    @SerializedName("updated_at") var updatedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
    @SerializedName("last_activity_at") var lastActivityAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
    @SerializedName("last_visit") var lastVisit: ZonedDateTime? = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.systemDefault()),
)
