package uk.co.elvorix.service.content

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import java.util.Locale

@Keep
class ApiSendCheckInRequestJson(
    date: LocalDate,
    @SerializedName("checkin") val checkIn: JsonObject
) {
    /**
     * Mutates the caller's JsonObject, adding or replacing its "date" key with a zero-padded
     * year-month-day string.
     */
    init {
        checkIn.add("date", JsonPrimitive(date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.UK))))
    }
}
