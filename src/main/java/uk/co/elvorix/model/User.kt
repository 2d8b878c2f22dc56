/*
 * Describes a user account as received from the API, with each property bound by @SerializedName
 * to a snake_case JSON key so Gson can fill it by reflection.
 */
package uk.co.elvorix.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import uk.co.elvorix.service.content.ApiLastKnownMetrics
import uk.co.elvorix.service.content.ApiMetricAverage
import uk.co.elvorix.service.content.ApiPreferredUnit
import uk.co.elvorix.service.content.ApiUserState
import uk.co.elvorix.service.content.ApiUserStatus

@Keep
data class User(
    @SerializedName("id")val id: String? = null,
    @SerializedName("email")val email: String? = null,
    @SerializedName("first_name")val firstName: String? = null,
    @SerializedName("last_name")val lastName: String? = null,
    @SerializedName("preferred_unit")val preferredUnit: ApiPreferredUnit = ApiPreferredUnit.METRIC,
    @SerializedName("last_known_metrics")val lastKnownMetrics: ApiLastKnownMetrics? = null,
    @SerializedName("state")val state: ApiUserState? = ApiUserState.ACTIVE,
    @SerializedName("status")val status: ApiUserStatus? = null,
    @SerializedName("training_plan_id")val trainingPlanId: Int? = null,
    @SerializedName("metrics_averages")val metricsAverages: List<ApiMetricAverage>? = null
)
