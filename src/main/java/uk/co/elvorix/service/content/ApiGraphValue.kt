/*
 * One dated point of a graph series: a LocalDate paired with a float value.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

@Keep
data class ApiGraphValue(
    @SerializedName("date")
    val date: LocalDate,

    @SerializedName("value")
    val value: Float
)
