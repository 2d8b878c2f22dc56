/*
 * Groups the last known weight and waist readings, each an optional ApiLastKnownMetric that is
 * null by default.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiLastKnownMetrics(
    @SerializedName("weight")
    val weight: ApiLastKnownMetric? = null,

    @SerializedName("waist")
    val waist: ApiLastKnownMetric? = null,
)
