/*
 * Gson-mapped course holding a name, a start date and its list of periods, each of them optional.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

@Keep
data class ApiCourse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("start_date") val startDate: LocalDate? = null,
    @SerializedName("periods") val periods: List<ApiPeriod>? = emptyList()
)
