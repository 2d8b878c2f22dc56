/*
 * Device record returned by the push endpoints. Every field has a default, so Kotlin gives the
 * class a no-arg constructor, and Gson leaves any missing JSON field at its default. Id 0 and
 * LocalDateTime.MIN at UTC then mark an absent id or timestamp.
 */
package uk.co.elvorix.service.push

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime

@Keep
data class ApiDeviceAttributes(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("fcm_token")
    val fcmToken: String = "",
    @SerializedName("platform")
    val platform: String = "android",
    @SerializedName("created_at")
    val createdAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneOffset.UTC),
    @SerializedName("updated_at")
    val updatedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneOffset.UTC)
)
