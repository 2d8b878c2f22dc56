package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Generic API response.
 */
@Keep
data class ApiDataResponse<T> (
    @SerializedName("data")
    val data: T,
    @SerializedName("included")
    val included: List<ApiData<JsonObject>>? = null,
)
