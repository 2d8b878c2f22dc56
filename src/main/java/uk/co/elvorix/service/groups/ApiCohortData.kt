/*
 * Holds a cohort's name and mutable timestamps mapped from JSON by Gson.
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * With every parameter defaulted, Kotlin emits a no-argument constructor, so an absent timestamp
 * stays LocalDateTime.MIN in the device zone.
 */
@Keep
data class ApiCohortData(
    @SerializedName("name") var name: String = "",
    @SerializedName("created_at") var createdAt: ZonedDateTime = ZonedDateTime.of(
        LocalDateTime.MIN, ZoneId.systemDefault()
    ),
    @SerializedName("updated_at") var updatedAt: ZonedDateTime = ZonedDateTime.of(
        LocalDateTime.MIN, ZoneId.systemDefault()
    ),
    @SerializedName("last_visit") var lastVisit: ZonedDateTime? = ZonedDateTime.of(
        LocalDateTime.MIN, ZoneId.systemDefault()
    )
)
