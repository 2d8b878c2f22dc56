/*
 * Date and time helpers for showing a timestamp as relative or absolute text, testing whether two
 * dates share a week, and parsing ISO-8601 strings into java.time types.
 */
@file:JvmName("TimeUtilsKt")

package uk.co.elvorix.utils

import com.github.marlonlom.utilities.timeago.TimeAgo
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.WeekFields
import java.util.Locale

fun ZonedDateTime.formatTimeAgo(timeAgoMessages: TimeAgoMessages): String {
    val now = ZonedDateTime.now()
    // Anything older than 24 hours gets an absolute date in the system zone with English month
    // names and a 1–24 hour clock; newer times go to TimeAgo as epoch milliseconds.
    return if (this.isBefore(now.minusDays(1))) {
        this.withZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("dd MMM yyyy 'at' kk:mm", Locale.ENGLISH))
    } else {
        TimeAgo.using(
            this.withZoneSameInstant(ZoneId.systemDefault()).toEpochSecond() * 1000,
            timeAgoMessages
        )
    }
}

fun LocalDate.isSameWeek(other: LocalDate): Boolean {
    // ISO week fields, so weeks start on a Monday
    val weekFields = WeekFields.ISO
    // Both dates move back to their Monday, and equal Mondays mean the same week.
    val firstDayOfWeek = this.with(weekFields.dayOfWeek(), 1)
    val firstDayOfWeek2 = other.with(weekFields.dayOfWeek(), 1)
    return firstDayOfWeek.isEqual(firstDayOfWeek2)
}

fun String.parseLocalDate(): LocalDate {
    return LocalDate.parse(this)
}

fun String.parseLocalDateTime(): LocalDateTime {
    // Dropping the "Z" lets a UTC string parse as a local date-time.
    return LocalDateTime.parse(this.replace("Z", ""))
}

fun String.parseZonedDateTime(): ZonedDateTime {
    return try {
        ZonedDateTime.parse(this.replace("Z", "+00:00"))
    } catch (ex: DateTimeParseException) {
        // This fallback covers strings with no offset, which are treated as UTC.
        this.parseLocalDateTime().atOffset(ZoneOffset.UTC).toZonedDateTime()
    }
}
