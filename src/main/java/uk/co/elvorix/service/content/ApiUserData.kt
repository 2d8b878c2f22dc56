/*
 * Holds one user snapshot as read from the API's JSON, mapping each snake_case key onto a Kotlin
 * property through Gson's SerializedName, with nested Api types for course, profile, journey,
 * macros, photos, check-in, graphs and metrics.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * Keep stops code shrinking from removing or renaming these members, which Gson reads by
 * reflection. Every parameter has a default, so Kotlin also builds a no-argument constructor, and
 * Gson uses it; keys absent from the JSON then keep these defaults.
 */
@Keep
data class ApiUserData(

    @SerializedName("snapshot_date")
    val snapshotDate: LocalDate = LocalDate.of(1970, 1, 1),
    @SerializedName("previous_week_checked")
    val previousWeekChecked: Boolean = false,
    @SerializedName("course")
    val course: ApiCourse? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("training_plan_id")
    val trainingPlanId: Int? = null,
    @SerializedName("preferred_unit")
    val preferredUnit: ApiPreferredUnit = ApiPreferredUnit.METRIC,
    @SerializedName("state")
    val state: ApiUserState? = null,
    @SerializedName("status")
    val status: ApiUserStatus? = null,
    @SerializedName("profile")
    val profile: ApiUserProfile? = null,
    @SerializedName("journey")
    val journey: ApiJourney? = null,
    @SerializedName("key_lifts")
    val keyLifts: List<ApiKeyLift> = emptyList(),
    @SerializedName("macros")
    val macros: ApiMacros? = null,
    @SerializedName("photos")
    val photos: ApiPhotos = ApiPhotos(),
    @SerializedName("checkin")
    val checkIn: ApiCheckIn? = null,
    @SerializedName("graphs")
    val graphs: List<ApiGraph> = emptyList(),
    @SerializedName("graphs3m")
    val graphs3m: List<ApiGraph> = emptyList(),
    @SerializedName("last_known_metrics")
    val lastKnownMetrics: ApiLastKnownMetrics? = null,
    @SerializedName("metrics_averages")
    val metricsAverages: List<ApiMetricAverage>? = null,

)
