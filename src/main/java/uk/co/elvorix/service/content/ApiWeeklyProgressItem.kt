/*
 * Summarises one numbered week: its dates, adherence, optional average weight, and the weekly and
 * daily check-ins it covers.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * If the dates are absent, the week runs from LocalDate.MIN to seven days later. If the check-ins
 * are absent, they default to empty values, not null.
 */
@Keep
data class ApiWeeklyProgressItem(
    @SerializedName("week")
    val week: Int = 1,
    @SerializedName("start_date")
    val startDate: LocalDate = LocalDate.MIN,
    @SerializedName("end_date")
    val endDate: LocalDate = LocalDate.MIN.plusDays(7),
    @SerializedName("adherence")
    val adherence: Float = 0f,
    @SerializedName("avg_weight")
    val averageWeight: Float? = null,
    @SerializedName("weekly_checkin")
    val weeklyCheckIn: ApiWeeklyCheckInData = ApiWeeklyCheckInData(),
    @SerializedName("daily_checkins")
    val dailyCheckIns: List<ApiDailyCheckInData> = emptyList()
)
