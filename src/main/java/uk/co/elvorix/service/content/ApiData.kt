/*
 * Wraps one resource: a string id and type, attributes parsed into the caller's type T, and
 * relationships kept as a raw, nullable JsonObject.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Keep
data class ApiData<T>(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("attributes")
    val attributes: T,
    @SerializedName("relationships")
    val relationships: JsonObject? = null
)
