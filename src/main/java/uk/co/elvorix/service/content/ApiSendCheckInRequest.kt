/*
 * Wraps a dated check-in under the "checkin" key, building the body at construction.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

@Keep
class ApiSendCheckInRequest(date: LocalDate, checkIn: ApiCheckIn) {
    @SerializedName("checkin")
    val checkIn = ApiSendCheckInData(date, checkIn)
}
