/*
 * Gson serializer that writes one java.time type as an ISO string, chosen by formatType. 0 writes
 * a LocalDate with ISO_DATE, 1 writes a LocalDateTime with ISO_DATE_TIME, and any other value
 * writes a ZonedDateTime with ISO_OFFSET_DATE_TIME.
 */
package uk.co.elvorix

import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class DateTimeSerializer(val formatType: Int) : JsonSerializer<Any> {

    override fun serialize(t: Any, type: Type, context: JsonSerializationContext?): JsonPrimitive {
        return when (formatType) {
            // The cast throws ClassCastException if the value is not the type that goes with
            // formatType.
            0 -> JsonPrimitive((t as LocalDate).format(DateTimeFormatter.ISO_DATE))
            1 ->
                JsonPrimitive((t as LocalDateTime).format(DateTimeFormatter.ISO_DATE_TIME))
            // any other format type serializes a ZonedDateTime with its offset
            else -> JsonPrimitive((t as ZonedDateTime).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
        }
    }

}
