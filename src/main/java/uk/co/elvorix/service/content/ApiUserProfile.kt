/*
 * Holds a user profile read from JSON, with each property bound to a snake_case key. Every
 * parameter has a default, so any absent key keeps that default.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiUserProfile(
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
    @SerializedName("steps_per_day")
    val stepsPerDay: Int = 0,
    @SerializedName("cardio_per_week")
    val cardioPerWeek: Int = 0,
    @SerializedName("cardio_duration")
    val cardioDuration: Int = 0,
    @SerializedName("reason_explanation")
    val myReason: String = "",
    @SerializedName("main_goal")
    val mainGoal: ApiMainGoal = ApiMainGoal.MAINTENANCE,
    @SerializedName("reviewed")
    val reviewed: Boolean = false
)
