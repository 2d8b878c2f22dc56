/*
 * Holds an id with an optional start and end date; either date stays null when its JSON key is
 * absent.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

@Keep
data class ApiPeriod(
    @field:SerializedName("id") val id: Int = 0,
    @field:SerializedName("start_date") val startDate: LocalDate? = null,
    @field:SerializedName("end_date") val endDate: LocalDate? = null
)
