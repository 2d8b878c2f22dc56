/*
 * Boxes a single LocalDate in a Serializable data class.
 */
package uk.co.elvorix.model

import androidx.annotation.Keep
import java.time.LocalDate
import java.io.Serializable

@Keep
data class LocalDateWrapper(
    val date: LocalDate
) : Serializable
