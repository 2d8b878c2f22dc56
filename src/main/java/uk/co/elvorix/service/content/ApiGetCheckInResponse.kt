/*
 * Wraps an optional check-in under the checkin key, left null when absent.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiGetCheckInResponse (
    @SerializedName("checkin")
    val checkIn: ApiCheckIn? = null,
)
