/*
 * Small helpers for picking a period's start date for a given day, reading a number typed with
 * locale separators or spaces, stripping accents and throttling a flow. The shared numberFormat
 * supplies the decimal separator that parseLocalizedFloat turns into a dot before it parses.
 */
package uk.co.elvorix.utils

import java.text.DecimalFormat
import java.text.Normalizer
import java.time.LocalDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.transform
import uk.co.elvorix.service.content.ApiPeriod

/**
 * Built with the default locale's symbols, so its decimal separator follows the device locale.
 */
val numberFormat = DecimalFormat("###,###.###")

fun Iterable<ApiPeriod>.findPeriodStartDate(date: LocalDate): LocalDate? {
    // Both bounds are inclusive, and a period with a null start or end date never counts as
    // current.
    val currentPeriod = this.firstOrNull {
        (it.startDate?.isBefore(date) == true || it.startDate?.isEqual(date) == true) &&
                (it.endDate?.isAfter(date) == true || it.endDate?.isEqual(date) == true)
    }

    // Falls back to the first period that starts after the date
    val nextPeriod = this.firstOrNull { it.startDate?.isAfter(date) == true }

    // The current period wins, then the next upcoming one, else null; each is the first match in
    // iteration order, not the earliest by date.
    return currentPeriod?.startDate ?: nextPeriod?.startDate
}

fun parseLocalizedFloat(input: String?): Float? {
    return input?.let {
        val spaceless = input
            .replace("\\s+".toRegex(), "")
            .replace("${numberFormat.decimalFormatSymbols.decimalSeparator}", ".")
        // This return leaves parseLocalizedFloat itself, so blank input gives null.
        if (spaceless.isBlank()) return null
        // Keeps the digits and only the last decimal point, read from the end
        val (_, reversedNumberChars) = StringBuilder(spaceless)
            .reverse()
            .toString()
            .fold(false to listOf<Char>()) { acc, char ->
                val (foundDecimalSeparator, chars) = acc
                val newChars = if (char.isDigit()) chars + char else chars
                // With a comma separator, "1.234,5" becomes "1.234.5", reversed "5.432.1"; the
                // first dot is kept and the later one dropped, giving "1234.5".
                if (char == '.' && !foundDecimalSeparator) {
                    true to newChars + char
                } else {
                    foundDecimalSeparator to newChars
                }
            }
        // Only digits and one dot survive, so a minus sign is dropped and text with no digits
        // gives null.
        reversedNumberChars.reversed().joinToString("").toFloatOrNull()
    }
}

fun String.removeAccents(): String {
    // NFD splits an accented letter into its base letter plus combining marks, which the regex
    // then removes, so "é" becomes "e".
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    return "\\p{Mn}+".toRegex().replace(normalized, "")
}

fun <T> Flow<T>.throttleLatest(): Flow<T> {
    // conflate keeps only the newest value while the 500 ms delay runs, so values pass at most
    // about twice a second and the latest one is never lost.
    return conflate().transform {
        emit(it)
        delay(500)
    }
}
