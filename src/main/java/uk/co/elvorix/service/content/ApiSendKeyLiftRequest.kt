/*
 * Wraps one dated key lift under the "lift" key, built when the request is constructed.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

@Keep
class ApiSendKeyLiftRequest(date: LocalDate, keyLift: ApiKeyLift) {
    @SerializedName("lift")
    val keyLift = ApiSendKeyLiftData(date, keyLift)
}
