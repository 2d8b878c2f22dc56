/*
 * Stores dates and date-times as ISO text, with nulls passed through for date-times.
 */
package uk.co.elvorix.database.converters

import androidx.room.TypeConverter
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import uk.co.elvorix.utils.parseZonedDateTime

object LocalDateTimeConverter {

    @TypeConverter
    fun localDateToString(date: LocalDate): String {
        return date.format(DateTimeFormatter.ISO_LOCAL_DATE)
    }

    @TypeConverter
    fun stringToLocalDate(str: String): LocalDate {
        return LocalDate.from(DateTimeFormatter.ISO_LOCAL_DATE.parse(str))
    }

    @TypeConverter
    fun zonedDateTimeToString(time: ZonedDateTime?): String? {
        // The ISO offset form keeps only the offset, so a region zone ID is not stored.
        return time?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    @TypeConverter
    fun stringToZonedDateTime(str: String?): ZonedDateTime? {
        // Null stays null; non-null text is parsed by parseZonedDateTime.
        return str?.parseZonedDateTime()
    }
}
