/*
 * Sends a check-in that is already a JSON object, stamping the date into it before it is nested
 * under "checkin". The attached adapter writes it with nulls kept and reads it back by taking the
 * date from that same object.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import java.util.Locale

@Keep
@JsonAdapter(ApiSendCheckInRequestJson.WithNulls::class)
class ApiSendCheckInRequestJson(
    date: LocalDate,
    @SerializedName("checkin") val checkIn: JsonObject
) {
    init {
        // Changes the passed object in place and replaces any date key it already has.
        checkIn.add("date", JsonPrimitive(date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.UK))))
    }

    /** Keeps the check-in's JSON nulls (cleared answers), which the app's Gson would leave out. */
    class WithNulls : TypeAdapter<ApiSendCheckInRequestJson>() {
        override fun write(out: JsonWriter, value: ApiSendCheckInRequestJson) =
            GsonBuilder().serializeNulls().create().toJson(JsonObject().apply { add("checkin", value.checkIn) }, out)

        override fun read(reader: JsonReader): ApiSendCheckInRequestJson {
            val checkIn = JsonParser.parseReader(reader).asJsonObject.getAsJsonObject("checkin")
            // A missing or non-ISO date string throws.
            return ApiSendCheckInRequestJson(LocalDate.parse(checkIn["date"].asString), checkIn)
        }
    }
}
