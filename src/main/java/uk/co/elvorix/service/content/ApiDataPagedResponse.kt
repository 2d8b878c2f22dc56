/*
 * Envelopes a paged response: a payload of type T, optional included resources with raw JsonObject
 * attributes, pagination, and timestamps.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * When no value is passed, currentTimestamp defaults to the local clock at the moment the object
 * is built.
 */
@Keep
data class ApiDataPagedResponse<T>(
    @SerializedName("data")
    val data: T,
    @SerializedName("included")
    val included: List<ApiData<JsonObject>>? = null,
    @SerializedName("pagination")
    val pagination: ApiPagination = ApiPagination(),
    @SerializedName("current_timestamp")
    val currentTimestamp: ZonedDateTime = ZonedDateTime.now(),
    @SerializedName("last_visit")
    val lastVisit: ZonedDateTime? = null
)
