/*
 * A last known metric reading: its date and float value, each nullable and null by default.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

@Keep
data class ApiLastKnownMetric(
    @SerializedName("date")
    val date: LocalDate? = null,

    @SerializedName("value")
    val value: Float? = null,
)
